/*
 * Posts an empty JSON object to the endpoint on the AWESOME service and hands the parsed app list
 * to an AwesomeAppsCallback. A 2xx reply goes to onSuccess, any other status to onFail, and a
 * transport failure to onError. Neither onFail nor onError carries any detail. Unlike the album
 * services, it makes no connectivity check.
 */
package com.zenlatia.sowar.api.services;

import com.zenlatia.sowar.api.core.APIBulldozer;
import com.zenlatia.sowar.api.entity.AwesomeAppsResponse;
import com.zenlatia.sowar.api.interfaces.APIs;
import com.zenlatia.sowar.api.type.ServiceType;
import com.zenlatia.sowar.model.callback.AwesomeAppsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwesomeAppsService {

    public void start(final AwesomeAppsCallback callback) {

        APIs service = APIBulldozer.createAPI(APIs.class, ServiceType.AWESOME);

        try {

            // The JSONObject constructor declares JSONException even for this constant literal.
            // That checked exception is the reason for the surrounding try block.
            JSONObject params = new JSONObject("{}");

            service.getAwesomeApps(params)
                    .enqueue(new Callback<AwesomeAppsResponse>() {
                        @Override
                        public void onResponse(Call<AwesomeAppsResponse> call,
                                               Response<AwesomeAppsResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onSuccess(response.body().getAwesomeApps());
                            } else {
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onFailure(Call<AwesomeAppsResponse> call, Throwable t) {
                            callback.onError();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
