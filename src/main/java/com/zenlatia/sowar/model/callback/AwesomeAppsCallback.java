/*
 * Receives the loaded AwesomeApp list on success, or a bare fail or error signal.
 */
package com.zenlatia.sowar.model.callback;

import com.zenlatia.sowar.model.awesome.apps.AwesomeApp;

import java.util.List;

public interface AwesomeAppsCallback {
    void onSuccess(List<AwesomeApp> awesomeApps);
    void onFail();
    void onError();
}
