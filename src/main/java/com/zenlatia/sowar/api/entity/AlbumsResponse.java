/*
 * Gson model of a reply carrying a numeric status, a success flag and an album list under the JSON
 * key "data"; every field is marked @Expose, so it is also read by a Gson that excludes unexposed
 * fields.
 */
package com.zenlatia.sowar.api.entity;

import com.zenlatia.sowar.model.Album;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<Album> albumsList = null;

    public List<Album> getAlbumsList() {
        return albumsList;
    }

    public void setAlbumsList(List<Album> albumsList) {
        this.albumsList = albumsList;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
