/*
 * Wraps the app's private "Sowar" SharedPreferences. It stores a favourites list of Photo objects
 * as one JSON array, a gallery name and arbitrary boolean flags. Changing favourites is a
 * read-modify-write: getFavorites parses the whole array, the method edits that copy, and
 * saveFavorites rewrites the whole array. The editor kept in preferencesEditor commits
 * synchronously, while setPreferences uses a fresh editor and applies asynchronously.
 */
package com.zenlatia.sowar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.model.Photo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrefManager {
    public static final String KEY_SHOWCASE_AWESOME_APPS_LEARNED = "key_showcase_awesome_apps_learned";
    /**
     * Process-wide instance: the first caller's context builds it, and contexts passed in later
     * calls are not used.
     */
    public static PrefManager instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * The editor is kept open for reuse by the commit-based setters, which is the lint warning
     * this suppresses.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefManager(@NonNull Context context) {
        preferences = context.getSharedPreferences("Sowar", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    public static PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        }
        return instance;
    }

    public void addFavorite(Photo picture) {
        List<Photo> favorites = getFavorites();
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        if (favorites.isEmpty()) {
            favorites.add(picture);
        } else {
            for (int i = 0; i < favorites.size() && favorites.get(i) != picture; i++) {
                favorites.add(picture);
            }
        }
        // Removes duplicates through a HashSet, which relies on Photo.equals and hashCode and does
        // not keep list order, so saved favourites can come back in a different order.
        final Set<Photo> userSet = new HashSet<>(favorites);
        favorites.clear();
        favorites.addAll(userSet);
        saveFavorites(favorites);
    }

    public List<Photo> getFavorites() {
        List<Photo> list = new ArrayList<>();
        // Returns an empty list when the key is absent or the stored JSON parses to null. The
        // array is copied out of Arrays.asList, so callers get a list they can add to and remove
        // from.
        if (preferences.contains("Pictures_Favorite")) {
            String jsonFavorites = preferences.getString("Pictures_Favorite", null);
            Gson gson = new Gson();
            Photo[] favoriteItems = gson.fromJson(jsonFavorites, Photo[].class);
            if (favoriteItems != null) {
                List<Photo> pictures = Arrays.asList(favoriteItems);
                list = new ArrayList<>(pictures);
            }
        }
        return list;
    }

    public List<String> getFavoritesUrls() {
        List<Photo> favorites = getFavorites();
        if (favorites.isEmpty()) return new ArrayList<>();

        List<String> urls = new ArrayList<>();
        // One link per favourite, in the order of the stored list; a photo without a link adds
        // null.
        for (int i = 0; i < favorites.size(); i++) {
            urls.add(favorites.get(i).getLink());
        }
        return urls;
    }

    public String getGalleryName() {
        // Falls back to AppConst.SDCARD_DIR_NAME until setGalleryName stores a name.
        return preferences.getString("gallery_name", AppConst.SDCARD_DIR_NAME);
    }

    public boolean getPreferences(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void removeFavorite(Photo media) {
        List<Photo> favorites = getFavorites();
        if (favorites == null) return;

        for (int i = 0; i < favorites.size(); i++) {
            // Matching is by link, ignoring case, so every entry with that link goes: removing
            // "A.JPG" drops both "A.jpg" and "a.jpg". A stored favourite with a null link throws
            // NullPointerException here.
            if (favorites.get(i).getLink().equalsIgnoreCase(media.getLink())) {
                favorites.remove(i);
                // stay on this index so the element that moved into it is checked too
                i--;
            }
        }
        final Set<Photo> userSet = new HashSet<>(favorites);
        favorites.clear();
        favorites.addAll(userSet);
        saveFavorites(favorites);
    }

    public void saveFavorites(List<Photo> favorites) {
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        preferencesEditor.putString("Pictures_Favorite", jsonFavorites);
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        preferencesEditor.commit();
    }

    public void setGalleryName(String galleryName) {
        preferencesEditor.putString("gallery_name", galleryName);
        preferencesEditor.commit();
    }

    public void setPreferences(String key, boolean value) {
        // Uses its own editor with apply, so the disk write is asynchronous, though getPreferences
        // sees the new value at once.
        SharedPreferences.Editor userData = preferences.edit();
        userData.putBoolean(key, value);
        userData.apply();
    }
}
