// Stand-in for Firebase's component types (no served version has the members zzf.java calls).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
