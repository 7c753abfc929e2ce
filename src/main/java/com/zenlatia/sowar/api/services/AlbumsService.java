/*
 * Fetches the list of albums asynchronously and reports it through a ResponseCallback. start
 * returns early with onFail when the device is offline; otherwise it enqueues the GET with headers
 * from buildHeaders. A 2xx reply goes to deliverAlbums, which calls onSuccess only for a non-empty
 * list. Error statuses and transport failures both go to onError.
 */
package com.zenlatia.sowar.api.services;

import android.content.Context;
import android.os.Bundle;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.api.core.APIBulldozer;
import com.zenlatia.sowar.api.entity.AlbumsResponse;
import com.zenlatia.sowar.api.interfaces.APIs;
import com.zenlatia.sowar.api.type.ServiceType;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.callback.ResponseCallback;
import com.zenlatia.sowar.util.CollectionUtils;
import com.zenlatia.sowar.util.NetworkUtils;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumsService {

    public void start(Context context, final ResponseCallback callback) {

        // This is checked before any request exists, so offline callers get onFail with the
        // resource message rather than onError.
        if (!NetworkUtils.isOnline(context)) {
            callback.onFail(context.getString(R.string.json_response_msg_wallpaper_fetch_error));
            return;
        }

        APIBulldozer.createAPI(APIs.class, ServiceType.NORMAL)
                .getAlbums(buildHeaders())
                .enqueue(new Callback<AlbumsResponse>() {
                    @Override
                    public void onResponse(Call<AlbumsResponse> call,
                                           Response<AlbumsResponse> response) {
                        // Only 2xx codes count as successful. Other codes pass the error body's
                        // toString to onError; the body text itself is not read.
                        if (response.isSuccessful()) {
                            deliverAlbums(response, callback);
                        } else {
                            callback.onError(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<AlbumsResponse> call, Throwable t) {
                        // Reached when no HTTP response was received at all. getMessage can return
                        // null.
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Calls onSuccess only for a non-null body with at least one album. A null body, a body
     * without albums or an empty list returns without any callback, so the caller hears nothing.
     */
    public final void deliverAlbums(@NotNull Response<AlbumsResponse> response,
                                    ResponseCallback callback) {
        if (response.body() == null) return;

        List<Album> albumsList = response.body().getAlbumsList();

        if (albumsList == null || albumsList.isEmpty()) return;

        callback.onSuccess(albumsList);
    }

    /**
     * Returns the same two headers as AlbumPhotosService, keyed and valued by string resources. It
     * reads them through Init.getContext, so calling it before the Application has been created
     * fails.
     */
    public final Map<String, Object> buildHeaders() {

        Bundle bundle = new Bundle();
        Context context = Init.getContext();

        bundle.putString(context.getString(R.string.KA), context.getString(R.string.VA));
        bundle.putString(context.getString(R.string.KXMK), context.getString(R.string.VXMK));

        return CollectionUtils.bundleToMap(bundle);
    }

}
