// Stands in for Fabric API's ClientPlayNetworking: with no game server here, it keeps what is sent.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	public static final List<class_8710> SENT = new ArrayList<>();

	/**
	 * Only records the payload; Fabric's send writes it to the server connection.
	 */
	public static void send(class_8710 payload) {
		SENT.add(payload);
	}
}
