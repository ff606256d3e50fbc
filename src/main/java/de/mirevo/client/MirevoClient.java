/*
 * Client-only setup for the entity's GeckoLib rendering, registered on the mod bus. It ties the
 * entity type to a renderer built on a fixed model, texture and animation set. After the standard
 * animation pass, the model turns the neck bone to follow the entity's head yaw and pitch within
 * fixed limits. The renderer adds an auto-glowing layer over the base model.
 */
package de.mirevo.client;

import de.mirevo.MirevoMod;
import de.mirevo.entity.MirevoEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Mod.EventBusSubscriber(modid = MirevoMod.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MirevoClient {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // The game calls Renderer::new with a renderer context when it builds entity renderers.
        event.registerEntityRenderer(MirevoMod.MIREVO.get(), Renderer::new);
    }

    /**
     * All three resource paths are in the mirevo namespace and are the same for every entity.
     */
    public static final class Model extends GeoModel<MirevoEntity> {
        @Override
        public ResourceLocation getModelResource(MirevoEntity entity) {
            return MirevoMod.id("geo/mirevo.geo.json");
        }

        @Override
        public ResourceLocation getTextureResource(MirevoEntity entity) {
            return MirevoMod.id("textures/entity/mirevo.png");
        }

        @Override
        public ResourceLocation getAnimationResource(MirevoEntity entity) {
            return MirevoMod.id("animations/mirevo.animation.json");
        }

        @Override
        public void setCustomAnimations(MirevoEntity entity, long instanceId, AnimationState<MirevoEntity> state) {
            // The base animation processing runs first, and the neck rotation set below is applied
            // after it.
            super.setCustomAnimations(entity, instanceId, state);
            // A missing bone or missing model data yields null. The null check then skips the neck
            // adjustment instead of failing.
            CoreGeoBone neck = getAnimationProcessor().getBone("neck");
            EntityModelData look = state.getData(DataTickets.ENTITY_MODEL_DATA);
            if (neck != null && look != null) {
                // Clamp head look angles (degrees) and convert to radians
                neck.setRotY(Mth.m_14036_(look.netHeadYaw(), -55.0F, 55.0F) * 0.017453292F);
                // The pitch range is asymmetric, from 20 degrees one way to 25 the other. A pitch
                // of -40 becomes -20, or about -0.35 radians.
                neck.setRotX(Mth.m_14036_(look.headPitch(), -20.0F, 25.0F) * 0.017453292F);
            }
        }
    }

    public static final class Renderer extends GeoEntityRenderer<MirevoEntity> {
        public Renderer(EntityRendererProvider.Context ctx) {
            super(ctx, new Model());
            this.f_114477_ = 0.55F;
            // GeckoLib's auto-glowing layer draws the model's glowing parts in a separate pass
            // over the base render.
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
        }
    }
}
