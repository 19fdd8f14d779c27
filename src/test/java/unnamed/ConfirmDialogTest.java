/*
 * Checks ConfirmDialog as shown through the platform AlertDialog. The value a button's listener
 * returns decides whether the dialog closes, the builder's defaults let the negative button
 * dismiss it, and a null cancel text leaves only the confirm button. ShadowAlertDialog gives the
 * latest dialog shown, and the main looper is idled after each click so that posted work runs
 * before isShowing is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Runs once per test method, because JUnit creates a new test instance for each, so every test
     * gets its own set-up Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aButtonClosesTheDialogOnlyWhenItsListenerAgrees() {
        // Single-element arrays let the anonymous listener count calls and read a flag that
        // changes later, because captured locals must be effectively final.
        int[] confirms = {0};
        boolean[] allow = {false};
        ConfirmDialog.Builder.with(activity).setMessage("是否确认删除？").setListener(new ConfirmDialog.Listener() {
            @Override
            public boolean onCancel() {
                return true;
            }

            @Override
            public boolean onConfirm() {
                confirms[0]++;
                return allow[0];
            }
        }).build().show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first click calls onConfirm once, and it returns false, so the dialog stays open.
        assertEquals(1, confirms[0]);
        assertTrue(dialog.isShowing());

        allow[0] = true;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, confirms[0]);
        assertFalse(dialog.isShowing());

        // Built with only a message and no listener, so the negative click below depends on the
        // builder's defaults to close the dialog.
        ConfirmDialog.Builder.with(activity).setMessage("m").show();
        AlertDialog withDefaults = ShadowAlertDialog.getLatestAlertDialog();
        withDefaults.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(withDefaults.isShowing());
    }

    @Test
    public void aNoticeWithoutCancelTextHasOnlyTheConfirmButton() {
        new ConfirmDialog(activity, "已接受面试邀请", null, "确认", new ConfirmDialog.Listener() {
            @Override
            public boolean onCancel() {
                return true;
            }

            @Override
            public boolean onConfirm() {
                return true;
            }
        }).show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Object negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Either the platform creates no negative button or the button exists but is hidden; both
        // count as having no cancel button.
        assertTrue(negative == null || ((android.view.View) negative).getVisibility() != android.view.View.VISIBLE);
    }
}
