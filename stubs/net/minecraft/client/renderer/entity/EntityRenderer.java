// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public float f_114477_;

    /**
     * Ignores the context, which the real renderer reads for its dispatcher and font.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {}
}
