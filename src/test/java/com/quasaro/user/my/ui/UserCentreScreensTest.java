/*
 * Drives the screens the user centre opens (sign-ups, version, an interview invitation, messages
 * and feedback) against the test backend, with user 1 signed in before each test. Each test starts
 * an activity with Robolectric, idles the main looper so backend replies arrive, then checks views
 * and the server's store. The image flows call the picker's and the compressor's callbacks
 * directly and use await to wait for work done off the main thread.
 */
package com.quasaro.user.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.google.gson.Gson;
import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.user.record.InterviewRecordActivity;
import com.quasaro.user.resume.ui.JobsMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ellavik.jwcommon.weight.UploadImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.ResourceIds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens the user centre opens, against the backend stand-in, signed in as the seed user. */
public class UserCentreScreensTest extends BackendTestBase {

    /**
     * A session for user 1 is opened on the server, and its token and users row are cached, so
     * requests go out as that user.
     */
    @Before
    public void signIn() {
        UserInfoCache.putToken(server.store().signIn(1));
        UserInfoCache.putUser(new Gson().fromJson(server.store().find("users", "id", 1), JwUser.class));
    }

    /**
     * Returns the first adapter-backed RecyclerView under root, found by findRecycler.
     */
    private static RecyclerView list(View root) {
        return findRecycler(root);
    }

    /**
     * Pre-order depth-first search: the view itself if it is a RecyclerView with an adapter, else
     * the first hit among its children in order, else null.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signUpsArePagedFiveAtATime() {
        MySignUpActivity activity = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        idle();
        // The first load shows 5 sign-ups; calling onLoadMore with 1 and 5 must bring the count to
        // 6, so the next request adds exactly one row.
        assertEquals(5, activity.getAdapter().getDataCount());
        activity.onLoadMore(1, 5);
        idle();
        assertEquals(6, activity.getAdapter().getDataCount());
    }

    @Test
    public void versionShowsThePackageVersion() {
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // Only the prefix is checked, so the version number itself may be anything.
        assertTrue(((TextView) activity.findViewById(ResourceIds2.ViewIds.version_text)).getText().toString().startsWith("当前版本 V"));
    }

    @Test
    public void interviewInvitationIsAccepted() {
        // The invitation id 1 is passed in jobs_invited_id, and the screen loads that invitation
        // on idle.
        Intent intent = new Intent().putExtra("jobs_invited_id", 1);
        InterviewRecordActivity activity = Robolectric.buildActivity(InterviewRecordActivity.class, intent).setup().get();
        idle();
        // A pending invitation shows 待处理, with its time in dotted year.month form.
        assertEquals("待处理", ((TextView) activity.findViewById(ResourceIds2.ViewIds.states_text)).getText().toString());
        assertTrue(((TextView) activity.findViewById(ResourceIds2.ViewIds.time_text)).getText().toString().startsWith("2026.12."));
        // Accepting must set the stored status to 2 and hide button_layout.
        activity.findViewById(ResourceIds2.ViewIds.accept_interview_button).performClick();
        idle();
        assertEquals(2, server.store().find("user_interviews", "id", 1).get("status").getAsInt());
        assertEquals(View.GONE, activity.findViewById(ResourceIds2.ViewIds.button_layout).getVisibility());
    }

    @Test
    public void messagesShowTheCategoriesAndTheirMessages() {
        JobsMessageActivity activity = Robolectric.buildActivity(JobsMessageActivity.class).setup().get();
        idle();
        android.view.ViewGroup tops = activity.findViewById(ResourceIds2.ViewIds.jobs_message_item);
        // jobs_message_item must hold three category views and must be the first child of its
        // parent.
        assertEquals(3, tops.getChildCount());
        // The categories stand right under the screen's one title bar.
        assertEquals(tops, ((android.view.ViewGroup) tops.getParent()).getChildAt(0));
        // The third category is opened; its list, found inside the fragment container, is laid out
        // so that row 0 exists.
        tops.getChildAt(2).performClick();
        idle();
        RecyclerView recycler = list(activity.findViewById(ResourceIds2.ViewIds.jobs_message_fragment));
        layOut(recycler, 1920);
        assertTrue(recycler.isShown());
        TextView feedback = recycler.getChildAt(0).findViewById(ResourceIds2.ViewIds.feedback_text);
        assertEquals("邀请你参加面试", feedback.getText().toString());
    }

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextAndImagesIsStored() throws IOException, InterruptedException {
        // Size of the feedback table before the test; a stored submission is appended at this
        // index.
        int before = server.store().list("user_feedback").size();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        EditText content = activity.findViewById(ResourceIds2.ViewIds.et_content);
        // Setting and then clearing the text leaves the field empty after a change, so the submit
        // that follows must store nothing.
        content.setText("x");
        content.setText("");
        activity.findViewById(ResourceIds2.ViewIds.submit_text).performClick();
        idle();
        assertEquals(before, server.store().list("user_feedback").size());

        // the picker's answer: one photo, uploaded to the file store
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getAbsolutePath());
        media.setFileName(photo.getName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        UploadImageView images = activity.findViewById(ResourceIds2.ViewIds.upload_image_view);
        // The picker's result goes straight to the upload adapter's listener; the upload runs off
        // the main thread, so await waits for the image list to fill.
        images.getUploadImageAdapter().getListener().onResult(picked);
        await(() -> !images.getImageList().isEmpty());
        // This customer_uniq_key is what the stored feedback must hold under images.
        String key = images.getImageList().get(0).getCustomer_uniq_key();

        content.setText("希望增加更多实习岗位");
        activity.findViewById(ResourceIds2.ViewIds.submit_text).performClick();
        idle();
        // get(before) reads the row appended by this submit.
        com.google.gson.JsonObject stored = server.store().list("user_feedback").get(before).getAsJsonObject();
        assertEquals("希望增加更多实习岗位", stored.get("content").getAsString());
        assertEquals(key, stored.get("images").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackImagesArePickedCompressedUploadedAndTheTappedOneDeleted() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        UploadImageView images = activity.findViewById(ResourceIds2.ViewIds.upload_image_view);
        // The image grid is laid out so its first cell exists to be clicked; the click opens the
        // picker, whose config is then read from SelectorProviders.
        RecyclerView grid = list(images);
        layOut(grid, 1920);
        grid.getChildAt(0).performClick();
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();

        // Two photos over Luban's 500 KB floor are compressed under new names that keep ".png".
        ArrayList<android.net.Uri> sources = new ArrayList<>();
        // Seeded random noise keeps each 600×600 ARGB bitmap from compressing well as PNG, so each
        // file stays over 500 KB, as checked below; seed 1 makes the sizes repeatable.
        java.util.Random noise = new java.util.Random(1);
        for (int n = 0; n < 2; n++) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 600; y++) {
                for (int x = 0; x < 600; x++) {
                    bitmap.setPixel(x, y, noise.nextInt());
                }
            }
            File photo = new File(activity.getCacheDir(), "photo" + n + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            assertTrue(photo.length() > 500 * 1024);
            sources.add(android.net.Uri.fromFile(photo));
        }
        // The compress callback may run off the main thread, so a ConcurrentHashMap collects
        // source-to-path pairs and await waits for both entries.
        java.util.Map<String, String> compressed = new java.util.concurrent.ConcurrentHashMap<>();
        picker.compressFileEngine.onStartCompress(activity, sources, (source, path) -> compressed.put(source, path));
        await(() -> compressed.size() == 2);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : compressed.values()) {
            // Each compressed output is named with the jw_form_image prefix and keeps the .png
            // ending.
            assertTrue(new File(path).getName().startsWith("jw_form_image") && path.endsWith(".png"));
            LocalMedia media = new LocalMedia();
            media.setRealPath(path);
            media.setFileName(new File(path).getName());
            picked.add(media);
        }

        // The compressed files go back through the picker's result listener, which uploads them;
        // await waits until both are in the image list.
        picker.onResultCallListener.onResult(picked);
        await(() -> images.getImageList().size() == 2);
        String first = images.getImageList().get(0).getKey();
        String second = images.getImageList().get(1).getKey();
        layOut(grid, 1920);
        // The delete control of the cell at position 0 removes the first image. The one left must
        // be the second, and the store must drop the first upload while keeping the second.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(unnamed.R.id.form_delete_image).performClick();
        idle();
        assertEquals(1, images.getImageList().size());
        assertEquals(second, images.getImageList().get(0).getKey());
        assertEquals(null, server.store().find("uploads", "key", first));
        assertTrue(server.store().find("uploads", "key", second) != null);
    }
}
