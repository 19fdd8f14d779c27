package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ellavik.common.base.BaseApplication;

import java.io.File;

/** Where the avatar editor keeps its camera, crop and compressed pictures. */
public class StorageUtils {

    public static String getTempDir() {
        return new File(BaseApplication.getInstance().getCacheDir(), "images").getAbsolutePath();
    }

    /** A content uri the camera app may write to (FileProvider "<package>.fileprovider"). */
    public static Uri getFileUri(File file) {
        BaseApplication app = BaseApplication.getInstance();
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
    }

    /** The compressed copy of a picture, beside it. */
    public static String getCompressedPath(String path) {
        return path + "_compressed.jpg";
    }
}
