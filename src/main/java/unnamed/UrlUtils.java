package unnamed;

import android.net.Uri;

/** Adds a query parameter to a url (encoded), after those it already has. */
public final class UrlUtils {

    public static String appendParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static String appendQuery(String url, String key, String value) {
        return appendParam(url, key, value);
    }
}
