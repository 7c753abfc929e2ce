/*
 * A single no-argument callback, onSaveSuccess, that signals a successful save.
 */
package com.zenlatia.sowar.model.callback;

public interface ConfigValuesSaveCallback {
    void onSaveSuccess();
}
