/*
 * A single no-argument success callback, with no failure path.
 */
package com.zenlatia.sowar.model.callback;

public interface ConfigValuesWaitForSaveCallback {
    void onSuccess();
}
