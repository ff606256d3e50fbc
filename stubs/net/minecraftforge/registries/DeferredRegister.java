// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        // Duplicate names are accepted here, where Forge throws; each gets its own object, and the
        // registry keeps the later value.
        RegistryObject<T> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(obj, sup);
        return (RegistryObject<I>) obj;
    }

    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent e) -> {
            if (e.registry == registry) entries.forEach((obj, sup) -> {
                // Entries added after the event are not rejected as in Forge; they stay empty
                // until another event fires.
                if (obj.value == null) registry.entries().put(obj.id, obj.value = sup.get());
            });
        });
    }
}
