/*
 * Exercises the component runtime zzf with small fixtures: the Clock and Repository interfaces,
 * and Store, which needs a Clock. Components are built with the component helper (one type, no
 * dependencies) or built directly when they declare dependencies. They reach the runtime through
 * registrar lambdas or as extra constructor arguments. Passing Runnable::run as the executor makes
 * event delivery synchronous, so each assertion sees its handlers already run.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.phenotype.Phenotype;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;


/** The component runtime (zzf) with its helpers, and Phenotype. */
@RunWith(RobolectricTestRunner.class)
public class ComponentRuntimeTest {

    interface Clock { long now(); }
    interface Repository { }
    static final class Store implements Repository { final Clock clock; Store(Clock clock) { this.clock = clock; } }

    /**
     * Counts Clock factory runs, to show that the runtime creates a component only once.
     */
    private final AtomicInteger clocksMade = new AtomicInteger();
    /**
     * Names recorded by note in creation order, showing which components eager start-up created.
     */
    private final List<String> made = new ArrayList<>();

    @Test
    public void providesRegistrarAndEagerComponentsByEachTypeCreatingThemOnce() {
        Component<Clock> clock = component(Clock.class, Component.LAZY, c -> {
            clocksMade.incrementAndGet();
            return () -> 42;
        });
        // Store is offered under both Store and Repository and needs Clock, which the registrar
        // provides.
        Component<Store> store = new Component<>(new HashSet<>(Arrays.asList(Store.class, Repository.class)),
                Collections.singleton(new Dependency(Clock.class, true)),
                c -> new Store(c.get(Clock.class)), Component.LAZY);

        zzf runtime = new zzf(Runnable::run, Collections.singletonList(registrar(clock)), store);

        // Both types map to the same provider, so both gets return one Store instance.
        assertSame(runtime.getProvider(Store.class), runtime.getProvider(Repository.class));
        Store made = runtime.get(Store.class);
        assertSame(made, runtime.get(Repository.class));
        assertEquals(42, made.clock.now());
        assertEquals(1, clocksMade.get());
        // Besides its components, the runtime serves Subscriber with an EventBus, and Publisher
        // and EventBus give the same object; an unregistered type has no provider.
        assertTrue(runtime.get(Subscriber.class) instanceof EventBus);
        assertSame(runtime.get(Publisher.class), runtime.get(EventBus.class));
        assertNull(runtime.getProvider(String.class));
    }

    @Test
    public void factoriesGetOnlyTheirDeclaredDependencies() {
        Component<Clock> clock = component(Clock.class, Component.LAZY, c -> () -> 1);
        Component<Repository> greedy = component(Repository.class, Component.LAZY, c -> {
            // Clock is registered but not declared by this component, so the scoped container
            // given to the factory throws.
            c.get(Clock.class);
            return new Repository() { };
        });
        zzf runtime = new zzf(Runnable::run, Collections.singletonList(registrar(clock, greedy)));

        try {
            runtime.get(Repository.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void missingRequiredDependencyFailsButAMissingOptionalOneDoesNot() {
        Component<Store> store = new Component<>(Collections.singleton(Store.class),
                Collections.singleton(new Dependency(Clock.class, true)), c -> new Store(null), Component.LAZY);
        try {
            // The required Clock is checked while the runtime is built, before any get, and the
            // error names the missing class.
            new zzf(Runnable::run, Collections.emptyList(), store);
            fail();
        } catch (MissingDependencyException expected) {
            assertTrue(expected.getMessage().contains(Clock.class.getName()));
        }

        Component<Store> optional = new Component<>(Collections.singleton(Store.class),
                Collections.singleton(new Dependency(Clock.class, false)),
                c -> new Store(c.get(Clock.class)), Component.LAZY);
        // A missing optional dependency reaches the factory as null instead.
        assertNull(new zzf(Runnable::run, Collections.emptyList(), optional).get(Store.class).clock);
    }

    @Test
    public void eagerComponentsAreCreatedByZzaThenHeldEventsAreHandedOut() {
        Component<String> always = component(String.class, Component.ALWAYS_EAGER, c -> note("always"));
        Component<Integer> defaultApp = component(Integer.class, Component.EAGER_IN_DEFAULT_APP, c -> {
            note("default app");
            return 1;
        });
        Component<Long> lazy = component(Long.class, Component.LAZY, c -> {
            note("lazy");
            return 1L;
        });
        zzf runtime = new zzf(Runnable::run, Collections.singletonList(registrar(always, defaultApp, lazy)));
        List<String> events = new ArrayList<>();
        runtime.get(Subscriber.class).subscribe(String.class, event -> events.add(event.getPayload()));
        // Published before zza, so the bus holds the event instead of delivering it.
        runtime.get(Publisher.class).publish(new Event<>(String.class, "early"));

        // With false, only the ALWAYS_EAGER component is created; the held event then reaches its
        // handler, and later events go straight through.
        runtime.zza(false);

        assertEquals(Collections.singletonList("always"), made);
        assertEquals(Collections.singletonList("early"), events);
        runtime.get(Publisher.class).publish(new Event<>(String.class, "later"));
        assertEquals(Arrays.asList("early", "later"), events);

        // A fresh runtime with the same components. With true, the EAGER_IN_DEFAULT_APP component
        // is also created, after the always-eager one, and the lazy one still is not.
        zzf relaxed = new zzf(Runnable::run, Collections.singletonList(registrar(always, defaultApp, lazy)));
        made.clear();
        relaxed.zza(true);
        assertEquals(Arrays.asList("always", "default app"), made);
    }

    @Test
    public void phenotypeInitialisesAndGivesItsContentUri() {
        assertTrue(Phenotype.b instanceof Api.AbstractClientBuilder);
        // The package name becomes a path segment under the Phenotype provider authority. A space
        // is percent-encoded, and an empty name leaves only the trailing slash.
        assertEquals(Uri.parse("content://com.google.android.gms.phenotype/com.zenlatia.sowar"),
                Phenotype.getContentProviderUri("com.zenlatia.sowar"));
        assertEquals(Uri.parse("content://com.google.android.gms.phenotype/a%20b"),
                Phenotype.getContentProviderUri("a b"));
        assertEquals(Uri.parse("content://com.google.android.gms.phenotype/"),
                Phenotype.getContentProviderUri(""));
    }

    /**
     * Returns its argument, so a factory can record itself and yield its value in one expression.
     */
    private String note(String what) {
        made.add(what);
        return what;
    }

    private static <T> Component<T> component(Class<T> type, int instantiation, ComponentFactory<T> factory) {
        return new Component<>(Collections.<Class<? super T>>singleton(type),
                Collections.<Dependency>emptySet(), factory, instantiation);
    }

    private static ComponentRegistrar registrar(Component<?>... components) {
        // Each call returns a new list over the same components.
        return () -> Arrays.asList(components);
    }
}
