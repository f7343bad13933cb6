/*
 * Checks the timer request, the tooltip line and TimerBridge's formatting and countdown through
 * ExampleGame, using a plain block entity and two crystals. The overlay statics and the send log
 * are shared by all tests, so each test starts with them cleared.
 */
package com.galvano.raidtimerjadecompat;

import static com.lumyverse.lumymon.screen.client.RaidCrystalOverlay.*;
import static net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.SENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lumyverse.lumymon.network.RaidNetworkManager.TimerRequestPayload;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2586;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RaidTimerTest {
	private final class_2338 plain = new class_2338(0, 64, 0);
	private final class_2338 crystal = new class_2338(1, 64, 0);
	private final class_2338 other = new class_2338(2, 64, 0);
	private final ExampleGame game = new ExampleGame();

	@BeforeEach
	void setUp() {
		SENT.clear();
		currentTargetPos = null;
		serverTicksLeft = 0L;
		lastServerUpdateTime = 0L;
		game.place(plain, new class_2586() {
		});
		game.place(crystal, new RaidCrystalBlockEntity());
		game.place(other, new RaidCrystalBlockEntity());
	}

	@Test
	void hudFrameRequestsTheCrystalTimer() throws Exception {
		game.aim(plain);
		game.hudFrame();
		assertEquals(List.of(), SENT);
		assertEquals(null, currentTargetPos);

		// Stale values, to show that a new crystal target zeroes them.
		serverTicksLeft = 900L;
		lastServerUpdateTime = 1L;
		game.aim(crystal);
		game.hudFrame();
		// A second frame on the same crystal sends no second request.
		game.hudFrame();
		assertEquals(List.of(crystal, 0L, 0L), List.of(currentTargetPos, serverTicksLeft, lastServerUpdateTime));
		assertEquals(List.of(new TimerRequestPayload(crystal)), SENT);

		game.aim(other);
		game.hudFrame();
		assertEquals(other, currentTargetPos);
		assertEquals(List.of(new TimerRequestPayload(crystal), new TimerRequestPayload(other)), SENT);
	}

	@Test
	void tooltipShowsTimeUntilReset() throws Exception {
		game.aim(crystal);
		game.hudFrame();
		// With no server ticks known yet, the tooltip adds nothing.
		assertEquals("[]", game.tooltip(crystal).toString());
		serverTicksLeft = 1210L;
		lastServerUpdateTime = System.currentTimeMillis();
		// 1210 ticks less a few milliseconds is still just over 60 seconds at 20 per second, shown
		// as 01:00.
		assertEquals("[Time until reset: 01:00]", game.tooltip(crystal).toString());
		// Only the targeted crystal gets a line.
		assertEquals("[]", game.tooltip(other).toString());
	}

	@Test
	void formatTicksBelowAndFromAnHour() {
		// 72,000 ticks is one hour, so one tick less stays in mm:ss; 78,000 ticks is 3,900 s, or
		// 1h 05m.
		assertEquals("59:59", TimerBridge.formatTicks(71_999L));
		assertEquals("1h 05m", TimerBridge.formatTicks(78_000L));
	}

	@Test
	void remainingTicksCountDownToZero() {
		currentTargetPos = crystal;
		serverTicksLeft = 200L;
		// Five seconds ago is 100 ticks, leaving 100; the lower bound allows for test run time.
		lastServerUpdateTime = System.currentTimeMillis() - 5000L;
		long remaining = TimerBridge.getRemainingTicks(crystal);
		assertTrue(remaining <= 100L && remaining > 95L);
		// An update long past gives 0, not a negative count.
		lastServerUpdateTime = 1L;
		assertEquals(0L, TimerBridge.getRemainingTicks(crystal));
	}
}
