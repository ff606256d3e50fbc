// Stand-in for GeckoLib's GeoModel.
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private ResourceLocation loaded;

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {}
    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        ResourceLocation model = getModelResource(animatable);
        // Reads bone rotations straight from the model file on the classpath, reloading only when
        // the model location changes; no animation file is played.
        if (!model.equals(loaded)) try (InputStream in = Objects.requireNonNull(GeoModel.class.getResourceAsStream("/assets/" + model.namespace() + "/" + model.path()), "Missing " + model)) {
            processor.bones.clear();
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
                JsonArray r = e.getAsJsonObject().getAsJsonArray("rotation");
                processor.bones.put(e.getAsJsonObject().get("name").getAsString(), new AnimationProcessor.Bone(
                        r == null ? 0 : (float) -Math.toRadians(r.get(0).getAsDouble()), r == null ? 0 : (float) -Math.toRadians(r.get(1).getAsDouble())));
            }
            loaded = model;
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
        // Only the controllers' handlers run; the animations they choose are never applied to
        // bones.
        for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) c.process(state);
        setCustomAnimations(animatable, instanceId, state);
    }
}
