// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?> type = m.getParameterTypes()[0];
            listeners.add(e -> {
                try { if (type.isInstance(e)) m.invoke(statics ? null : target, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x.getCause()); }
            });
        }
    }

    // A lambda's event type can't be read: a cast failing in the lambda itself means it doesn't hear that event.
    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(e -> {
            try { ((Consumer<Event>) listener).accept(e); } catch (ClassCastException x) {
                if (!x.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) throw x;
            }
        });
    }

    @Override public boolean post(Event event) {
        for (Consumer<Event> l : List.copyOf(listeners)) l.accept(event);
        return false;
    }
}
