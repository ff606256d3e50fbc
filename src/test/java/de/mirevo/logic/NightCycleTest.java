/*
 * Pins the arithmetic of NightCycle: day numbers for negative and end-of-day times, nights from
 * 13,000 up to but not including 23,000 (for negative times too), schedule catch-up and the chase
 * factor.
 */
package de.mirevo.logic;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NightCycleTest {
    @Test
    void daysNightsAndSchedules() {
        assertEquals(-1L, NightCycle.day(-1L));
        assertEquals(0L, NightCycle.day(23_999L));
        assertFalse(NightCycle.isNight(12_999L));
        assertTrue(NightCycle.isNight(13_000L));
        assertFalse(NightCycle.isNight(23_000L));
        assertTrue(NightCycle.isNight(-11_000L));
        // 10 steps by 5 past 17 to reach 20, while 10 against 3 needs no step.
        assertEquals(20L, NightCycle.skipMissed(10L, 17L, 5));
        assertEquals(10L, NightCycle.skipMissed(10L, 3L, 5));
        assertEquals(Math.sqrt(0.13D), NightCycle.chaseAttribute(1.0D), 1e-9);
    }
}
