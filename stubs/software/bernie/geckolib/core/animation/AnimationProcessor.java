// Stand-in for GeckoLib's AnimationProcessor.
package software.bernie.geckolib.core.animation;

import java.util.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    public final Map<String, CoreGeoBone> bones = new HashMap<>();

    public CoreGeoBone getBone(String name) { return bones.get(name); }

    /**
     * Holds only X and Y rotation, with no pivot, scale or position.
     */
    public static class Bone implements CoreGeoBone {
        private float rotX;
        private float rotY;

        public Bone(float rotX, float rotY) { this.rotX = rotX; this.rotY = rotY; }

        @Override public float getRotX() { return rotX; }
        @Override public float getRotY() { return rotY; }
        @Override public void setRotX(float value) { rotX = value; }
        @Override public void setRotY(float value) { rotY = value; }
    }
}
