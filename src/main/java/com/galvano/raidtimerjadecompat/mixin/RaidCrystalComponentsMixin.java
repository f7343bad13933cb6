/*
 * Appends a reset countdown line to the Raid Dens raid crystal Jade tooltip, after that method's
 * own lines because the injection point is TAIL. It reads the countdown from TimerBridge for the
 * accessor's position. A value only comes back once the overlay mixin has targeted that same
 * crystal and server data has arrived.
 */
package com.galvano.raidtimerjadecompat.mixin;

import com.galvano.raidtimerjadecompat.TimerBridge;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

@Mixin(targets = "com.necro.raid.dens.common.compat.jade.RaidCrystalComponents", remap = false)
public abstract class RaidCrystalComponentsMixin {
	@Inject(method = "appendTooltip(Lsnownee/jade/api/ITooltip;Lsnownee/jade/api/BlockAccessor;Lsnownee/jade/api/config/IPluginConfig;)V", at = @At("TAIL"), remap = false)
	private void raidtimerjadecompat$appendTimer(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config, CallbackInfo ci) {
		long remaining = TimerBridge.getRemainingTicks(accessor.getPosition());
		// A value of -1 means no timer is known for this block, so no line is added; a remaining
		// time of 0 still shows as 00:00.
		if (remaining < 0L) return;
		String formatted = TimerBridge.formatTicks(remaining);
		tooltip.add(class_2561.method_43469("raidtimerjadecompat.time_until_reset", formatted));
	}
}
