/*
 * Reads and writes static timer fields on the overlay class named by OVERLAY through reflection,
 * sends timer request payloads through the networking class named by NETWORKING, and turns the
 * stored tick count into a live countdown string. The overlay mixin calls setCurrentTargetPos,
 * clearTimerData and sendTimerRequest to point these shared fields at the looked-at crystal. The
 * tooltip mixin reads them back through getRemainingTicks and formatTicks. Each reflective failure
 * is caught, reported through warn, and turned into a no-op or a -1 result.
 */
package com.galvano.raidtimerjadecompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection bridge to LumyMon's raid crystal timer state. Raid Dens is referenced only by its
 * block-entity class name.
 */
public final class TimerBridge {
	private static final String OVERLAY = "com.lumyverse.lumymon.screen.client.RaidCrystalOverlay";
	private static final String REQUEST = "com.lumyverse.lumymon.network.RaidNetworkManager$TimerRequestPayload";
	private static final String NETWORKING = "net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking";
	/**
	 * Set by the first warn call so that only one failure message is printed; volatile so a flag
	 * written on one thread is seen by others.
	 */
	private static volatile boolean warned;

	private TimerBridge() {
	}

	/**
	 * Looks up the static field on the overlay class again on every call and opens it for access;
	 * a missing class or field throws, and each caller handles that.
	 */
	private static Field field(String name) throws ReflectiveOperationException {
		Field f = Class.forName(OVERLAY).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	public static Object getCurrentTargetPos() {
		try {
			return field("currentTargetPos").get(null);
		} catch (ReflectiveOperationException e) {
			warn(e);
			return null;
		}
	}

	public static void setCurrentTargetPos(Object pos) {
		try {
			field("currentTargetPos").set(null, pos);
		} catch (ReflectiveOperationException e) {
			warn(e);
		}
	}

	/**
	 * With both values zeroed, getRemainingTicks returns -1 until new server data arrives, because
	 * it treats either value at or below zero as no timer.
	 */
	public static void clearTimerData() {
		try {
			field("serverTicksLeft").setLong(null, 0L);
			field("lastServerUpdateTime").setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			warn(e);
		}
	}

	public static boolean isRaidCrystalBlockEntity(Object blockEntity) {
		if (blockEntity == null) return false;
		// Compares names up the superclass chain so that subclasses also match and the Raid Dens
		// class is never loaded here; the loop ends when getSuperclass returns null.
		for (Class<?> c = blockEntity.getClass(); c != null; c = c.getSuperclass()) {
			if ("com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity".equals(c.getName())) {
				return true;
			}
		}
		return false;
	}

	public static void sendTimerRequest(Object pos) {
		if (pos == null) return;
		try {
			Class<?> payloadClass = Class.forName(REQUEST);
			Constructor<?> constructor = null;
			// Takes the first public one-argument constructor whose parameter type accepts pos; if
			// none matches, nothing is sent.
			for (Constructor<?> c : payloadClass.getConstructors()) {
				if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(pos)) {
					constructor = c;
					break;
				}
			}
			if (constructor == null) return;
			Object payload = constructor.newInstance(pos);
			Class<?> networking = Class.forName(NETWORKING);
			Method send = null;
			// Runs the same search for a public one-argument send method that accepts the payload,
			// then invokes it statically with a null receiver.
			for (Method m : networking.getMethods()) {
				if (m.getName().equals("send") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(payload)) {
					send = m;
					break;
				}
			}
			if (send != null) send.invoke(null, payload);
		} catch (ReflectiveOperationException e) {
			warn(e);
		}
	}

	/**
	 * Counts down from the last server-reported tick value at 50 ms per tick, returning -1 when
	 * no timer is known for the given position.
	 */
	public static long getRemainingTicks(Object pos) {
		try {
			Object current = field("currentTargetPos").get(null);
			// Returns -1 unless pos equals the overlay's current target, so a crystal that is not
			// targeted shows no timer.
			if (pos == null || current == null || !pos.equals(current)) return -1L;
			long ticks = field("serverTicksLeft").getLong(null);
			long updatedAt = field("lastServerUpdateTime").getLong(null);
			if (ticks <= 0L || updatedAt <= 0L) return -1L;
			// If the clock has moved backwards, elapsed time counts as zero. Example: 1200 ticks
			// reported 3000 ms ago gives 1200 - 60 = 1140, and the result floors at 0 once the
			// time runs out.
			long elapsedMs = Math.max(0L, System.currentTimeMillis() - updatedAt);
			return Math.max(0L, ticks - Math.max(0L, elapsedMs / 50L));
		} catch (ReflectiveOperationException e) {
			warn(e);
			return -1L;
		}
	}

	public static String formatTicks(long ticks) {
		// Uses 20 ticks per second. Example: 1140 ticks is 57 s and shows as 00:57, while 90000
		// ticks is 4500 s and shows as 1h 15m, with the seconds dropped.
		long totalSeconds = Math.max(0L, ticks / 20L);
		long hours = totalSeconds / 3600L;
		long minutes = (totalSeconds % 3600L) / 60L;
		long seconds = totalSeconds % 60L;
		if (hours > 0) {
			return String.format("%dh %02dm", hours, minutes);
		}
		return String.format("%02d:%02d", minutes, seconds);
	}

	private static void warn(Throwable error) {
		if (!warned) {
			warned = true;
			System.err.println("[Raid Timer Jade Compat] Could not bridge LumyMon raid timer: " + error);
		}
	}
}
