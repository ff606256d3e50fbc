/*
 * Defines the mod's server config options on one shared builder, then builds SPEC from it, so SPEC
 * holds every option defined above it. Other code reads the current values through the returned
 * handles, for example VOLUME.get().
 */
package de.mirevo;

import net.minecraftforge.common.ForgeConfigSpec;

/** Server-side balancing options for the Mirevo. */
public final class MirevoConfig {
    /**
     * Every field below chains off this one builder, and static initializers run in source order.
     * SPEC must stay after the last define call, or any option defined after the build would be
     * left out of the spec.
     */
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue NATURAL_SPAWNING = B
        .comment("Enable the overworld night cycle. Spawn eggs remain available.")
        .define("naturalSpawning", true);
    public static final ForgeConfigSpec.IntValue INTERVAL = B.defineInRange("spawnIntervalDays", 5, 1, 365);
    public static final ForgeConfigSpec.DoubleValue MIN_DISTANCE = B
        .defineInRange("minimumSpawnDistance", 36.0D, 24.0D, 128.0D);
    public static final ForgeConfigSpec.DoubleValue MAX_DISTANCE = B
        .comment("Automatically clamped to at least minimumSpawnDistance.")
        .defineInRange("maximumSpawnDistance", 64.0D, 24.0D, 160.0D);
    public static final ForgeConfigSpec.IntValue MAX_NATURAL = B
        .comment("Cap counts loaded AND unloaded natural Nyctovores. Eggs do not count. One spawn per eligible night.")
        .defineInRange("maximumNaturalNyctovores", 1, 1, 8);
    public static final ForgeConfigSpec.DoubleValue HEALTH = B.defineInRange("health", 40.0D, 1.0D, 1024.0D);
    public static final ForgeConfigSpec.DoubleValue DAMAGE = B.defineInRange("attackDamage", 6.0D, 0.0D, 100.0D);
    public static final ForgeConfigSpec.DoubleValue DETECTION = B.defineInRange("detectionDistance", 22.0D, 1.0D, 64.0D);
    /**
     * At the game's 20 ticks per second, the default of 600 is 30 seconds. The allowed range runs
     * from 1 second (20) to one hour (72,000).
     */
    public static final ForgeConfigSpec.IntValue TIMEOUT = B
        .defineInRange("despawnTicksWithoutDamage", 600, 20, 72_000);
    public static final ForgeConfigSpec.DoubleValue SPRINT_MULTIPLIER = B
        .comment("Relative to a normal, grounded, unmodified sprinting player. Terrain/effects can change actual speed.")
        .defineInRange("playerSprintSpeedMultiplier", 1.02D, 0.1D, 3.0D);
    public static final ForgeConfigSpec.DoubleValue WALK_ATTRIBUTE = B
        .comment("Mob movement attribute; deliberately very slow at 0.10.")
        .defineInRange("walkSpeed", 0.10D, 0.01D, 0.5D);
    public static final ForgeConfigSpec.DoubleValue VOLUME = B.defineInRange("soundVolume", 1.0D, 0.0D, 4.0D);
    /**
     * The range is capped at 1.0, so the effect can be reduced or turned off but never made
     * stronger than normal.
     */
    public static final ForgeConfigSpec.DoubleValue PARTICLES = B
        .comment("0 disables the smoke puff; 1 is the normal effect.")
        .defineInRange("particleAmount", 1.0D, 0.0D, 1.0D);
    /**
     * Built last so that all options above are included. This is the object registered as the
     * SERVER config in MirevoMod.
     */
    public static final ForgeConfigSpec SPEC = B.build();

    /**
     * Never instantiated; the class only carries the static option handles.
     */
    private MirevoConfig() {
    }
}
