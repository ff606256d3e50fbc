// Stand-in for GeckoLib's AutoGlowingGeoLayer.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> {
    public final GeoEntityRenderer<?> renderer;

    /**
     * Only keeps the renderer; no glow texture is drawn.
     */
    public AutoGlowingGeoLayer(GeoEntityRenderer<?> renderer) { this.renderer = renderer; }
}
