// Stand-in for the ad library's AdmobApi (com.welvora.library): the ad-unit ids per placement name, read from
// the JSON list the app hands to AsyncSplash (no server is asked).
package com.welvora.library.ads.admob;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdmobApi {
    private static AdmobApi instance;
    private final Map<String, ArrayList<String>> idsByName = new HashMap<>();

    public static synchronized AdmobApi getInstance() {
        if (instance == null) instance = new AdmobApi();
        return instance;
    }

    /** Reads `adsJson`, a JSON array of {"name", "ads_id"} entries. */
    public void init(Context context, String linkServer, String appId, String adsJson) {
        idsByName.clear();
        try {
            JSONArray entries = new JSONArray(adsJson);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String name = entry.optString("name");
                ArrayList<String> ids = idsByName.get(name);
                if (ids == null) idsByName.put(name, ids = new ArrayList<>());
                ids.add(entry.optString("ads_id"));
            }
        } catch (JSONException e) {
            Log.w("AdmobApi", "unreadable ads list", e);
        }
    }

    public ArrayList<String> getListIDByName(String name) {
        ArrayList<String> ids = idsByName.get(name);
        return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }
}
