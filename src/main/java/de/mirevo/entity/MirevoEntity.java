/*
 * Defines a GeckoLib-animated monster whose server tick drives most of its behaviour. On its first
 * server tick it applies configured attributes. While idle it cycles ambient voice events; it
 * picks the nearest detectable player and switches into a synced chasing state. It then counts
 * ticks without landing damage and vanishes when the count reaches the configured timeout. The
 * inner ChaseGoal moves toward and strikes the target that startPursuit, or the tick's fallback to
 * the remembered player UUID, provides; its strikes go through m_7327_, so only damaging hits
 * reset the timeout. Voices reach clients as entity event bytes handled by m_7822_, and clients
 * pace the walk, run or idle animation from measured per-tick movement.
 */
package de.mirevo.entity;

import de.mirevo.MirevoConfig;
import de.mirevo.MirevoMod;
import de.mirevo.client.MirevoAudio;
import de.mirevo.logic.NightCycle;
import de.mirevo.world.NightData;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Hostile predator entity, animated with GeckoLib. */
public class MirevoEntity extends Monster implements GeoEntity {

    /**
     * Locomotion loops chosen each frame by the "locomotion" controller; STRIKE plays once and is
     * only started through the "attack" trigger from ChaseGoal.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.mirevo.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.mirevo.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.mirevo.run");
    private static final RawAnimation STRIKE = RawAnimation.begin().thenPlay("animation.mirevo.attack");

    /**
     * Synced so clients can pick RUN over WALK. Besides loading, the only write is in
     * startPursuit, which sets it true, so a pursuit ends by vanish removing the entity rather
     * than by clearing the flag.
     */
    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(MirevoEntity.class, EntityDataSerializers.f_135035_);

    /** Lengths in ticks of the four ambient cues, in playback order. */
    private static final int[] AMBIENT_LENGTH = {73, 102, 92, 94};

    /**
     * Returned by getAnimatableInstanceCache; GeckoLib keeps this instance's controller state in
     * it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Whether this entity was spawned naturally and is tracked by {@link NightData}. Persisted. */
    private boolean natural;

    /** {@code -1} while no counted pursuit is in progress. Persisted to survive reloads. */
    private int ticksWithoutDamage = -1;

    /**
     * soundIndex always stays within 0..3 (it is advanced and loaded with & 3), so it is a valid
     * index into AMBIENT_LENGTH.
     */
    private int soundIndex;
    private int soundDelay = nextSoundGap();
    private int huntSoundDelay = nextHuntSoundGap();

    /** Distance accumulated since the last stomp, used to time one stomp per stride. */
    private double runningStepDistance;

    /** Distance covered per stomp while running. */
    private static final double RUN_STEP_DISTANCE = 1.4311456D;

    /** Horizontal distance moved during the last client tick, used to drive the locomotion animation. */
    private double visualMovementSpeed;
    /** Incremented for each new vocalization. */
    private int voiceSequence;
    /** Attribute values need the configuration available on a server level. The first server tick applies it. */
    private boolean configured;

    /**
     * The pursuit's intended victim, kept independently of the navigator's {@code target}.
     * Persisted and restored after reload so a chase survives without waiting to re-detect.
     */
    private UUID rememberedTarget;

    public MirevoEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
        this.m_274367_(1.0F); // Steps up full blocks.
    }

    /**
     * Defaults only: configureAttributes overwrites the first four values listed here with
     * MirevoConfig values on the first server tick, while the 0.15 entry is left as set.
     */
    public static AttributeSupplier.Builder attributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.10D)
                .m_22268_(Attributes.f_22277_, 22.0D)
                .m_22268_(Attributes.f_22278_, 0.15D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the synced CHASING default of false after super's own entries.
        this.f_19804_.m_135372_(CHASING, false);
    }

    /** Pursuit is driven by {@link ChaseGoal}; the stroll goal only runs while not chasing. */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // ChaseGoal claims MOVE and LOOK at priority 1, ahead of the wandering and looking goals
        // below.
        this.f_21345_.m_25352_(1, new ChaseGoal());
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.001F) {
            @Override
            public boolean m_8036_() {
                // Both the start and continue checks test isChasing, so a stroll already in
                // progress ends as soon as a pursuit starts.
                return !MirevoEntity.this.isChasing() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !MirevoEntity.this.isChasing() && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    // region Chase state

    public boolean isChasing() {
        return this.f_19804_.m_135370_(CHASING);
    }

    public boolean isNatural() {
        return this.natural;
    }

    public void setNatural(boolean natural) {
        this.natural = natural;
    }

    public int ticksWithoutDamage() {
        return this.ticksWithoutDamage;
    }

    /** Index of the next ambient cue to be played. */
    public int nextAmbientIndex() {
        return this.soundIndex;
    }

    private int nextSoundGap() {
        // Five to thirteen seconds between ambient calls.
        return 100 + this.f_19796_.m_188503_(161);
    }

    private int nextHuntSoundGap() {
        // Four to six seconds between hunting calls.
        return 80 + this.f_19796_.m_188503_(41);
    }

    /** Begin a new synchronized voice and return its identifier. */
    public int beginVoice() {
        // Pre-increment, so the first voice gets 1 and 0 means no voice has begun; the counter is
        // not saved to NBT.
        return ++this.voiceSequence;
    }

    public int voiceSequence() {
        return this.voiceSequence;
    }

    // endregion

    // region Configuration

    /** Applies the configured attribute values, keeping the current health fraction. */
    private void configureAttributes() {
        // The ratio must be read before the new base value changes the maximum. For example, at 20
        // of 40 the ratio is 0.5, and after a base of 60 health is set to 30.
        float ratio = this.m_21223_() / this.m_21233_();
        this.m_21051_(Attributes.f_22276_).m_22100_(MirevoConfig.HEALTH.get());
        this.m_21153_(ratio * this.m_21233_());
        this.m_21051_(Attributes.f_22281_).m_22100_(MirevoConfig.DAMAGE.get());
        this.m_21051_(Attributes.f_22277_).m_22100_(MirevoConfig.DETECTION.get());
        this.updateMovementAttribute();
        this.configured = true;
    }

    private void updateMovementAttribute() {
        // Called from configureAttributes and when a pursuit starts, so speed switches once from
        // the walk value to the sprint-derived chase value.
        this.m_21051_(Attributes.f_22279_)
                .m_22100_(this.isChasing()
                        ? NightCycle.chaseAttribute(MirevoConfig.SPRINT_MULTIPLIER.get())
                        : MirevoConfig.WALK_ATTRIBUTE.get());
    }

    private boolean eligible(Player player) {
        // Combines three player-state checks with a same-level reference comparison; canDetect,
        // the target fallback and the acquisition loop all go through it.
        return player.m_6084_() && !player.m_5833_() && !player.m_7500_()
                && player.m_9236_() == this.m_9236_();
    }

    // endregion

    // region Pursuit

    /** Whether {@code player} is eligible, within detection range and in line of sight. */
    public boolean canDetect(Player player) {
        double range = MirevoConfig.DETECTION.get();
        // Compares squared distance against range squared. A range of 22 gives 484, so no square
        // root is taken.
        return this.eligible(player)
                && this.m_20280_(player) <= range * range
                && this.m_142582_(player);
    }

    /** Engage {@code player}, entering pursuit on the first detection. */
    public void startPursuit(Player player) {
        // Server only; canDetect is checked again here, so callers cannot start a pursuit on an
        // undetectable player.
        if (this.m_9236_().f_46443_ || !this.canDetect(player)) {
            return;
        }

        this.m_6710_(player);
        // The UUID is refreshed on every successful call, including while already chasing, so the
        // fallback follows the latest victim.
        this.rememberedTarget = player.m_20148_();

        // This one-time setup runs only on entering pursuit, so retargeting mid-chase does not
        // reset the no-damage counter or the hunt-sound timer.
        if (!this.isChasing()) {
            this.f_19804_.m_135381_(CHASING, true);
            this.ticksWithoutDamage = 0;
            this.huntSoundDelay = this.nextHuntSoundGap();
            this.runningStepDistance = 0.0D;
            // Stops the current path so a stroll path does not carry over into the chase.
            this.m_21573_().m_26573_();
            this.updateMovementAttribute();
            this.m_5496_(
                    MirevoMod.ATTACK.get(),
                    (float) (1.5D * MirevoConfig.VOLUME.get()),
                    1.0F);
        }
    }

    // endregion

    // region Simulation

    @Override
    public void m_8119_() {
        // Position is captured before super so that dx and dz measure only this tick's movement.
        double previousX = this.m_20185_();
        double previousZ = this.m_20189_();
        // Runs once per load on the server, because configured is false at construction and is
        // cleared again in m_7378_. A natural Mirevo is registered with NightData only in the
        // level whose key equals Level.f_46428_.
        if (!this.m_9236_().f_46443_ && !this.configured) {
            this.configureAttributes();
            if (this.natural && this.m_9236_() instanceof ServerLevel level
                    && this.m_9236_().m_46472_() == Level.f_46428_) {
                NightData.get(level).track(this.m_20148_());
            }
        }

        super.m_8119_();

        double dx = this.m_20185_() - previousX;
        double dz = this.m_20189_() - previousZ;
        double horizontal = Math.hypot(dx, dz);

        if (this.m_9236_().f_46443_) {
            // A jump of 1.2 or more in one tick counts as 0, so the idle animation plays instead
            // of a fast stride.
            this.visualMovementSpeed = horizontal < 1.2D ? horizontal : 0.0D;
            if (this.visualMovementSpeed > 0.006D && !this.m_20159_()) {
                // Turns the body toward the direction actually moved, using atan2 of this tick's
                // displacement, unless m_20159_ holds.
                this.f_20883_ = (float) (Math.atan2(-dx, dz) * 57.2957763671875D);
            }
            // The client stops here; everything below runs only on the server.
            return;
        }

        if (!this.m_6084_()) {
            return;
        }

        if (this.isChasing()) {
            // The counter grows by one per server tick and is reset only by a damaging hit in
            // m_7327_. With a TIMEOUT of 600, the Mirevo vanishes 600 ticks after its last
            // damaging hit or after the pursuit began.
            if (++this.ticksWithoutDamage >= MirevoConfig.TIMEOUT.get()) {
                this.vanish();
                return;
            }
            if (--this.huntSoundDelay <= 0) {
                // Sends event byte 74 to 77, which m_7822_ maps to hunting voices 0 to 3.
                this.m_9236_().m_7605_(this, (byte) (74 + this.f_19796_.m_188503_(4)));
                this.huntSoundDelay = this.nextHuntSoundGap();
            }

            if (this.m_20096_() && !this.m_20159_()
                    && horizontal > 0.006D && horizontal < 1.2D) {
                this.runningStepDistance += horizontal;
                if (this.runningStepDistance >= RUN_STEP_DISTANCE) {
                    // The modulo keeps the overshoot so stomps stay evenly spaced. For example,
                    // 1.30 + 0.20 = 1.50 fires a stomp and leaves about 0.069.
                    this.runningStepDistance %= RUN_STEP_DISTANCE;
                    this.m_5496_(
                            MirevoMod.STOMP.get(),
                            (float) (1.65D * MirevoConfig.VOLUME.get()),
                            1.0F);
                }
            } else {
                this.runningStepDistance = 0.0D;
            }

            // Fall back to the remembered victim when the current target is no longer an eligible player.
            if (!(this.m_5448_() instanceof Player target) || !this.eligible(target)) {
                this.m_6710_(null);
                if (this.rememberedTarget != null) {
                    Player remembered = this.m_9236_().m_46003_(this.rememberedTarget);
                    if (remembered != null && this.eligible(remembered)) {
                        this.m_6710_(remembered);
                    }
                }
            }
        } else if (--this.soundDelay <= 0) {
            // Plays ambient cue soundIndex as event byte 70 to 73.
            this.m_9236_().m_7605_(this, (byte) (70 + this.soundIndex));
            // The cue's own length is added to the random gap so the next cue never starts before
            // this one has finished; for example, after cue 1 the wait is 102 ticks plus the gap.
            this.soundDelay = AMBIENT_LENGTH[this.soundIndex] + this.nextSoundGap();
            this.soundIndex = (this.soundIndex + 1) & 3;
        }

        // Acquire the nearest detectable player within the configured detection range.
        if (this.m_5448_() == null) {
            Player nearest = null;
            double range = MirevoConfig.DETECTION.get();
            double nearestDistance = range * range;
            for (Player player : this.m_9236_().m_6907_()) {
                double distance = this.m_20280_(player);
                if (distance <= nearestDistance && this.canDetect(player)) {
                    nearest = player;
                    nearestDistance = distance;
                }
            }
            if (nearest != null) {
                this.startPursuit(nearest);
            }
        }
    }

    // endregion

    // region Vanishing

    /** Removes this Mirevo with a burst of particles. */
    public void vanish() {
        // Does nothing outside a ServerLevel, so on the client the entity is neither stopped nor
        // removed.
        if (this.m_9236_() instanceof ServerLevel level) {
            this.m_21573_().m_26573_();
            this.m_6710_(null);
            // The count scales with the PARTICLES setting: 0.5 gives 14, 14 and 7 particles for
            // the three bursts, and 0.01 rounds to 0, so no particles are spawned.
            int count = (int) Math.round(28.0D * MirevoConfig.PARTICLES.get());
            if (count > 0) {
                level.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(),
                        count, 0.5D, 0.8D, 0.5D, 0.035D);
                level.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.1D, this.m_20189_(),
                        count, 0.65D, 0.65D, 0.65D, 0.05D);
                level.m_8767_(ParticleTypes.f_123765_, this.m_20185_(), this.m_20186_() + 1.3D, this.m_20189_(),
                        count / 2, 0.4D, 0.7D, 0.4D, 0.03D);
            }
            this.m_146870_();
        }
    }

    /** Resets the no-damage timer only if the player's health and absorption actually dropped. */
    @Override
    public boolean m_7327_(Entity entity) {
        // Health plus absorption is compared before and after the hit. A hit that is fully
        // blocked, or any non-player entity, leaves the timeout counter running.
        float before = entity instanceof Player player ? player.m_21223_() + player.m_6103_() : 0.0F;
        boolean dealt = super.m_7327_(entity);
        if (entity instanceof Player player && player.m_21223_() + player.m_6103_() < before) {
            this.ticksWithoutDamage = 0;
        }
        return dealt;
    }

    public boolean inMeleeReach(LivingEntity target) {
        // 2.6 squared is 6.76; line of sight is required as well, so no strike goes through walls.
        return this.m_20280_(target) <= 2.6D * 2.6D && this.m_142582_(target);
    }

    // endregion

    // region Silence

    /** Never despawns because of distance. */
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    /** No vanilla step sounds; stomps are played from {@link #m_8119_()} while chasing. */
    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
    }

    @Override
    protected SoundEvent m_7515_() {
        // Vocal sounds come only from the entity events handled in m_7822_, so super's sound hooks
        // get null here.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    protected boolean m_8028_() {
        return true;
    }

    // endregion

    @Override
    public void m_6667_(DamageSource source) {
        // Releases the NightData entry that the first configured server tick tracked for a natural
        // Mirevo; vanish removes the entity without passing through here.
        super.m_6667_(source);
        if (this.natural && this.m_9236_() instanceof ServerLevel level) {
            NightData.get(level).release(this.m_20148_());
        }
    }

    // region Persistence

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Every key is prefixed with Mirevo so it cannot collide with super's tags in the same
        // compound.
        tag.m_128379_("MirevoNatural", this.natural);
        tag.m_128379_("MirevoChasing", this.isChasing());
        tag.m_128405_("MirevoNoDamageTicks", this.ticksWithoutDamage);
        tag.m_128405_("MirevoSoundIndex", this.soundIndex);
        tag.m_128405_("MirevoSoundDelay", this.soundDelay);
        tag.m_128405_("MirevoHuntSoundDelay", this.huntSoundDelay);
        // The target key is written only when a UUID exists, and m_7378_ checks for the key before
        // reading it.
        if (this.rememberedTarget != null) {
            tag.m_128362_("MirevoTarget", this.rememberedTarget);
        }
    }

    /** Restore pursuit, target-selection and timeout state after reload. */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.natural = tag.m_128471_("MirevoNatural");
        // The chasing flag is restored directly, without startPursuit, so no attack sound replays
        // and the walk or chase speed is set on the next configureAttributes.
        this.f_19804_.m_135381_(CHASING, tag.m_128471_("MirevoChasing"));
        // Outside a pursuit the counter returns to -1, and a saved negative value in a pursuit is
        // raised to 0.
        this.ticksWithoutDamage = this.isChasing() ? Math.max(0, tag.m_128451_("MirevoNoDamageTicks")) : -1;
        // The mask keeps a corrupted index within 0..3, the bounds of AMBIENT_LENGTH.
        this.soundIndex = tag.m_128451_("MirevoSoundIndex") & 3;
        this.soundDelay = tag.m_128441_("MirevoSoundDelay")
                ? Math.max(1, tag.m_128451_("MirevoSoundDelay")) : this.nextSoundGap();
        // The clamp's upper bound of 120 equals the longest gap nextHuntSoundGap gives, and the
        // lower bound of 1 keeps the next call from being skipped or delayed indefinitely.
        this.huntSoundDelay = tag.m_128441_("MirevoHuntSoundDelay")
                ? Mth.m_14045_(tag.m_128451_("MirevoHuntSoundDelay"), 1, 120) : this.nextHuntSoundGap();
        this.runningStepDistance = 0.0D;
        this.rememberedTarget = tag.m_128403_("MirevoTarget") ? tag.m_128342_("MirevoTarget") : null;
        // Forces configureAttributes and NightData tracking to run again on the next server tick.
        this.configured = false;
    }

    // endregion

    /**
     * Synchronized vocalizations from the server. Entity events {@code 70-73} play an ambient voice,
     * while {@code 74-77} play a hunting one.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7822_(byte id) {
        // Ids 70 to 73 come from the ambient cycle and 74 to 77 from hunting calls. Any other id
        // goes to super, so vanilla entity events still work.
        if (id >= 70 && id <= 73) {
            MirevoAudio.voice(this, id - 70, false);
        } else if (id >= 74 && id <= 77) {
            MirevoAudio.voice(this, id - 74, true);
        } else {
            super.m_7822_(id);
        }
    }

    // region Animation

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Reads visualMovementSpeed, which only the client tick sets. Playback speed scales with
        // measured movement. For example, chasing at 0.1 per tick plays RUN at about 0.35 speed,
        // and walking at 0.0216 plays WALK at 1.0.
        controllers.add(new AnimationController<>(this, "locomotion", 4, state -> {
            double horizontal = this.visualMovementSpeed;
            if (horizontal > 0.008D && !this.m_21224_()) {
                state.getController().setAnimationSpeed(
                        this.isChasing() ? Math.max(0.05D, horizontal / 0.2862D) : Math.max(0.15D, horizontal / 0.0216D));
                return state.setAndContinue(this.isChasing() ? RUN : WALK);
            }
            state.getController().setAnimationSpeed(1.0D);
            return state.setAndContinue(IDLE);
        }));
        // The handler always returns STOP, so STRIKE plays only when ChaseGoal triggers "strike".
        controllers.add(new AnimationController<>(this, "attack", 1, state -> PlayState.STOP)
                .triggerableAnim("strike", STRIKE));
    }

    // endregion

    /**
     * Pursuit navigation: follows the target, repathing every ten ticks, and strikes after a
     * six-tick wind-up when the target is in melee reach.
     */
    private final class ChaseGoal extends Goal {
        /**
         * repath counts down to the next path request; cooldown and windup count ChaseGoal calls.
         * strikeTarget is the entity chosen when the wind-up began.
         */
        private int repath;
        private int cooldown;
        private int windup;
        private LivingEntity strikeTarget;

        ChaseGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Needs both the synced chasing flag and a target, so an unchased or untargeted Mirevo
            // never moves under this goal.
            return isChasing() && MirevoEntity.this.m_5448_() != null;
        }

        @Override
        public boolean m_8045_() {
            // Also drops the goal once the target is no longer m_6084_.
            return this.m_8036_() && MirevoEntity.this.m_5448_().m_6084_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            // Starting at 0 makes the first update request a path immediately.
            this.repath = 0;
        }

        @Override
        public void m_8041_() {
            // Clears any pending wind-up so a stopped goal cannot land a strike later; cooldown is
            // kept, so a restart does not skip it.
            MirevoEntity.this.m_21573_().m_26573_();
            this.windup = 0;
            this.strikeTarget = null;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = MirevoEntity.this.m_5448_();
            if (target == null) {
                return;
            }
            MirevoEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Requests a new path every ten calls instead of every call.
            if (--this.repath <= 0) {
                MirevoEntity.this.m_21573_().m_5624_(target, 1.0D);
                this.repath = 10;
            }
            if (this.cooldown > 0) {
                this.cooldown--;
            }
            // Timeline: when a strike triggers, cooldown is 24 and windup 6. Six calls later
            // windup reaches 0 with cooldown at 18 and the hit resolves. The next strike can start
            // 24 calls after the first.
            if (this.windup > 0) {
                // The strike lands only if the same target is still alive and in reach when the wind-up ends.
                if (--this.windup == 0 && this.strikeTarget == target
                        && target.m_6084_() && MirevoEntity.this.inMeleeReach(target)) {
                    // Goes through m_7327_, so only hits that lower the player's health or
                    // absorption reset the vanish timer.
                    MirevoEntity.this.m_7327_(target);
                }
            } else if (this.cooldown == 0
                    && MirevoEntity.this.inMeleeReach(target)) {
                MirevoEntity.this.triggerAnim("attack", "strike");
                this.strikeTarget = target;
                this.windup = 6;
                this.cooldown = 24;
            }
        }
    }
}
