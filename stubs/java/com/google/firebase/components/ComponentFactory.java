// Stand-in for Firebase's component types (no served version has the members zzf.java calls).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
