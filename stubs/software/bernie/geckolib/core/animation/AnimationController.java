// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.core.animation;

import java.util.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    public RawAnimation currentAnimation;
    public RawAnimation triggeredAnimation;
    public double animationSpeed = 1.0D;

    /**
     * The animatable and the transition ticks are ignored.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) { this.name = name; this.stateHandler = stateHandler; }

    public String getName() { return name; }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { triggerable.put(name, animation); return this; }
    /**
     * An unknown name clears any triggered animation here; GeckoLib leaves it in place and reports
     * failure.
     */
    public void tryTriggerAnimation(String name) { triggeredAnimation = triggerable.get(name); }
    public void setAnimationSpeed(double speed) { animationSpeed = speed; }
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    public void process(AnimationState<T> state) {
        state.controller = this;
        stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
