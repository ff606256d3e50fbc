// Stand-in for Forge's ForgeConfigSpec; reads TOML with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.function.*;

public class ForgeConfigSpec {
    private Config config;

    /**
     * A missing file throws here, where Forge writes one out with defaults.
     */
    public void load(Path file) { config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR); }

    private <T> T read(String path, T def, Function<Object, T> correct) {
        // Before load, and for a value of the wrong type, the default is returned; Forge throws
        // when a value is read before its config is loaded.
        T value = config == null ? null : correct.apply(config.get(path));
        return value == null ? def : value;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Comments are dropped.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean def) {
            return new BooleanValue(() -> spec.read(path, def, v -> v instanceof Boolean b ? b : null));
        }
        public IntValue defineInRange(String path, int def, int min, int max) {
            return new IntValue(() -> spec.read(path, def, v -> v instanceof Integer || v instanceof Long ? (int) Math.max(min, Math.min(max, ((Number) v).longValue())) : null));
        }
        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return new DoubleValue(() -> spec.read(path, def, v -> v instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null));
        }
        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        private final Supplier<T> value;

        ConfigValue(Supplier<T> value) { this.value = value; }

        public T get() { return value.get(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(Supplier<Boolean> v) { super(v); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(Supplier<Integer> v) { super(v); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(Supplier<Double> v) { super(v); } }
}
