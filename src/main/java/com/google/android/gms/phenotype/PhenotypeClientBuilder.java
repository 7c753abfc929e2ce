/*
 * Supplies the Phenotype API's client factory: buildClient turns the connection arguments that a
 * GoogleApiClient gathers into a zze. The API takes no options, so none of them reach the client.
 */
package com.google.android.gms.phenotype;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.phenotype.zze;

/**
 * Builds the Phenotype API's client.
 */
public final class PhenotypeClientBuilder extends Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> {

    @Override
    public zze buildClient(Context context, Looper looper, ClientSettings clientSettings,
                           Api.ApiOptions.NoOptions options,
                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The NoOptions value is dropped, and every other argument is handed on unchanged, in the
        // order that zze's constructor takes them.
        return new zze(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
