// Stand-in for the ad library's RemoteConfigHelper (com.welvora.library, over Firebase Remote Config): answers
// from an in-memory map that starts empty (false, 0, ""), which only a test's own call to setValue fills.
// A fetch is done at once.
package com.welvora.library.Utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigHelper {
    public static final String show_all_ads = "show_all_ads";
    public static final String interval_between_interstitial = "interval_between_interstitial";
    public static final String interval_interstitial_from_start = "interval_interstitial_from_start";
    public static final String rate_aoa_inter_splash = "rate_aoa_inter_splash";

    public interface IOnFetchDone {
        void onFetchDone();
    }

    private static RemoteConfigHelper instance;
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized RemoteConfigHelper getInstance() {
        if (instance == null) instance = new RemoteConfigHelper();
        return instance;
    }

    public void fetchAllKeysAndTypes(Context context, IOnFetchDone onFetchDone) {
        onFetchDone.onFetchDone();
    }

    public boolean get_config(Context context, String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    public long get_config_long(Context context, String key) {
        Object value = values.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String get_config_string(Context context, String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    /** For tests only: sets a remote value; null removes it. */
    public void setValue(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    /** For tests only: empties the map again. */
    public void clear() {
        values.clear();
    }
}
