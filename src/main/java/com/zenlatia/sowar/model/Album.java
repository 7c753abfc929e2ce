/*
 * Holds an album's id and title as Gson reads them from the id and title keys of the reply. Each
 * stays null when its key is absent, and only the title can be changed afterwards.
 */
package com.zenlatia.sowar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One album of an albums reply, filled by Gson. Serializable, so it travels in intent extras and
 * fragment arguments.
 */
public class Album implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
