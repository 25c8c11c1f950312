/*
 * Stores each list as a JSON array string under its own key in the private DataPreferences file. A
 * missing key reads as "[]", giving an empty list.
 */
package com.gt.videostatuspro.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite video ids and the liked video ids in SharedPreferences.
 */
public class DataPreferences {
    private static final String FAVOURITE_LIST = "favourite_list";
    private static final String LIKE_LIST = "like_list";
    private final SharedPreferences preferences;

    public DataPreferences(Context context) {
        preferences = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
    }

    public List<String> getFavouriteList() {
        return read(FAVOURITE_LIST);
    }

    public void storeFavouriteList(List<String> list) {
        write(FAVOURITE_LIST, list);
    }

    public List<String> getLikeList() {
        return read(LIKE_LIST);
    }

    public void storeLikeList(List<String> list) {
        write(LIKE_LIST, list);
    }

    /**
     * Each read parses the string anew and returns a new list. A caller changes its own copy and
     * must store it back for the change to last.
     */
    private List<String> read(String key) {
        return new Gson().fromJson(preferences.getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    private void write(String key, List<String> list) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the new list.
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
