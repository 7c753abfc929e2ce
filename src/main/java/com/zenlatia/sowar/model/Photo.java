/*
 * Carries a photo's link and pixel size from the reply. Identity rests on the link alone, and
 * equals and hashCode agree on that.
 */
package com.zenlatia.sowar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of an album, filled by Gson. Two photos are equal when their links are, which is what
 * the favorites de-duplication in PrefManager relies on.
 */
public class Photo implements Serializable {

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("width")
    @Expose
    private int width;

    @SerializedName("height")
    @Expose
    private int height;

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        // Width and height are ignored, and two photos with null links are equal; the instanceof
        // check lets a subclass compare equal too.
        return link != null ? link.equals(((Photo) o).link) : ((Photo) o).link == null;
    }

    @Override
    public int hashCode() {
        return link != null ? link.hashCode() : 0;
    }
}
