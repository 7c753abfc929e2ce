/*
 * Builds Retrofit service instances for a given interface, each call creating a new OkHttpClient
 * with 30-second read and connect timeouts. All calls share one static Retrofit.Builder that
 * parses bodies with a lenient Gson converter.
 */
package com.zenlatia.sowar.api.core;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.api.type.ServiceType;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.firebase.remote.config.model.ConfigDefaultValue;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIBulldozer {


    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));

    public static <S> S createAPI(Class<S> serviceClass, int apiType) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        // Each call overwrites the shared builder's client and base URL; an apiType equal to
        // ServiceType.NORMAL takes the URL from ConfigDefaultValue's getBU, and any other value
        // takes it from the AASU string resource.
        Retrofit retrofit = retrofitBuilder
                .client(okHttpClient)
                .baseUrl(apiType == ServiceType.NORMAL ? ConfigDefaultValue.getInstance().getBU() : Init.getContext().getString(R.string.AASU))
                .build();
        return retrofit.create(serviceClass);
    }

}
