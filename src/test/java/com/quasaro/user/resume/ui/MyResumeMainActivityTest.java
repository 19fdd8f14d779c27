/*
 * Checks the online resume screen, opened through the router from ResumeTestBase. Each seeded
 * section's text must show, and a section row must open its editor filled in. The preview must
 * export the resume by e-mail, and an incomplete resume must hide the preview.
 */
package com.quasaro.user.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import unnamed.AppResources;
import unnamed.R;

/**
 * A screen 4000dp high lets the resume list lay out every section at once, so texts and
 * getChildAt(3) reach rows that a normal height would leave unbound.
 */
@Config(qualifiers = "h4000dp")
public class MyResumeMainActivityTest extends ResumeTestBase {

    /** As at the app's start: the online resume loads when it first shows. */
    @org.junit.Before
    public void resumeNotLoadedYet() {
        unnamed.JobFormHelper.Companion.setAutoCompress(true);
    }

    @Test
    public void everySectionShowsAndItsRowOpensTheEditor() {
        MyResumeMainActivity activity = open("/user/myresume");
        String shown = texts(activity);
        for (String text : new String[]{"王小明", "技术-Java开发", "华南理工大学", "四年后端开发经验", "招聘小程序",
                "深圳某科技有限公司", "精通", "个人博客", "跑步、摄影", "英语六级"}) {
            assertTrue(text, shown.contains(text));
        }
        RecyclerView rows = activity.findViewById(R.id.resume_recycler);
        // Row 3 must be the education section; tapping it must start JobsAddEducationActivity
        // showing the seeded school.
        rows.getChildAt(3).performClick();
        Activity editor = started();
        assertTrue(editor instanceof JobsAddEducationActivity);
        assertEquals("华南理工大学", ((TextView) editor.findViewById(R.id.add_education_name_edit)).getText().toString());
    }

    @Test
    public void previewExportsACompleteResume() {
        MyResumeMainActivity main = open("/user/myresume");
        main.findViewById(R.id.export_preview_text).performClick();
        MyResumePreActivity preview = started();
        assertTrue(texts(preview).contains("华南理工大学"));
        // Export is triggered from the preview's right title button; the toast confirms it, and
        // the store's resume_sent receives the user's address.
        preview.findViewById(AppResources.IdRes.common_right_text).performClick();
        idle();
        assertEquals("导出成功，简历已发送至您的邮箱", toast());
        assertEquals("wang@example.com", server.store().list("resume_sent").get(0).getAsString());
    }

    @Test
    public void anIncompleteResumeHasNoPreview() {
        // Emptying wish_list in the stored resume before opening makes the resume incomplete.
        resume().add("wish_list", new com.google.gson.JsonArray());
        MyResumeMainActivity main = open("/user/myresume");
        assertEquals(android.view.View.GONE, main.findViewById(R.id.export_preview_text).getVisibility());
    }
}
