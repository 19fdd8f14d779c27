package unnamed;

import com.ellavik.common.base.BaseApplication;

import java.io.File;

public class FilePathUtils {
    /** The app's own cache folder for downloaded and compressed files. */
    public static String getCachePath() {
        return new File(BaseApplication.getInstance().getFilesDir(), "cache").getAbsolutePath();
    }
}
