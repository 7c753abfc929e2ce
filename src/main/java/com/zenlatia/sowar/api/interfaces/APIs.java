/*
 * Declares the Retrofit endpoints the services call: two GETs that take their request headers from
 * the caller, and one POST whose body object is serialized by the converter of the Retrofit
 * instance that builds this interface.
 */
package com.zenlatia.sowar.api.interfaces;

import com.zenlatia.sowar.api.entity.AlbumsResponse;
import com.zenlatia.sowar.api.entity.AwesomeAppsResponse;
import com.zenlatia.sowar.api.entity.PhotosResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface APIs {

    @GET("account/zenlatia/albums")
    @Headers("Accept: application/json")
    Call<AlbumsResponse> getAlbums(@HeaderMap Map<String, Object> header);

    /**
     * The album id fills the {album_id} path segment, which Retrofit URL-encodes by default.
     */
    @GET("album/{album_id}/images")
    Call<PhotosResponse> getAlbumPhotos(@Path("album_id") String albumId, @HeaderMap Map<String, Object> header);

    @POST("AwesomeApps/json.php")
    Call<AwesomeAppsResponse> getAwesomeApps(@Body Object body);
}
