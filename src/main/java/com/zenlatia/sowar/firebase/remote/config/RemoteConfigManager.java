/*
 * Holds the process-wide Firebase Remote Config setup. init must run before fetchAndActivate,
 * because it creates remoteConfig, registers the defaults from ConfigDefaultValue and copies them
 * into that shared value object. fetchAndActivate fetches within the cache expiry and has
 * ConfigDefaultValue store the strings and write them to a file. Only after that write does it
 * activate the fetch and notify the caller.
 */
package com.zenlatia.sowar.firebase.remote.config;

import android.support.annotation.NonNull;

import com.zenlatia.sowar.firebase.remote.config.model.ConfigDefaultValue;
import com.zenlatia.sowar.model.callback.ConfigValuesSaveCallback;
import com.zenlatia.sowar.model.callback.ConfigValuesWaitForSaveCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager {
    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    public static RemoteConfigManager instance;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * This is the shared singleton, so values saved through it are the same ones other code reads
     * from ConfigDefaultValue.getInstance().
     */
    public ConfigDefaultValue configDefaultValue = ConfigDefaultValue.getInstance();
    /**
     * Cache expiration in seconds of fetched config values, 1 hour by default
     */
    public static int cacheExpirationSeconds = 3600;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public void init() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        remoteConfig.setConfigSettings(configSettings);
        // The defaults must be set before the save below, because getString falls back to them for
        // keys that have no fetched value.
        remoteConfig.setDefaults(configDefaultValue.getDefaultValues());
        // The values start as the defaults, so a screen that starts the app without the splash's
        // fetch (the widget's pager) has them too.
        configDefaultValue.saveFetchedValues(remoteConfig, new ConfigValuesSaveCallback() {
            @Override
            public void onSaveSuccess() {
            }
        });

        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpirationSeconds = 0;
        }
    }

    public ConfigDefaultValue getConfigDefaultValue() {
        return configDefaultValue;
    }

    public void fetchAndActivate(final ConfigValuesWaitForSaveCallback callback) {
        // While cached values are younger than cacheExpirationSeconds (3600 s by default), the
        // fetch is answered from the cache instead of the network.
        remoteConfig.fetch(cacheExpirationSeconds).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed fetch calls nothing, so a caller waiting on the callback gets no signal
                // either way.
                if (task.isSuccessful()) {
                    configDefaultValue.saveFetchedValues(remoteConfig, new ConfigValuesSaveCallback() {
                        @Override
                        public void onSaveSuccess() {
                            // Activation and the caller's onSuccess both wait for
                            // saveFetchedValues to report a successful write; if the write fails,
                            // neither happens.
                            remoteConfig.activateFetched();
                            callback.onSuccess();
                        }
                    });
                }
            }
        });
    }
}
