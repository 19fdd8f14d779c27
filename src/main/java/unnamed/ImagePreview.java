package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the big-picture viewer (com.ellavik.jwcommon.ui.ImagePreviewActivity) on the picture at
 * index of urls, with extras "image_urls" (ArrayList of String) and "image_index". The anchor view
 * is where the picture is shown small.
 */
public class ImagePreview {

    public static final String EXTRA_URLS = "image_urls";
    public static final String EXTRA_INDEX = "image_index";

    public static void show(Context context, View anchor, List<String> urls, int index) {
        Intent intent = new Intent().setClassName(context, "com.ellavik.jwcommon.ui.ImagePreviewActivity")
                .putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls))
                .putExtra(EXTRA_INDEX, Math.max(index, 0));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
