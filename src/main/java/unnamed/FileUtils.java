/*
 * Creates and deletes paths through java.io.File. It reads a picked document's name and size from
 * the content resolver's OpenableColumns. When the query gives nothing, it falls back to the Uri
 * itself. createDir and deleteFile delegate to mkdirs and delete.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/** Files and directories by path, and what a picked document's Uri says of its name, size and type. */
public final class FileUtils {

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        // A directory that already exists counts as success, and mkdirs also creates any missing
        // parents.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(String path) {
        return mkdirs(path);
    }

    public static boolean delete(String path) {
        // Removes only a single file or an empty directory; a null path gives false.
        return path != null && new File(path).delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static String getFileNameByUri(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        return name != null ? name : uri.getLastPathSegment();
    }

    /** Size in bytes; 0 when unknown. */
    public static long getFileSize(Context context, Uri uri) {
        String size = queryColumn(context, uri, OpenableColumns.SIZE);
        if (size != null) {
            return Long.parseLong(size);
        }
        // A file Uri is measured on disk. Any other scheme without a SIZE value gives 0.
        return "file".equals(uri.getScheme()) ? new File(uri.getPath()).length() : 0;
    }

    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return type != null ? type : "application/octet-stream";
    }

    /** The name's extension after its last dot, in lower case ("" without one). */
    public static String getFileExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // For example, "Report.PDF" gives "pdf"; toLowerCase uses the default locale.
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        // try-with-resources closes the cursor. A null cursor, no row or a null value in the first
        // column makes the method return null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
