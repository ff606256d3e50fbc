// Stand-in for Forge's ForgeConfigSpec; reads TOML with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.function.Function;

public class ForgeConfigSpec {
    private Config config;

    /** The host loads the mod's config file into the spec. */
    public void load(Path file) { config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR); }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean def) {
            return new BooleanValue(spec, path, def, v -> v instanceof Boolean b ? b : null);
        }
        public IntValue defineInRange(String path, int def, int min, int max) {
            return new IntValue(spec, path, def, v -> v instanceof Integer || v instanceof Long ? (int) Math.max(min, Math.min(max, ((Number) v).longValue())) : null);
        }
        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return new DoubleValue(spec, path, def, v -> v instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }
        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final String path;
        private final T def;
        private final Function<Object, T> correct;

        ConfigValue(ForgeConfigSpec spec, String path, T def, Function<Object, T> correct) {
            this.spec = spec; this.path = path; this.def = def; this.correct = correct;
        }

        public T get() {
            T value = spec.config == null ? null : correct.apply(spec.config.get(path));
            return value == null ? def : value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec s, String p, Boolean d, Function<Object, Boolean> c) { super(s, p, d, c); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec s, String p, Integer d, Function<Object, Integer> c) { super(s, p, d, c); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec s, String p, Double d, Function<Object, Double> c) { super(s, p, d, c); }
    }
}
