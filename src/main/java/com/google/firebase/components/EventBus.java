/*
 * Routes each event to the handlers subscribed to its type and runs each handler as its own task
 * on the executor. The queue swap in flushPending happens under the object's lock, the same lock
 * publish takes to check the queue. That makes the switch from holding events to delivering them
 * happen at one point. After the swap, publish takes no further path through the queue.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Hands published events to the handlers subscribed to their type, each run on the executor.
 * Events published before flushPending is first called are held and handed out then, in order.
 */
public final class EventBus implements Subscriber, Publisher {

    private final Executor executor;
    /**
     * Keyed by exact event type. The lists are copy-on-write, so a subscribe that runs during a
     * delivery does not disturb the snapshot that deliver copies.
     */
    private final Map<Class<?>, List<EventHandler<?>>> handlers = new ConcurrentHashMap<>();
    /**
     * Held events; null once flushPending has run.
     */
    private Queue<Event<?>> pending = new ArrayDeque<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        List<EventHandler<?>> list = handlers.get(type);
        if (list == null) {
            // Calling putIfAbsent and then get again means that two threads racing on a new type
            // both add to whichever list was stored first.
            handlers.putIfAbsent(type, new CopyOnWriteArrayList<EventHandler<?>>());
            list = handlers.get(type);
        }
        list.add(handler);
    }

    @Override
    public void publish(Event<?> event) {
        synchronized (this) {
            if (pending != null) {
                pending.add(event);
                return;
            }
        }
        deliver(event);
    }

    /**
     * Hands out the held events; from then on events are handed out as they are published.
     */
    public void flushPending() {
        Queue<Event<?>> held;
        synchronized (this) {
            held = pending;
            pending = null;
        }
        // A second call finds null and does nothing.
        if (held == null) return;
        for (Event<?> event : held) {
            deliver(event);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Event<?> event) {
        // Only handlers of exactly event.getType() are reached, so a handler subscribed to a
        // supertype is not; with no handlers the event is dropped.
        List<EventHandler<?>> list = handlers.get(event.getType());
        if (list == null) return;
        for (final EventHandler<?> handler : new ArrayList<>(list)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ((EventHandler<Object>) handler).handle((Event<Object>) event);
                }
            });
        }
    }
}
