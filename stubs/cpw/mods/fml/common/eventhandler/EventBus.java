package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Forge Mod Loader's event bus: posts an event to each registered object's
 * {@link SubscribeEvent} methods whose parameter takes it.
 */
public class EventBus {

    private final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        this.listeners.add(listener);
    }

    public void unregister(Object listener) {
        this.listeners.remove(listener);
    }

    /**
     * Calls the listeners registered when the post begins, so a handler may register or
     * unregister listeners meanwhile.
     */
    public void post(Object event) {
        for (Object listener : new ArrayList<>(this.listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

}
