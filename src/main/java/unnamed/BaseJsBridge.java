package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the objects a page calls through WebViewUtils.addJsBridge; subclasses add the
 * JavascriptInterface methods.
 */
public class BaseJsBridge {
    protected final Context context;
    protected final Activity activity;

    public BaseJsBridge(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
