// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    // Subscribes a class's static handlers, as the mod registers them.
    @Override public void register(Object target) {
        for (Method m : ((Class<?>) target).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(e -> {
                try { if (m.getParameterTypes()[0].isInstance(e)) m.invoke(null, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x.getCause()); }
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
