// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    public final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    @Override public T get() {
        // Forge throws NullPointerException here; this stub throws IllegalStateException.
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }
}
