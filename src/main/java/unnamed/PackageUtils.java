package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ellavik.common.base.BaseApplication;

public class PackageUtils {
    /** The installed package's info, or an empty one when the package is unknown. */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }
}
