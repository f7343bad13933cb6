// Stands in for LumyMon's RaidNetworkManager and its timer request.
package com.lumyverse.lumymon.network;

import net.minecraft.class_2338;
import net.minecraft.class_8710;

public class RaidNetworkManager {
	public record TimerRequestPayload(class_2338 pos) implements class_8710 {
	}
}
