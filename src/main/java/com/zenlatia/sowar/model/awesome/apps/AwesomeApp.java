/*
 * Holds one entry of an app listing as Gson maps it from JSON: an id, a name, separate Android and
 * iOS links, an image link and a short description. It implements Serializable so whole instances
 * can be written with Java serialization, and it offers a plain getter and setter for every field.
 */
package com.zenlatia.sowar.model.awesome.apps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwesomeApp implements Serializable {
    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("appName")
    @Expose
    public String appName;
    @SerializedName("appAndroidUrl")
    @Expose
    public String appAndroidUrl;
    @SerializedName("appiOSUrl")
    @Expose
    public String appiOSUrl;
    @SerializedName("appImageUrl")
    @Expose
    public String appImageUrl;
    @SerializedName("appShortDescription")
    @Expose
    public String appShortDescription;

    public String getAppAndroidUrl() {
        return appAndroidUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppShortDescription() {
        return appShortDescription;
    }

    public String getAppiOSUrl() {
        return appiOSUrl;
    }

    public void setAppAndroidUrl(String appAndroidUrl) {
        this.appAndroidUrl = appAndroidUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppShortDescription(String appShortDescription) {
        this.appShortDescription = appShortDescription;
    }

    public void setAppiOSUrl(String appiOSUrl) {
        this.appiOSUrl = appiOSUrl;
    }

}
