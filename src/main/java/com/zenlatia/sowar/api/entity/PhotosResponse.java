/*
 * Gson model of a reply carrying a numeric status, a success flag and a list of Photo under the
 * JSON key "data".
 */
package com.zenlatia.sowar.api.entity;

import com.zenlatia.sowar.model.Photo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotosResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Named photosList in Java but read from "data"; it stays null when the reply has no such key,
     * so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Photo> photosList = null;

    public List<Photo> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<Photo> photosList) {
        this.photosList = photosList;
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
