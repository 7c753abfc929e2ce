/*
 * Fetches the photos of one album asynchronously and reports them through a ResponseCallback.
 * start checks connectivity first, then builds the request with two headers taken from string
 * resources and enqueues it. The outcome is routed to onFail when offline, to onError for a
 * non-2xx status or a transport failure, and to onSuccess through deliverPhotos only for a
 * non-empty photo list.
 */
package com.zenlatia.sowar.api.services;

import android.content.Context;
import android.os.Bundle;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.api.core.APIBulldozer;
import com.zenlatia.sowar.api.entity.PhotosResponse;
import com.zenlatia.sowar.api.interfaces.APIs;
import com.zenlatia.sowar.api.type.ServiceType;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.model.callback.ResponseCallback;
import com.zenlatia.sowar.util.CollectionUtils;
import com.zenlatia.sowar.util.NetworkUtils;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumPhotosService {

    public void start(Context context, String albumId, final ResponseCallback callback) {

        // When offline, no request is made and onFail gets a message from resources; network
        // errors after enqueueing go to onError instead.
        if (!NetworkUtils.isOnline(context)) {
            callback.onFail(context.getString(R.string.json_response_msg_wallpaper_fetch_error));
            return;
        }

        APIBulldozer.createAPI(APIs.class, ServiceType.NORMAL)
                .getAlbumPhotos(albumId, buildHeaders())
                .enqueue(new Callback<PhotosResponse>() {
                    @Override
                    public void onResponse(Call<PhotosResponse> call,
                                           Response<PhotosResponse> response) {
                        // isSuccessful is true only for 2xx codes. Any other code goes to onError
                        // with the error body's toString, not the text read through its string
                        // method.
                        if (response.isSuccessful()) {
                            deliverPhotos(response, callback);
                        } else {
                            callback.onError(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<PhotosResponse> call, Throwable t) {
                        // Timeouts, DNS errors and refused connections arrive here. The message of
                        // the Throwable may be null.
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Calls onSuccess only for a non-null body with at least one photo. A null body, a body
     * without photos or an empty list returns without any callback at all.
     */
    public final void deliverPhotos(@NotNull Response<PhotosResponse> response,
                                    ResponseCallback callback) {
        if (response.body() == null) return;

        List<Photo> photosList = response.body().getPhotosList();

        if (photosList == null || photosList.isEmpty()) return;

        callback.onSuccess(photosList);
    }

    /**
     * Builds a two-entry header map from key and value string resources. The strings are read
     * through the application-wide Init context, so the method needs no Context argument, but
     * Init.onCreate must already have run.
     */
    public final Map<String, Object> buildHeaders() {

        Bundle bundle = new Bundle();
        Context context = Init.getContext();

        bundle.putString(context.getString(R.string.KA), context.getString(R.string.VA));
        bundle.putString(context.getString(R.string.KXMK), context.getString(R.string.VXMK));

        return CollectionUtils.bundleToMap(bundle);
    }

}
