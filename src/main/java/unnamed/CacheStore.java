/*
 * Wraps one private SharedPreferences file named in the constructor; writes use apply, so they
 * return at once while the file is saved in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellavik.common.base.BaseApplication;

/**
 * A named SharedPreferences file of the application.
 */
public class CacheStore {

    private final SharedPreferences preferences;

    public CacheStore(String name) {
        preferences = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Missing keys read as 0, so a stored 0 and no value look alike.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
