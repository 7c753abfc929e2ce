/*
 * Limits a factory's view of the runtime to its component's dependencies. The constructor collects
 * their types once, and getProvider checks each request against that set before passing it to the
 * delegate.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

/**
 * The container a component's factory gets: it hands out only the types that the component
 * declared as dependencies, from the runtime behind it.
 */
public final class ScopedComponentContainer extends ComponentContainerBase {

    private final Set<Class<?>> allowedTypes = new HashSet<>();
    private final ComponentContainer delegate;

    public ScopedComponentContainer(Component<?> component, ComponentContainer delegate) {
        // Adds one entry for each Dependency that zzb yields, using the Class its zza gives.
        for (Dependency dependency : component.zzb()) {
            allowedTypes.add(dependency.zza());
        }
        this.delegate = delegate;
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> anInterface) {
        // An undeclared type throws even when the delegate could supply it, so a factory cannot
        // reach past what its component declared.
        if (!allowedTypes.contains(anInterface)) {
            throw new IllegalArgumentException(String.format(
                    "Requesting %s is not allowed: it is not a declared dependency.", anInterface));
        }
        return delegate.getProvider(anInterface);
    }
}
