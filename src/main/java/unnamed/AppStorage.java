package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ellavik.common.base.BaseApplication;

import java.io.File;

/** Where the avatar photo and its crop are kept, and the camera's content Uri for a file there. */
public class AppStorage {
    public static String getCacheDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath();
    }

    public static Uri getOutputUri(File file) {
        Context context = BaseApplication.getInstance();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
