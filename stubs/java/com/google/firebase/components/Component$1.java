// Stand-in for Firebase's component types (no served version has the members zzf.java calls).
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/** Helper of the component runtime. */
public final class Component$1 {

    private Component$1() {
    }

    /** Returns a copy of the given components, in the same order. */
    public static List<Component<?>> a(List<Component<?>> components) {
        return new ArrayList<>(components);
    }
}
