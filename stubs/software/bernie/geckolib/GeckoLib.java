// Stand-in for GeckoLib's GeckoLib.
package software.bernie.geckolib;

public class GeckoLib {
    public static void initialize() {}
}
