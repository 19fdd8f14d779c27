/*
 * Adds up the bytes under a path by recursing into folders. It also formats a byte count as B, KB
 * or MB with one decimal.
 */
package unnamed;

import java.io.File;
import java.util.Locale;

public class FileSizeUtils {
    /** Bytes of all files under the folder (0 for a missing folder). */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be listed, and that folder then counts as
        // 0 bytes.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        // Each unit divides by 1024 once more: 1536 bytes gives 1.5KB, and 1,572,864 bytes gives
        // 1.5MB.
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
