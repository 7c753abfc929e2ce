/*
 * Carries the seven remote-config strings as one serializable value. getDefaultValues supplies the
 * fallback map registered with Firebase. saveFetchedValues copies the current values out of
 * FirebaseRemoteConfig into this object's fields and writes a copy to a file, which
 * getStoredValues reads back. The static instance is the shared copy that RemoteConfigManager
 * fills and other code reads through the getters. Every key is a string resource, so the defaults
 * map and the reads in saveFetchedValues use the same resource id for the same field.
 */
package com.zenlatia.sowar.firebase.remote.config.model;

import android.content.Context;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.model.callback.ConfigValuesSaveCallback;
import com.zenlatia.sowar.util.FileUtil;
import com.zenlatia.sowar.util.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Serializable; saveFetchedValues passes a built instance of it to FileUtil.write.
 */
public class ConfigDefaultValue implements Serializable {
    public String baseUrl;
    public String secondaryAid;
    public String tertiaryAid;
    public String autValue;
    public String aumValue;
    public String siatcValue;
    public String afuoValue;

    /**
     * The shared copy handed out by getInstance. Its fields are overwritten each time
     * saveFetchedValues runs on it.
     */
    public static ConfigDefaultValue instance;

    public ConfigDefaultValue() {
    }

    /**
     * Used by Builder.build. It takes the seven values in the same order as the fields are
     * declared.
     */
    public ConfigDefaultValue(String baseUrl, String secondaryAid, String tertiaryAid, String autValue,
                              String aumValue, String siatcValue, String afuoValue) {
        this.baseUrl = baseUrl;
        this.secondaryAid = secondaryAid;
        this.tertiaryAid = tertiaryAid;
        this.autValue = autValue;
        this.aumValue = aumValue;
        this.siatcValue = siatcValue;
        this.afuoValue = afuoValue;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ConfigDefaultValue getInstance() {
        if (instance == null) {
            instance = new ConfigDefaultValue();
        }
        return instance;
    }

    public Map<String, Object> getDefaultValues() {
        // Every key and most values come from resources reached through Init's context, so that
        // context must exist before RemoteConfigManager.init calls this.
        Context context = Init.getContext();

        Map<String, Object> defaultValues = new HashMap<>();
        defaultValues.put(context.getString(R.string.KBU), context.getString(R.string.BU));
        defaultValues.put(context.getString(R.string.KI1), context.getString(R.string.VI1));
        defaultValues.put(context.getString(R.string.KI2), context.getString(R.string.VI2));
        // The two message strings default to empty text. They only become non-empty when the
        // server supplies values for these keys.
        defaultValues.put(context.getString(R.string.KAUT), "");
        defaultValues.put(context.getString(R.string.KAUM), "");
        // The last two defaults are numbers kept as strings; getSIATC and getAFUO return them as
        // text, so callers must parse them themselves.
        defaultValues.put(context.getString(R.string.KSIATC), "6");
        defaultValues.put(context.getString(R.string.KAFUO), "0");

        return defaultValues;
    }

    public void saveFetchedValues(FirebaseRemoteConfig remoteConfig, ConfigValuesSaveCallback callback) {
        // Each getString returns the value Firebase currently serves for the key, falling back to
        // the default registered in init. So when init calls this, the fields receive the defaults
        // map's values.
        this.baseUrl = remoteConfig.getString(Init.getContext().getString(R.string.KBU));
        this.secondaryAid = remoteConfig.getString(Init.getContext().getString(R.string.KI1));
        this.tertiaryAid = remoteConfig.getString(Init.getContext().getString(R.string.KI2));
        this.autValue = remoteConfig.getString(Init.getContext().getString(R.string.KAUT));
        this.aumValue = remoteConfig.getString(Init.getContext().getString(R.string.KAUM));
        this.siatcValue = remoteConfig.getString(Init.getContext().getString(R.string.KSIATC));
        this.afuoValue = remoteConfig.getString(Init.getContext().getString(R.string.KAFUO));

        // The file gets a separate object built from the seven values just stored, so the written
        // data mirrors this instance's fields at this point.
        ConfigDefaultValue configDefaultValue = ConfigDefaultValue.builder()
                .bU(baseUrl)
                .sAID(secondaryAid)
                .tAID(tertiaryAid)
                .aUT(autValue)
                .aUM(aumValue)
                .sIATC(siatcValue)
                .aFUO(afuoValue)
                .build();

        boolean isWriteSuccess = FileUtil.write(Init.getContext(), configDefaultValue, FileUtil.REMOTE_CONFIG_FILE_NAME);

        // The callback runs only when the write reports success. On failure the fields still hold
        // the new values, but the caller is never notified.
        if (isWriteSuccess) {
            callback.onSaveSuccess();
        }
    }

    public Map<String, Object> getStoredValues() {
        // Returns whatever FileUtil.read gives for the file written by saveFetchedValues; reading
        // it does not change this object's fields.
        return FileUtil.read(Init.getContext(), FileUtil.REMOTE_CONFIG_FILE_NAME);
    }

    public boolean hasConfigMessage() {
        // Needs both AUT and AUM to pass the Utils.isNullOrEmpty check; one of them passing alone
        // gives false.
        return !Utils.isNullOrEmpty(autValue) && !Utils.isNullOrEmpty(aumValue);
    }

    public String getAFUO() {
        return afuoValue;
    }

    public String getAUM() {
        return aumValue;
    }

    public String getAUT() {
        return autValue;
    }

    public String getBU() {
        return baseUrl;
    }

    public String getSAID() {
        return secondaryAid;
    }

    public String getSIATC() {
        return siatcValue;
    }

    public String getTAID() {
        return tertiaryAid;
    }

    public void setAFUO(String afuoValue) {
        this.afuoValue = afuoValue;
    }

    public void setAUM(String aumValue) {
        this.aumValue = aumValue;
    }

    public void setAUT(String autValue) {
        this.autValue = autValue;
    }

    public void setBU(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setSAID(String secondaryAid) {
        this.secondaryAid = secondaryAid;
    }

    public void setSIATC(String siatcValue) {
        this.siatcValue = siatcValue;
    }

    public void setTAID(String tertiaryAid) {
        this.tertiaryAid = tertiaryAid;
    }

    /**
     * Collects the same seven values through chained setters named like the getters. build hands
     * them to the full constructor, and any value never set stays null.
     */
    public static class Builder {
        public String baseUrl;
        public String secondaryAid;
        public String tertiaryAid;
        public String autValue;
        public String aumValue;
        public String siatcValue;
        public String afuoValue;

        public Builder aFUO(String afuoValue) {
            this.afuoValue = afuoValue;
            return this;
        }

        public Builder aUM(String aumValue) {
            this.aumValue = aumValue;
            return this;
        }

        public Builder aUT(String autValue) {
            this.autValue = autValue;
            return this;
        }

        public Builder bU(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ConfigDefaultValue build() {
            return new ConfigDefaultValue(baseUrl, secondaryAid, tertiaryAid, autValue, aumValue, siatcValue,
                    afuoValue);
        }

        public Builder sAID(String secondaryAid) {
            this.secondaryAid = secondaryAid;
            return this;
        }

        public Builder sIATC(String siatcValue) {
            this.siatcValue = siatcValue;
            return this;
        }

        public Builder tAID(String tertiaryAid) {
            this.tertiaryAid = tertiaryAid;
            return this;
        }

        /**
         * Lists the builder's values under the short setter names rather than the field names.
         */
        @Override
        public String toString() {
            return "ConfigDefaultValue.Builder(bU=" + baseUrl + ", sAID=" + secondaryAid + ", tAID=" + tertiaryAid
                    + ", aUT=" + autValue + ", aUM=" + aumValue + ", sIATC=" + siatcValue + ", aFUO=" + afuoValue
                    + ")";
        }
    }
}
