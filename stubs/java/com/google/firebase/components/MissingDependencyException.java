// Stand-in for Firebase's component types (no served version has the members zzf.java calls).
package com.google.firebase.components;

public class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(String message) {
        super(message);
    }
}
