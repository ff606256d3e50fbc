package de.mirevo.logic;

/** Pure timing helpers, intentionally independent of Minecraft classes. */
public final class NightCycle {
    private NightCycle() {}

    public static long day(long gameTime) { return Math.floorDiv(gameTime, 24000L); }

    public static boolean isNight(long gameTime) {
        // floorMod keeps negative times within 0..23999, so night is always ticks 13000 to 22999
        // of each day.
        long tick = Math.floorMod(gameTime, 24000L);
        return tick >= 13000L && tick < 23000L;
    }

    /** Moves a scheduled day forward in whole intervals until it is no longer in the past. */
    public static long skipMissed(long scheduledDay, long currentDay, int interval) {
        if (currentDay <= scheduledDay) return scheduledDay;
        // Rounds the gap up to whole intervals. Scheduled 10, current 17 and interval 5 give 20.
        // Interval must be positive.
        return scheduledDay + ((currentDay - scheduledDay + interval - 1L) / interval) * interval;
    }

    public static double chaseAttribute(double vanillaSpeedMultiplier) {
        return Math.sqrt(0.13D * vanillaSpeedMultiplier);
    }
}
