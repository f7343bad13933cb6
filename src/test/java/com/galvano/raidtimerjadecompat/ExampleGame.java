/*
 * Plays the game's side for the mixins. It keeps a stub client with a world and a player, puts
 * block entities at positions and points the crosshair at one. hudFrame runs the overlay mixin's
 * @Inject handlers and then the stub overlay. tooltip runs the stub Jade provider and then the
 * components mixin's handlers, gathering every added line into one list.
 */
package com.galvano.raidtimerjadecompat;

import com.galvano.raidtimerjadecompat.mixin.RaidCrystalComponentsMixin;
import com.galvano.raidtimerjadecompat.mixin.RaidCrystalOverlayMixin;
import com.lumyverse.lumymon.screen.client.RaidCrystalOverlay;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.compat.jade.RaidCrystalComponents;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;

/** The game's part: a world, a HUD frame and a Jade tooltip, calling each mixin as its target would. */
public final class ExampleGame {
	/**
	 * Constructing the stub client makes it the instance method_1551 returns, so a newer
	 * ExampleGame replaces it for all code that asks.
	 */
	private final class_310 client = new class_310();
	/**
	 * Anonymous subclass, because inject looks for handlers on the superclass, which is the mixin
	 * class itself.
	 */
	private final RaidCrystalOverlayMixin overlayMixin = new RaidCrystalOverlayMixin() {
	};

	{
		client.field_1687 = new class_638();
		client.field_1724 = new class_746();
	}

	void place(class_2338 pos, class_2586 blockEntity) {
		client.field_1687.blockEntities.put(pos, blockEntity);
	}

	void aim(class_2338 pos) {
		client.field_1765 = new class_3965(pos);
	}

	void hudFrame() throws ReflectiveOperationException {
		// The arguments after the mixin are the target's own (graphics and tick counter, both
		// null) plus a non-cancellable CallbackInfo; a handler whose parameters differ makes
		// invoke throw.
		inject(overlayMixin, null, null, new CallbackInfo("onHudRender", false));
		new RaidCrystalOverlay().onHudRender(null, null);
	}

	List<class_2561> tooltip(class_2338 pos) throws ReflectiveOperationException {
		List<class_2561> lines = new ArrayList<>();
		ITooltip tooltip = lines::add;
		BlockAccessor accessor = () -> pos;
		new RaidCrystalComponents().appendTooltip(tooltip, accessor, null);
		inject(new RaidCrystalComponentsMixin() {
		}, tooltip, accessor, null, new CallbackInfo("appendTooltip", false));
		return lines;
	}

	private static void inject(Object mixin, Object... args) throws ReflectiveOperationException {
		// getDeclaredMethods includes private handlers, hence setAccessible, but returns them in
		// no fixed order.
		for (Method handler : mixin.getClass().getSuperclass().getDeclaredMethods()) {
			if (!handler.isAnnotationPresent(Inject.class)) continue;
			handler.setAccessible(true);
			handler.invoke(mixin, args);
		}
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		ExampleGame game = new ExampleGame();
		class_2338 crystal = new class_2338(120, 64, -35);
		game.place(crystal, new RaidCrystalBlockEntity());
		game.aim(crystal);
		game.hudFrame();
		System.out.println("Sent: " + ClientPlayNetworking.SENT);
		// Set after the frame, since aiming at a new crystal resets the timer; 6000 ticks is five
		// minutes at 20 ticks per second.
		RaidCrystalOverlay.serverTicksLeft = 6000L;
		RaidCrystalOverlay.lastServerUpdateTime = System.currentTimeMillis();
		System.out.println("Jade: " + game.tooltip(crystal));
	}
}
