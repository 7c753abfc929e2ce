// Stand-in for Firebase's event types (no served version has the members zzf.java calls).
package com.google.firebase.events;

public interface Subscriber {
    <T> void subscribe(Class<T> type, EventHandler<? super T> handler);
}
