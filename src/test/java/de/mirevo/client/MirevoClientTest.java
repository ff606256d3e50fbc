/*
 * Tests the client side. MirevoClient's listeners are put on the mod bus, and the renderer comes
 * from the renderer registration event. The tests check the renderer's resources, glow layer and
 * neck limits, which voice sounds play or stop after entity events, and the locomotion animation,
 * speed and body yaw chosen from movement. The renderer is built once and shared. frame() runs one
 * animation pass with a given head yaw and pitch and reads back the "locomotion" controller.
 */
package de.mirevo.client;

import static org.junit.jupiter.api.Assertions.*;

import de.mirevo.*;
import de.mirevo.entity.MirevoEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

class MirevoClientTest {
    /**
     * Built lazily by renderer() and reused by every test.
     */
    private static GeoEntityRenderer<MirevoEntity> renderer;

    @SuppressWarnings("unchecked")
    private static synchronized GeoEntityRenderer<MirevoEntity> renderer() throws Exception {
        if (renderer == null) {
            // Creating a server loads the mod, so MIREVO resolves before the event is read.
            TestHost.server("");
            IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
            bus.register(MirevoClient.class);
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            bus.post(event);
            // The provider collected for the Mirevo type is called with an empty context and cast
            // to the Geo renderer.
            renderer = (GeoEntityRenderer<MirevoEntity>) event.renderers.get(MirevoMod.MIREVO.get()).m_174009_(new EntityRendererProvider.Context());
        }
        return renderer;
    }

    /**
     * Returns the name of the locomotion controller's first animation stage and its speed after
     * one pass at time 0.
     */
    private static List<Object> frame(MirevoEntity mob, float yaw, float pitch) throws Exception {
        AnimationState<MirevoEntity> state = new AnimationState<>();
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, yaw, pitch));
        renderer().getGeoModel().handleAnimations(mob, 0L, state);
        var locomotion = mob.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("locomotion");
        return List.of(locomotion.currentAnimation.stages.get(0).animationName(), locomotion.animationSpeed);
    }

    @Test
    void theRendererDrawsTheModelAndTurnsTheNeckWithinItsLimits() throws Exception {
        MirevoEntity mob = TestHost.mirevo(new Level(null, Level.f_46428_, true), 0.5D, 0.5D);
        var model = renderer().getGeoModel();
        assertEquals(0.55F, renderer().f_114477_);
        assertInstanceOf(AutoGlowingGeoLayer.class, renderer().layers.get(0));
        assertEquals(List.of(MirevoMod.id("geo/mirevo.geo.json"), MirevoMod.id("textures/entity/mirevo.png"), MirevoMod.id("animations/mirevo.animation.json")),
                List.of(model.getModelResource(mob), model.getTextureResource(mob), model.getAnimationResource(mob)));
        // Each row holds yaw, pitch, and the neck Y and X rotation expected in degrees. Yaw 80 and
        // -90 both end at 55 in magnitude, so the horizontal turn is capped there.
        for (float[] look : new float[][] {{80, -40, 55, -20}, {-90, 60, -55, 25}}) {
            frame(mob, look[0], look[1]);
            var neck = model.getAnimationProcessor().getBone("neck");
            // The bone stores radians, so the expected degrees are converted and a tolerance of
            // 1e-5 is allowed.
            assertEquals(Math.toRadians(look[2]), neck.getRotY(), 1e-5);
            assertEquals(Math.toRadians(look[3]), neck.getRotX(), 1e-5);
        }
    }

    @Test
    void voicesFollowTheMirevoAndStopWhenItsStateChanges() throws Exception {
        MinecraftServer server = TestHost.server("soundVolume = 0.5\n");
        Level level = server.m_129783_();
        MirevoEntity mob = TestHost.mirevo(level, 0.5D, 0.5D);
        SoundManager sounds = Minecraft.m_91087_().m_91106_();
        // Cleared so that sounds left by earlier tests are not counted.
        sounds.playing.clear();
        level.m_7605_(mob, (byte) 71);
        // Event 71 is expected to start one voice, which the assertion below identifies as
        // NORMAL_2.
        AbstractTickableSoundInstance voice = (AbstractTickableSoundInstance) sounds.playing.get(0);
        mob.setPos(3.5D, 64.0D, 0.5D);
        sounds.tick();
        // The volume comes from soundVolume 0.5. The voice followed the move to x 3.5 and sits 1.7
        // above the feet, at 64 + 1.7 = 65.7.
        assertEquals(List.of(MirevoMod.NORMAL_2.get(), 0.5F, 3.5D, 65.7D, 0.5D), List.of(voice.sound, voice.f_119573_, voice.f_119575_, voice.f_119576_, voice.f_119577_));
        level.m_7605_(mob, (byte) 72);
        level.m_7605_(mob, (byte) 76);
        sounds.tick();
        // Voices were started by events 71, 72 and 76, yet only one is still playing after the
        // tick.
        assertEquals(1, sounds.playing.size());
        TestHost.player(server.m_129783_(), 8.5D, 0.5D);
        // With the player 8 blocks away, this tick lets the server mob start a chase.
        server.tick();
        level.m_7605_(mob, (byte) 73);
        sounds.tick();
        // Event 73 leaves nothing playing once the mob is chasing.
        assertTrue(sounds.playing.isEmpty());
        level.m_7605_(mob, (byte) 74);
        // Event 74 does start a voice during the chase.
        assertEquals(1, sounds.playing.size());
        mob.m_146870_();
        // Removing the mob stops its voice on the next sound tick.
        sounds.tick();
        assertTrue(sounds.playing.isEmpty());
    }

    @Test
    void theBodyAndLocomotionFollowMovementOnTheClient() throws Exception {
        Level level = new Level(null, Level.f_46428_, true);
        MirevoEntity mob = TestHost.mirevo(level, 0.5D, 0.5D);
        mob.lerpTo(0.5D, 64.0D, 0.625D);
        level.tick();
        // The mob moved 0.125 blocks in one tick, so the walk speed is 0.125 / 0.0216, about 5.79.
        assertEquals(List.of("animation.mirevo.walk", 0.125D / 0.0216D), frame(mob, 0, 0));
        assertEquals(0.0F, mob.f_20883_, 1e-4);
        mob.lerpTo(0.0D, 64.0D, 0.625D);
        level.tick();
        // Moving toward negative x turns the body to yaw 90. The earlier move toward positive z
        // gave 0.
        assertEquals(90.0F, mob.f_20883_, 1e-4);
        level.tick();
        // A tick without movement switches to idle at speed 1.0.
        assertEquals(List.of("animation.mirevo.idle", 1.0D), frame(mob, 0, 0));
        CompoundTag chasing = mob.save(new CompoundTag());
        chasing.m_128379_("MirevoChasing", true);
        // Loading a tag with MirevoChasing set makes the client treat the mob as chasing.
        mob.load(chasing);
        mob.lerpTo(0.5D, 64.0D, 0.625D);
        level.tick();
        // This move covers 0.5 blocks in one tick, so the run speed is 0.5 / 0.2862, about 1.75.
        assertEquals(List.of("animation.mirevo.run", 0.5D / 0.2862D), frame(mob, 0, 0));
    }
}
