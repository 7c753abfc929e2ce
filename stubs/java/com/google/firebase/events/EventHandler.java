// Stand-in for Firebase's event types (no served version has the members zzf.java calls).
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
