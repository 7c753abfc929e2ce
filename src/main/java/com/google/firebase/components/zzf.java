package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;


/**
 * Runtime for all components in an app.
 */
public final class zzf extends ComponentContainerBase {
    public final EventBus c;
    public final List<Component<?>> a;
    public final Map<Class<?>, LazyProvider<?>> b = new HashMap<>();

    /**
     * Creates a component runtime.
     * @param executor executor to run lightweight tasks on.
     * @param componentRegistrars the list of registrars with components.
     * @param eagerComponents components registered in addition to those of the registrars.
     */
    public zzf(Executor executor, Iterable<ComponentRegistrar> componentRegistrars, Component<?>... eagerComponents) {
        c = new EventBus(executor);
        List<Component<?>> componentsToAdd = new ArrayList<>();

        // The event bus is added first, as a component of its own, so it can be resolved as
        // EventBus, Subscriber or Publisher.
        componentsToAdd.add(Component
                .of(c, EventBus.class, Subscriber.class, Publisher.class));

        for (ComponentRegistrar registrar : componentRegistrars) {
            componentsToAdd.addAll(registrar.getComponents());
        }

        // Eager components come after all registrar components.
        Collections.addAll(componentsToAdd, eagerComponents);

        a = Collections.unmodifiableList(Component$1.a(componentsToAdd));

        // Every component must be registered before the dependency check in a() runs.
        for (Component<?> component : a) {
            a(component);
        }

        // The check runs only after all providers exist, so the order of components in the list
        // does not affect it.
        a();
    }

    public final <T> void a(Component<T> component) {
        // One provider object is shared by all types a component is registered under. A later
        // component with the same type replaces the earlier mapping.
        LazyProvider<T> provider = new LazyProvider<>(component.zzc(), new ScopedComponentContainer(component, this));
        for (Class<? super T> type : component.zza()) {
            b.put(type, provider);
        }
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        // Returns null for a type that was never registered.
        return (Provider<T>) b.get(anInterface);
    }

    /**
     * Triggers the initialization of the components for which {@link Component#zze()} holds,
     * and of those for which {@link Component#zzf()} holds when {@code relaxed} is true.
     *
     * @param relaxed whether components marked by {@link Component#zzf()} are initialized too.
     */
    public final void zza(boolean relaxed) {
        for (Component<?> component : a) {
            if (component.zze() || (component.zzf() && relaxed)) {
                // Trigger the component initialization.
                get(component.zza().iterator().next());
            }
        }
        // Called once, after all requested components have been created.
        c.flushPending();
    }

    public final void a() {
        for (Component<?> component : a) {
            for (Dependency dependency : component.zzb()) {
                // Only dependencies for which zzb() is true must have a provider; the others may
                // be absent.
                if (dependency.zzb() && !b.containsKey(dependency.zza())) {
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s",
                            component,
                            dependency.zza()));
                }
            }
        }
    }
}
