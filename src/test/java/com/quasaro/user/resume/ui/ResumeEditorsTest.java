/*
 * Tests each resume section editor: it is opened through the router, filled in by typing and
 * picking as a user would, and saved. The test then reads the stored resume from the server and
 * reopens the online resume to find the new text. last returns a section's newest entry,
 * openCertificate reopens that entry in its editor, and assertResumeShows opens a fresh online
 * resume and looks for a text. Image steps feed picker or crop results into onActivityResult and
 * use await to wait for uploads made off the main thread.
 */
package com.quasaro.user.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.R;

/** Each section editor: what it saves is the server's, and the online resume then shows it. */
@Config(qualifiers = "h4000dp")
public class ResumeEditorsTest extends ResumeTestBase {

    /** As at the app's start: the online resume loads when it first shows. */
    @org.junit.Before
    public void resumeNotLoadedYet() {
        unnamed.JobFormHelper.Companion.setAutoCompress(true);
    }

    /** Opens a date field's picker and confirms what it shows (this month's year, January). */
    private static void pickDate(Activity activity, int id) {
        click(activity, id);
        popup().findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /**
     * Returns the final entry of the named list in the stored resume; an empty or absent list
     * fails here instead of returning null.
     */
    private JsonObject last(String list) {
        JsonArray entries = resume().getAsJsonArray(list);
        return entries.get(entries.size() - 1).getAsJsonObject();
    }

    /**
     * Maps the newest certificate onto CertificateBean and passes it as jobs_certificate_info, so
     * the editor opens on that entry with its name and image.
     */
    private JobsCertificateActivity openCertificate() {
        return open(ARouter.getInstance().build("/user/certificate").withSerializable("jobs_certificate_info",
                new com.google.gson.Gson().fromJson(last("certificate_list"), com.quasaro.user.bean.MyResumeBean.CertificateBean.class)));
    }

    /**
     * Opens a new online resume on each call so it loads the store's current state; the text
     * sought doubles as the assertion message.
     */
    private void assertResumeShows(String text) {
        assertTrue(text, texts(open("/user/myresume")).contains(text));
    }

    @Test
    public void evaluation() {
        Activity activity = open(ARouter.getInstance().build("/user/evaluate").withString("jobs_self_intro", "旧的介绍"));
        // The intro passed in jobs_self_intro must prefill the field.
        assertEquals("旧的介绍", ((TextView) activity.findViewById(R.id.evaluate_edit)).getText().toString());
        type(activity, R.id.evaluate_edit, "善于沟通，乐于学习");
        click(activity, R.id.save_evaluate);
        assertTrue(activity.isFinishing());
        assertEquals("善于沟通，乐于学习", resume().get("intro").getAsString());
        assertResumeShows("善于沟通，乐于学习");
    }

    @Test
    public void interests() {
        Activity activity = open("/user/interests/specialties");
        type(activity, R.id.interests_specialties_edit, "篮球、围棋");
        click(activity, R.id.full_save);
        assertEquals("篮球、围棋", resume().get("interest").getAsString());
        assertResumeShows("篮球、围棋");
    }

    @Test
    public void jobWishFromTheServerSavedBack() {
        // With jobs_wish_bool set to true, the editor opens on the server's wish entry, prefilled
        // with its position.
        Activity activity = open(ARouter.getInstance().build("/user/wantededit").withBoolean("jobs_wish_bool", true));
        assertEquals("技术-Java开发", ((TextView) activity.findViewById(R.id.edit_wanted_position_edit)).getText().toString());
        type(activity, R.id.edit_wanted_position_edit, "产品-产品经理");
        type(activity, R.id.edit_min_wanted_salary_edit, "30");
        click(activity, R.id.full_save);
        // A minimum salary of 30 is refused with a toast, and the stored entry keeps its old value
        // of 12, so a failed check writes nothing.
        assertEquals("请输入正确的期望薪资", toast());
        assertEquals(12, last("wish_list").get("min_wish_salary").getAsInt());

        type(activity, R.id.edit_min_wanted_salary_edit, "15");
        click(activity, R.id.full_save);
        // With 15 the save goes through and the position is stored by id; wish_list still has one
        // entry, so the existing wish is updated and no new one is added.
        assertEquals(21, last("wish_list").get("job_position_id").getAsInt());
        assertEquals(1, resume().getAsJsonArray("wish_list").size());
        assertResumeShows("产品-产品经理");
    }

    @Test
    public void educationAddAndRefuseEmptySchool() {
        Activity activity = open("/user/addeducation");
        click(activity, R.id.full_save);
        // An empty school name is refused with a toast.
        assertEquals("请输入学校", toast());
        type(activity, R.id.add_education_name_edit, "浙江大学");
        type(activity, R.id.add_education_major_edit, "工商管理");
        type(activity, R.id.add_education_background_edit, "硕士");
        type(activity, R.id.add_education_isall_edit, "全日制");
        // Both dates take the picker's default, so start and end are equal.
        pickDate(activity, R.id.add_education_start_time_edit);
        pickDate(activity, R.id.add_education_end_time_edit);
        click(activity, R.id.full_save);
        // The seed has one education, so a saved addition makes two; the typed background is
        // stored as educ_info's educ_name.
        assertEquals(2, resume().getAsJsonArray("educ_list").size());
        assertEquals("硕士", last("educ_list").getAsJsonObject("educ_info").get("educ_name").getAsString());
        assertResumeShows("浙江大学");
    }

    @Test
    public void workExperienceAdd() {
        Activity activity = open("/user/addexperience");
        type(activity, R.id.add_experience_company_name_edit, "杭州某网络公司");
        type(activity, R.id.add_experience_department_name_edit, "平台部");
        type(activity, R.id.add_experience_position_edit, "高级工程师");
        pickDate(activity, R.id.add_experience_start_time_edit);
        pickDate(activity, R.id.add_experience_end_time_edit);
        type(activity, R.id.add_experience_content_edit, "负责支付系统");
        click(activity, R.id.full_save);
        // Work experience is stored in project_list, with its company field holding the typed
        // name.
        assertEquals("杭州某网络公司", last("project_list").get("company").getAsString());
        assertResumeShows("杭州某网络公司");
    }

    @Test
    public void projectExperienceAddWithoutLink() {
        Activity activity = open("/user/project/experiences");
        type(activity, R.id.add_project_name_edit, "数据平台");
        pickDate(activity, R.id.add_project_start_time_edit);
        pickDate(activity, R.id.add_project_end_time_edit);
        type(activity, R.id.add_project_content_edit, "搭建报表系统");
        // No link is typed, and the project must still save.
        click(activity, R.id.full_save);
        assertEquals("数据平台", last("project_experience_list").get("name").getAsString());
        assertResumeShows("数据平台");
    }

    @Test
    public void skillLevelSavesTheLevelsId() {
        Activity activity = open("/user/skill/level");
        type(activity, R.id.add_skill_level_name_edit, "英语");
        type(activity, R.id.add_skill_level_edit, "良好");
        click(activity, R.id.full_save);
        // The typed level label 良好 is stored as the id 2, not as text, while the online resume
        // shows the label.
        assertEquals(2, last("skill_list").get("level").getAsInt());
        assertResumeShows("良好");
    }

    @Test
    public void worksAdd() {
        Activity activity = open("/user/works/show");
        type(activity, R.id.add_works_name_edit, "开源组件");
        type(activity, R.id.works_des_edit, "一个图片加载库");
        androidx.recyclerview.widget.RecyclerView images = activity.findViewById(R.id.works_images_recycler);
        // The image grid is laid out so its first cell exists; tapping its up_image_item must open
        // the picker, and the save then goes ahead without any image.
        layOut(images, 600);
        assertOpensPicker(activity, images.getChildAt(0).findViewById(R.id.up_image_item));
        click(activity, R.id.full_save);
        assertEquals("开源组件", last("opus_list").get("name").getAsString());
        assertResumeShows("开源组件");
    }

    @Test
    public void certificateAddAndDelete() throws Exception {
        JobsCertificateActivity activity = open("/user/certificate");
        type(activity, R.id.add_certificate_name_edit, "软件设计师");
        assertOpensPicker(activity, activity.findViewById(R.id.jobs_up_image_item));
        // The picked photo is compressed and uploaded; its stored path is saved with the certificate.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cert.png");
        // A small PNG written to the cache dir serves as the picked photo; generateLocalMedia
        // describes it, and putIntentResult packs it as the picker's result Intent.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(activity, photo.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        // The result is delivered with request code 188; await waits until the upload finishes and
        // the image is shown.
        activity.onActivityResult(188, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(picked));
        await(() -> activity.findViewById(R.id.certificate_image).getVisibility() == android.view.View.VISIBLE);
        click(activity, R.id.full_save);
        assertEquals("软件设计师", last("certificate_list").get("name").getAsString());
        // The saved attachment_content must contain a path under resume/.
        assertTrue(last("certificate_list").get("attachment_content").toString().contains("resume/"));
        assertResumeShows("软件设计师");

        // Opened again from its row, a new name alone keeps the image; then the certificate is deleted
        // once the dialog is confirmed.
        int count = resume().getAsJsonArray("certificate_list").size();
        // The stored image array is kept so it can be compared after the rename.
        JsonArray image = last("certificate_list").getAsJsonArray("attachment_content");
        JobsCertificateActivity edit = openCertificate();
        type(edit, R.id.add_certificate_name_edit, "系统架构设计师");
        // An edit is saved with the save control, not full_save, and the image must stay
        // unchanged.
        click(edit, R.id.save);
        assertEquals("系统架构设计师", last("certificate_list").get("name").getAsString());
        assertEquals(image, last("certificate_list").getAsJsonArray("attachment_content"));
        edit = openCertificate();
        // Delete asks for confirmation; after the positive button and idle, the list must be one
        // shorter and the editor must be finishing.
        click(edit, R.id.delete);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(count - 1, resume().getAsJsonArray("certificate_list").size());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void personalInfoWithoutAJobStatusSavesTheFirstOfItsOwnList() {
        open("/user/myresume");
        com.quasaro.user.bean.MyResumeBean.UserInfoBean info = new com.google.gson.Gson().fromJson(
                resume().get("user_info"), com.quasaro.user.bean.MyResumeBean.UserInfoBean.class);
        // With job_status_info cleared, saving without changes must store job_status 1, the first
        // entry of the editor's own status list.
        info.setJob_status_info(null);
        JobsEditInfoActivity activity = open(ARouter.getInstance().build("/user/editinfo").withSerializable("jobs_user_info", info));
        click(activity, R.id.save_user_info);
        assertEquals(1, resume().getAsJsonObject("user_info").get("job_status").getAsInt());
    }

    @Test
    public void personalInfoChecksThePhoneAndSavesWithTheUploadedAvatar() throws Exception {
        com.quasaro.user.bean.MyResumeBean.UserInfoBean info = new com.google.gson.Gson().fromJson(
                resume().get("user_info"), com.quasaro.user.bean.MyResumeBean.UserInfoBean.class);
        JobsEditInfoActivity activity = open(ARouter.getInstance().build("/user/editinfo").withSerializable("jobs_user_info", info));
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.edit_info_name_edit)).getText().toString());
        // A phone of "123" fails the check, and a toast reports it.
        type(activity, R.id.edit_info_phone_edit, "123");
        click(activity, R.id.save_user_info);
        assertEquals("请输入正确的联系电话", toast());
        type(activity, R.id.edit_info_phone_edit, "13900000002");
        type(activity, R.id.edit_info_name_edit, "王晓明");
        // The cropped avatar goes to the file store under the token's prefix (Qiniu's own thread).
        java.io.File avatar = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        java.nio.file.Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        // A crop result arrives with request code 6709 and EXTRA_OUTPUT pointing at the file; the
        // upload runs on another thread, so await waits for uploadImage to be set before saving.
        activity.onActivityResult(6709, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatar)));
        await(() -> activity.uploadImage != null);
        click(activity, R.id.save_user_info);
        // The first upload row is the avatar; its key has the job/ prefix, and its
        // customer_uniq_key is what user_info.avatar stores.
        JsonObject upload = server.store().list("uploads").get(0).getAsJsonObject();
        assertTrue(upload.get("key").getAsString().startsWith("job/"));
        assertEquals(upload.get("customer_uniq_key"), resume().getAsJsonObject("user_info").get("avatar"));
        // The new phone is saved, and the new name shows on the online resume.
        assertEquals("13900000002", resume().getAsJsonObject("user_info").get("tel").getAsString());
        assertResumeShows("王晓明");
    }
}
