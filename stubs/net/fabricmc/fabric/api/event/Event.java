// Stand-in for Fabric API's Event: not the real class; only what the hockey mod and the stand-in call.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/** Listeners kept in registration order, and an invoker that calls them by the event's contract. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** The factory gets the live listener list and gives the invoker. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(Objects.requireNonNull(listener, "Tried to register a null listener"));
    }

    public T invoker() {
        return invoker;
    }
}
