/*
 * Runs the apply form under Robolectric, opened through its route with an apply id, and checks the
 * backend's form_answers and uploads records afterwards. Form 3 covers sending and the
 * required-field case. Form 1 covers the per-field rules, reopening a sent answer and an image
 * upload. Fields are reached through their FormGroupView by logic id, and labels and options
 * through a recursive search of the view tree.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.quasaro.position.PositionTestBase;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrarel.jwform.adapter.SelectImageAdapter;
import com.renrarel.jwform.formview.FormGroupView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

import unnamed.PositionResources;
import unnamed.R;

/** The apply form (/position/apply) against the forms the backend stand-in describes. */
public class JobApplyActivityTest extends PositionTestBase {

    /**
     * Idles after the click, so the submit request and its result are handled before the
     * assertions.
     */
    private static void submit(JobApplyActivity activity) {
        activity.findViewById(PositionResources.ResourceIds.apply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the tree depth first for the first TextView whose text equals the string.
     * Checkboxes and radio buttons count too, being TextViews. It returns null when nothing
     * matches, which tests use to prove a label is gone.
     */
    private static View child(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                View found = child((ViewGroup) view, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void answersAreSentAndTheScreenCloses() {
        JobApplyActivity activity = open(3);
        // A text reading 薪酬咨询 is somewhere in the window once form 3 is built.
        assertTrue(child((ViewGroup) activity.getWindow().getDecorView(), "薪酬咨询") != null);
        ((EditText) group(activity, 1).findViewById(R.id.form_simple_text)).setText("13800000001");
        submit(activity);
        // Exactly one record is written, and group 1's text is stored under the key contact.
        JsonArray answers = server.store().list("form_answers");
        assertEquals(1, answers.size());
        assertEquals("13800000001", answers.get(0).getAsJsonObject().getAsJsonObject("answers").get("contact").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingRequiredAnswerIsRefused() {
        JobApplyActivity activity = open(3);
        submit(activity);
        // With the required field empty, nothing is written, the screen stays open, and group 1
        // shows its required label.
        assertEquals(0, server.store().list("form_answers").size());
        assertFalse(activity.isFinishing());
        assertTrue(child(group(activity, 1), "请填写此项").isShown());
    }

    @Test
    public void formRules() {
        JobApplyActivity activity = open(1);
        // A regex failure blocks the field, a match passes it.
        FormGroupView phone = group(activity, 2);
        ((EditText) phone.findViewById(R.id.form_simple_text)).setText("12345");
        // validate() returns the result and also shows the group's error text.
        assertFalse(phone.validate());
        assertTrue(child(phone, "请输入正确的手机号").isShown());
        ((EditText) phone.findViewById(R.id.form_simple_text)).setText("13812345678");
        assertTrue(phone.validate());
        // An e-mail address may have a subdomain, but needs a dot after the @.
        FormGroupView email = group(activity, 4);
        ((EditText) email.findViewById(R.id.form_simple_text)).setText("hr@mail.example.com");
        assertTrue(email.validate());
        ((EditText) email.findViewById(R.id.form_simple_text)).setText("hr@example");
        assertFalse(email.validate());

        // A field shown by an option starts hidden; hiding it again clears its value.
        FormGroupView years = group(activity, 10);
        // Group 10 starts hidden and appears only when group 9's 有 option is picked.
        assertEquals(View.GONE, years.getVisibility());
        FormGroupView experience = group(activity, 9);
        ((CompoundButton) child(experience, "有")).performClick();
        assertEquals(View.VISIBLE, years.getVisibility());
        // A number field compares decimals with its bounds (0–40) as they are typed.
        ((EditText) years.findViewById(R.id.form_simple_text)).setText("40.5");
        assertTrue(child(years, "不能大于40").isShown());
        ((EditText) years.findViewById(R.id.form_simple_text)).setText("2.5");
        assertTrue(years.validate());
        // A valid value removes the error label from the tree, so the search finds nothing.
        assertTrue(child(years, "不能大于40") == null);
        ((CompoundButton) child(experience, "无")).performClick();
        assertEquals(View.GONE, years.getVisibility());
        // Picking 无 hides group 10 again and its work_years content becomes an empty string.
        assertEquals("", years.getContent().get("work_years"));

        // At the max count the unchecked boxes are disabled.
        FormGroupView skills = group(activity, 13);
        ((CheckBox) child(skills, "Java")).performClick();
        ((CheckBox) child(skills, "Kotlin")).performClick();
        // After two picks the remaining box is disabled, while the checked ones stay enabled so
        // they can be cleared.
        assertFalse(child(skills, "Python").isEnabled());
        assertTrue(child(skills, "Java").isEnabled());

        // Reopened after it was sent, the form shows the field that the drop-down's answer (博士) links.
        signIn();
        // Seeds an earlier answer for unit 1 by user 1, signed in just above, so the reopened form
        // is filled from it.
        com.google.gson.JsonObject sent = new com.google.gson.JsonObject();
        sent.addProperty("unit_id", 1);
        sent.addProperty("user_id", 1);
        sent.add("answers", com.google.gson.JsonParser.parseString("{\"education\":\"4\",\"tutor\":\"王老师\",\"languages\":\"en,ja\"}"));
        server.store().add("form_answers", sent);
        JobApplyActivity reopened = open(1);
        // With 博士 selected from the saved education value, the group it links, 12, is shown with
        // its saved tutor.
        assertTrue(child(group(reopened, 11), "博士").isShown());
        assertTrue(group(reopened, 12).isShown());
        assertEquals("王老师", group(reopened, 12).getContent().get("tutor"));
        // A multiple choice shows the labels and sends the values again.
        assertEquals("英语,日语", ((TextView) group(reopened, 14).findViewById(R.id.drop_down_text_view)).getText().toString());
        assertEquals("en,ja", group(reopened, 14).getContent().get("languages"));
    }

    @Test
    public void aPickedImageIsUploadedAndAnswered() throws Exception {
        JobApplyActivity activity = open(1);
        FormGroupView photo = group(activity, 20);
        RecyclerView thumbnails = photo.findViewById(R.id.rv_select_image);
        SelectImageAdapter adapter = (SelectImageAdapter) thumbnails.getAdapter();
        File image = File.createTempFile("photo", ".jpg");
        // Writes a real 8 by 8 JPEG to disk, so the upload has a file to send and the thumbnail
        // can decode it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", image);
        LocalMedia media = LocalMedia.generateLocalMedia(image.getPath(), "image/jpeg");
        media.setRealPath(image.getPath());
        media.setFileName("photo.jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        int before = server.store().list("uploads").size();
        // Hands the picked media straight to the adapter's picker callback, skipping the picker
        // screen. The upload runs asynchronously, so the test waits until the adapter records a
        // file.
        adapter.getListener().onResult(picked);
        await(() -> !adapter.getFileList().isEmpty());
        assertEquals(before + 1, server.store().list("uploads").size());
        String key = server.store().list("uploads").get(before).getAsJsonObject().get("key").getAsString();
        // The store records the upload's key under forform/file/, and the photo answer includes
        // that key.
        assertTrue(key.startsWith("forform/file/"));
        assertTrue(photo.getContent().get("photo").contains(key));
        // the thumbnail shows the file the server serves at its link
        await(() -> {
            // Each try lays the list out 800 pixels high, so row 0 exists. The wait ends once its
            // image view holds a drawable.
            layOut(thumbnails, 800);
            return ((ImageView) thumbnails.getChildAt(0).findViewById(R.id.form_select_image)).getDrawable() != null;
        });
    }
}
