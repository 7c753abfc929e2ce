// Stand-in for Firebase's component types (no served version has the members zzf.java calls).
package com.google.firebase.components;

/** A type that a component needs; a required one must be provided by the runtime. */
public final class Dependency {

    private final Class<?> anInterface;
    private final boolean required;

    public Dependency(Class<?> anInterface, boolean required) {
        this.anInterface = anInterface;
        this.required = required;
    }

    /** The type depended on. */
    public Class<?> zza() {
        return anInterface;
    }

    /** Whether the dependency is required. */
    public boolean zzb() {
        return required;
    }

    @Override
    public String toString() {
        return anInterface.getName() + (required ? " (required)" : " (optional)");
    }
}
