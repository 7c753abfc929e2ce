// Stand-in for Firebase's component types (no served version has the members zzf.java calls).
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A component: the types it is provided under (the first is its main type), the dependencies it
 * needs, the factory that creates it and when it is created.
 */
public final class Component<T> {

    /** Created on first use. */
    public static final int LAZY = 0;
    /** Created by zzf.zza(boolean) in every case. */
    public static final int ALWAYS_EAGER = 1;
    /** Created by zzf.zza(boolean) when relaxed is true. */
    public static final int EAGER_IN_DEFAULT_APP = 2;

    private final Set<Class<? super T>> types;
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final int instantiation;

    public Component(Set<Class<? super T>> types, Set<Dependency> dependencies,
                     ComponentFactory<T> factory, int instantiation) {
        this.types = Collections.unmodifiableSet(new LinkedHashSet<>(types));
        this.dependencies = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
        this.factory = factory;
        this.instantiation = instantiation;
    }

    /** A lazy component without dependencies that hands out the given instance. */
    @SafeVarargs
    public static <T> Component<T> of(final T instance, Class<T> anInterface,
                                      Class<? super T>... additionalInterfaces) {
        Set<Class<? super T>> types = new LinkedHashSet<>();
        types.add(anInterface);
        types.addAll(Arrays.asList(additionalInterfaces));
        return new Component<>(types, Collections.<Dependency>emptySet(), container -> instance, LAZY);
    }

    /** The types this component is provided under. */
    public Set<Class<? super T>> zza() {
        return types;
    }

    /** The dependencies of this component. */
    public Set<Dependency> zzb() {
        return dependencies;
    }

    /** The factory that creates this component. */
    public ComponentFactory<T> zzc() {
        return factory;
    }

    /** Whether this component is always created eagerly. */
    public boolean zze() {
        return instantiation == ALWAYS_EAGER;
    }

    /** Whether this component is created eagerly in the default app. */
    public boolean zzf() {
        return instantiation == EAGER_IN_DEFAULT_APP;
    }

    @Override
    public String toString() {
        return "Component" + types + dependencies;
    }
}
