// Stands in for LumyMon's raid crystal HUD overlay and its timer state.
package com.lumyverse.lumymon.screen.client;

import net.minecraft.class_2338;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class RaidCrystalOverlay {
	public static class_2338 currentTargetPos;
	public static long serverTicksLeft;
	public static long lastServerUpdateTime;

	/**
	 * The body is empty here, so in tests only the injected handler acts on a frame.
	 */
	public void onHudRender(class_332 graphics, class_9779 deltaTracker) {
	}
}
