/*
 * Drives the apply form's picker fields under Robolectric and checks both the text each field
 * shows and the value its FormGroupView reports from getContent. Each test opens the apply screen
 * with open(1) and takes one group by number. It taps that group's picker view, answers the dialog
 * or started activity that appears, and idles the main looper so posted callbacks run before the
 * asserts. The pick helper answers the address and cascader dialogs, each of which is walked
 * through three levels in turn. The file test also signs in and compares the server store's
 * uploads list before and after the chosen file comes back.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaro.position.PositionTestBase;
import com.renrarel.jwform.AutoInputActivity;
import com.renrarel.jwform.formview.FormGroupView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.R;

/** The apply form's picker fields: auto-complete, address, cascader, date/time, file. */
public class JobApplyFieldsTest extends PositionTestBase {

    /** Picks the item of this name in the newest single-choice dialog. */
    private static void pick(String name) {
        // Reads the most recently shown alert dialog, so it must be called right after the tap or
        // earlier pick that opened the dialog being answered.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            // contentEquals compares character content, so a styled CharSequence still matches a
            // plain name; when names repeat, the first match wins.
            if (name.contentEquals(items[i])) {
                dialog.clickOnItem(i);
                // Idling runs the work the click posted, which in the address and cascader flows
                // shows the next level's dialog before the caller reads it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Throwing here stops a test from going on with nothing picked when the expected option is
        // absent.
        throw new AssertionError("no item " + name);
    }

    @Test
    public void anAutoInputSearchesTheApiAndFillsTheField() throws Exception {
        JobApplyActivity activity = open(1);
        FormGroupView major = group(activity, 7);
        TextView text = major.findViewById(R.id.auto_input_text);
        text.performClick();
        // Tapping the text starts AutoInputActivity; started() returns that activity so its search
        // box can be typed into.
        AutoInputActivity input = started();
        ((EditText) input.findViewById(R.id.auto_input_top_edit)).setText("计算");
        RecyclerView list = input.findViewById(R.id.auto_recyclerview);
        // Typing the query starts the lookup, and the test goes on only once the adapter holds
        // exactly two rows, so a change in how many entries match this query breaks here.
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, "计算数学").performClick();
        // The title bar's right text confirms the choice; idling lets the result reach the form
        // and the input activity finish.
        input.titleView.mRightText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.isFinishing());
        assertEquals("计算数学", text.getText().toString());
        assertEquals("计算数学", major.getContent().get("major"));
    }

    @Test
    public void theAddressIsPickedLevelByLevelFromTheCityAsset() {
        JobApplyActivity activity = open(1);
        FormGroupView address = group(activity, 18);
        address.findViewById(R.id.city_text_view).performClick();
        // The first option at each level is taken, so the test follows whatever order the city
        // asset lists instead of fixed names.
        CharSequence[] provinces = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        String province = provinces[0].toString();
        pick(province);
        String city = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString();
        pick(city);
        String district = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString();
        pick(district);
        // The stored value joins the three levels with a full-width slash while the shown text
        // uses an ASCII slash, so the two asserts check different separators.
        assertEquals(province + "／" + city + "／" + district, address.getContent().get("address"));
        assertEquals(province + "/" + city + "/" + district,
                ((TextView) address.findViewById(R.id.city_text_view)).getText().toString());
    }

    @Test
    public void theCascaderOffersTheApiOptions() throws Exception {
        JobApplyActivity activity = open(1);
        FormGroupView position = group(activity, 19);
        position.findViewById(R.id.cascade_text_view).performClick();
        // The cascader's options come from the API, so its first dialog may show only after the
        // request returns; the condition waits until an alert dialog exists and is showing.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pick("技术");
        pick("后端开发");
        pick("Java开发");
        assertEquals("技术／后端开发／Java开发", position.getContent().get("position_type"));
    }

    @Test
    public void aDateAndTimeArePicked() {
        JobApplyActivity activity = open(1);
        FormGroupView time = group(activity, 17);
        time.findViewById(R.id.date_time_text_view).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 shows as 06 in the text checked below.
        date.updateDate(2025, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens a time picker, which is the latest dialog once the looper has
        // run.
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(9, 30);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-06-01 09:30", ((TextView) time.findViewById(R.id.date_time_text_view)).getText().toString());
        // interview_time is stored as epoch milliseconds and read back through a Calendar in the
        // default time zone; year and minute are compared with what was picked.
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(Long.parseLong(time.getContent().get("interview_time")));
        assertEquals(2025, picked.get(Calendar.YEAR));
        assertEquals(30, picked.get(Calendar.MINUTE));
    }

    @Test
    public void aChosenFileReachesItsGroupAndIsUploaded() throws Exception {
        signIn();
        JobApplyActivity activity = open(1);
        FormGroupView resume = group(activity, 21);
        resume.findViewById(R.id.select_file).performClick();
        // Tapping select_file starts a chooser for a result, and its request code equals the
        // group's number 21.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent chooser = started.intent;
        assertEquals(21, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A three-byte file named resume.pdf is written so the upload has real content to read.
        File file = new File(Files.createTempDirectory("pick").toFile(), "resume.pdf");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The uploads count is read before the result arrives, so the later check sees exactly one
        // new record.
        int before = server.store().list("uploads").size();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The resume value reads as an empty JSON array until the upload finishes, so the test
        // waits for it to change.
        await(() -> !"[]".equals(resume.getContent().get("resume")));
        assertEquals(before + 1, server.store().list("uploads").size());
        // The new record sits at index before, and its key must appear inside the group's resume
        // value.
        String key = server.store().list("uploads").get(before).getAsJsonObject().get("key").getAsString();
        assertTrue(resume.getContent().get("resume").contains(key));
    }
}
