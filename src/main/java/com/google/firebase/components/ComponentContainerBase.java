/*
 * Derives get from getProvider, so a subclass only has to supply providers; get asks the provider
 * again on every call, and whether instances repeat is up to that provider.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * A container that gets an instance through its provider.
 */
public abstract class ComponentContainerBase implements ComponentContainer {

    /**
     * The instance of the given type, or null when no provider is registered for it.
     */
    @Override
    public <T> T get(Class<T> anInterface) {
        Provider<T> provider = getProvider(anInterface);
        return provider == null ? null : provider.get();
    }
}
