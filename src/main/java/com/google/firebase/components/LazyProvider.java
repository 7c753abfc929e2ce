/*
 * Uses double-checked locking: the volatile field lets gets after the first return without
 * locking, and the lock makes racing first gets run the factory only once.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Creates its component on the first get, once, even when several threads ask at the same time,
 * and hands out that instance from then on.
 */
public final class LazyProvider<T> implements Provider<T> {

    private final ComponentFactory<T> factory;
    private final ComponentContainer container;
    private volatile T instance;

    public LazyProvider(ComponentFactory<T> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public T get() {
        // Read once into a local, so the common path costs a single volatile read. A null result
        // is not kept, so the factory runs again on the next get.
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    instance = result = factory.create(container);
                }
            }
        }
        return result;
    }
}
