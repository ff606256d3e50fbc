// Stand-in for GeckoLib's GeoModel: reads the bones of its geo file with Gson.
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {}
    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** One frame: loads the model's bones, runs the controllers, then the custom animations. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        ResourceLocation model = getModelResource(animatable);
        try (InputStream in = GeoModel.class.getResourceAsStream("/assets/" + model.namespace() + "/" + model.path())) {
            if (in == null) throw new IllegalStateException("Missing geo model " + model);
            JsonObject geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            processor.bones.clear();
            for (JsonElement e : geometry.getAsJsonArray("bones")) {
                JsonObject bone = e.getAsJsonObject();
                float rx = 0, ry = 0;
                if (bone.has("rotation")) {
                    rx = -(float) Math.toRadians(bone.getAsJsonArray("rotation").get(0).getAsFloat());
                    ry = -(float) Math.toRadians(bone.getAsJsonArray("rotation").get(1).getAsFloat());
                }
                processor.bones.put(bone.get("name").getAsString(), new AnimationProcessor.Bone(rx, ry));
            }
        } catch (java.io.IOException x) {
            throw new IllegalStateException(x);
        }
        for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) c.process(state);
        setCustomAnimations(animatable, instanceId, state);
    }
}
