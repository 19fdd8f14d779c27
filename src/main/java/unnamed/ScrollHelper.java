/*
 * On each global layout pass, scrolls the view down by however far the focused field's bottom sits
 * below the visible window frame. attach() starts this and detach() removes the listener again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps the focused field of a scrolling form in sight when the soft keyboard takes the screen's lower part. */
public class ScrollHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View scrollView;

    public ScrollHelper(Activity activity, View scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void attach() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View focused = activity.getCurrentFocus();
        if (focused == null) return;
        Rect visible = new Rect();
        scrollView.getWindowVisibleDisplayFrame(visible);
        Rect field = new Rect();
        focused.getGlobalVisibleRect(field);
        // For example, a frame bottom of 1200 and a field bottom of 1350 give scrollBy(0, 150). It
        // only scrolls down, never back up.
        if (field.bottom > visible.bottom) scrollView.scrollBy(0, field.bottom - visible.bottom);
    }
}
