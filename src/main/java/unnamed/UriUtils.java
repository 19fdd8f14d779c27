/*
 * Resolves a Uri to a file path: null for a null Uri, the Uri's own path for the file scheme,
 * otherwise the media store DATA column of the first row of a content query.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file path behind a Uri: a file Uri's own path, or the media store's data column. */
public final class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A null cursor, an empty result or a query that throws all fall back to the Uri's own
        // path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return uri.getPath();
        }
        return uri.getPath();
    }

    public static String getRealPath(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
