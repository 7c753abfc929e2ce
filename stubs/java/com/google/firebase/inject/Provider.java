// Stand-in for Firebase's provider interface (no served version has the members zzf.java calls).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
