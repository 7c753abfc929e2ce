/*
 * Gson model of a reply whose "info" array is read into a list of AwesomeApp; the list stays null
 * when that key is absent.
 */
package com.zenlatia.sowar.api.entity;

import com.zenlatia.sowar.model.awesome.apps.AwesomeApp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwesomeAppsResponse {

    @SerializedName("info")
    @Expose
    private List<AwesomeApp> awesomeApps = null;

    public List<AwesomeApp> getAwesomeApps() {
        return awesomeApps;
    }

    public void setAwesomeApps(List<AwesomeApp> awesomeApps) {
        this.awesomeApps = awesomeApps;
    }
}
