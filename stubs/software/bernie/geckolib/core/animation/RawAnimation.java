// Stand-in for GeckoLib's RawAnimation.
package software.bernie.geckolib.core.animation;

import java.util.*;

public class RawAnimation {
    public final List<Stage> stages = new ArrayList<>();

    public record Stage(String animationName, boolean loop) {}

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String name) { stages.add(new Stage(name, true)); return this; }
    public RawAnimation thenPlay(String name) { stages.add(new Stage(name, false)); return this; }
}
