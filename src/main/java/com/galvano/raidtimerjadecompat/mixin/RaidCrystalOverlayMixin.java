/*
 * Runs at the start of each overlay HUD render so that the overlay's static target and timer data
 * follow whichever raid crystal the hit result points at. When the aimed crystal changes, it
 * retargets the overlay, wipes the old timer values and resets the request clock. It then asks the
 * server for that crystal's timer, throttled by the time of the last request.
 */
package com.galvano.raidtimerjadecompat.mixin;

import com.galvano.raidtimerjadecompat.TimerBridge;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.lumyverse.lumymon.screen.client.RaidCrystalOverlay", remap = false)
public abstract class RaidCrystalOverlayMixin {
	/**
	 * Time of the last request in milliseconds, kept per instance; 0 forces an immediate request.
	 */
	@Unique private long raidtimerjadecompat$lastRequestTime;

	@Inject(method = "onHudRender", at = @At("HEAD"), remap = false)
	private void raidtimerjadecompat$keepTimerSync(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		// Does nothing until the client and both of these client fields are set.
		if (client == null || client.field_1687 == null || client.field_1724 == null) return;
		class_239 hitResult = client.field_1765;
		if (hitResult == null || hitResult.method_17783() != class_239.class_240.field_1332) return;
		// Only a block hit carries a position; any other hit leaves the current target as it was.
		if (!(hitResult instanceof class_3965 blockHit)) return;
		class_2338 pos = blockHit.method_17777();
		if (!TimerBridge.isRaidCrystalBlockEntity(client.field_1687.method_8321(pos))) return;

		Object current = TimerBridge.getCurrentTargetPos();
		// Clearing the data right after retargeting stops the previous crystal's countdown from
		// showing under the new position. Zeroing lastRequestTime makes the check below send a
		// request at once.
		if (current == null || !pos.equals(current)) {
			TimerBridge.setCurrentTargetPos(pos);
			TimerBridge.clearTimerData();
			raidtimerjadecompat$lastRequestTime = 0L;
		}
		// Re-request the timer from the server at most once per second
		long now = System.currentTimeMillis();
		if (now - raidtimerjadecompat$lastRequestTime >= 1000L) {
			raidtimerjadecompat$lastRequestTime = now;
			TimerBridge.sendTimerRequest(pos);
		}
	}
}
