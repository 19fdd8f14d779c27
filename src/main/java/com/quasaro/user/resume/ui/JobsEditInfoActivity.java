/*
 * Lets the user edit the personal details of a resume and save them. initView fills the form from
 * the UserInfoBean passed in the "jobs_user_info" extra, or creates an empty one, and starts
 * fetching an upload token. initData uses the views that initView found, so it depends on initView
 * having run first; it sets the title and wires the pickers, the radio listener and the avatar
 * button. The avatar goes through a permission request, then camera or gallery, then
 * onActivityResult, startCrop, a second onActivityResult and uploadAvatar, which needs qnToken.
 * saveUserInfo validates the fields, copies them into userInfo and posts it as JSON, and
 * onSaveResult closes the screen when the returned code is "0".
 */
package com.quasaro.user.resume.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.quasaro.user.bean.CityBean;
import com.quasaro.user.bean.JobsStateBean;
import com.quasaro.user.bean.MyResumeBean;
import com.quasaro.user.resume.weight.CityPickerWindow;
import com.quasaro.user.resume.weight.FontEditText;
import com.quasaro.user.resume.weight.SinglePickerPopup;
import com.quasaro.user.resume.weight.YmdPickerPopup;
import com.renrarel.jwnet.RequestFormatUtil;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.base.BaseTitleActivity;
import com.ellavik.jwcommon.bean.QNTokenBean;
import com.ellavik.jwcommon.bean.UploadImageBean;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStorage;
import unnamed.ApiClient;
import unnamed.DateUtils;
import unnamed.EncryptUtils;
import unnamed.FileUtils;
import unnamed.FormValidator;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.JobFormHelper;
import unnamed.JobsStateUtils;
import unnamed.JsonUtils;
import unnamed.KeyEncoder;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import unnamed.PermissionGuide;
import unnamed.QiniuUploads;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.callback.RequestCallback;
import unnamed.R;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import unnamed.ResponseCallback;
import unnamed.ScrollHelper;
import com.permissionx.guolindev.request.ForwardScope;
import unnamed.UriUtils;
import kotlin.Unit;
import unnamed.CityUtils;

/**
 * Form screen reached through the ARouter path "/user/editinfo". The JobFormHelper singleton is
 * its source for the job-status lists, the city data and the save call, and userInfo is the one
 * object that every edit ends up in.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/user/editinfo")
public class JobsEditInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Request code for the camera capture. onActivityResult matches it to find the photo at
     * imagePath.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 151;
    /**
     * Request code for the gallery pick. onActivityResult matches it to read the picked Uri from
     * the result Intent.
     */
    public static final int REQUEST_PICK_IMAGE = 152;
    /**
     * The profile being edited. initView either restores it from the intent or creates a new one,
     * so it is non-null after initView. setStartWorkText and saveUserInfo write into it, and
     * saveUserInfo serializes all of it on save.
     */
    public MyResumeBean.UserInfoBean userInfo;
    /**
     * Static, so it belongs to the class rather than one screen. The name field's focus listener
     * sets it, and onDestroy resets it to false so the next instance starts clear.
     */
    public static boolean nameFocused = false;
    @Override
    public void onReload() {

    }

    /**
     * Attached in initView and detached in onDestroy.
     */
    public ScrollHelper scrollHelper;
    /**
     * The root content view, used as the anchor for every popup picker.
     */
    public View contentView;
    /**
     * Holds the result of the last successful avatar upload. While it is null, saveUserInfo leaves
     * the avatar unchanged.
     */
    public UploadImageBean uploadImage;
    /**
     * Filled in later, when the response to fetchQnToken arrives. It stays null if that request
     * fails, and uploadAvatar refuses to upload while it is null.
     */
    public QNTokenBean qnToken;
    public ConstraintLayout editIconLayout;
    /**
     * One picker shared by the birthday and start-work fields. It is created on first use, and the
     * isShowing checks stop the two fields from opening it twice.
     */
    public YmdPickerPopup datePicker;
    public ImageView userIcon;
    public FontEditText birthdayEdit;
    public FontEditText startWorkEdit;
    public FontEditText nameEdit;
    public FontEditText salaryEdit;
    public FontEditText phoneEdit;
    public FontEditText emailEdit;
    public FontEditText addressEdit;
    public FontEditText addressDesEdit;
    public CheckBox salaryCheck;
    public RadioGroup genderGroup;
    public RadioGroup jobStatusGroup;
    /**
     * Where the camera writes its photo. It is set just before the capture starts, read back in
     * onActivityResult, and the file is deleted after cropping.
     */
    public String imagePath;
    public FontEditText jobStatusEdit;
    /**
     * A reusable buffer of status names. showJobStatusPicker clears and refills it each time it
     * opens the picker.
     */
    public ArrayList<String> jobStatusNames = new ArrayList<>();
    public TextView saveView;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 404 is checked only after the RESULT_OK branches, so a RESULT_OK result
        // never shows the unsupported-type toast.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //拍照
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // The camera app wrote its photo to the file at imagePath, so a file Uri is built
                // from that path and passed on to cropping.
                File file = new File(imagePath);
                Uri uri = Uri.fromFile(file);
                startCrop(uri);
            }
            //相册
            else if (requestCode == REQUEST_PICK_IMAGE) {
                // The gallery returns the chosen image as the result Intent's data Uri, which goes
                // straight to cropping.
                Uri uri = data.getData();
                startCrop(uri);
            }
            //图片裁剪
            else if (requestCode == 6709) {
                // The uncropped camera file is no longer needed once cropping is done. imagePath
                // is only set when a capture starts, so the empty check skips deletion when the
                // image came from the gallery and no capture ever ran.
                if (!TextUtils.isEmpty(imagePath)) FileUtils.deleteFile(imagePath);
                // The crop result carries its output Uri in the EXTRA_OUTPUT extra. It is turned
                // into a file path because uploadAvatar works with a File.
                Uri resultUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                String path = UriUtils.getPath(this, resultUri);
                uploadAvatar(path);
            }
        } else if (resultCode == 404) {
            LogUtils.showToast("不支持此文件类型");
        }
    }


    @SuppressLint({"CheckResult", "RtlHardcoded", "SetTextI18n"})
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jobs_edit_info);
        fetchQnToken();
        editIconLayout = findViewById(R.id.edit_user_icon_layout);
        userIcon = findViewById(R.id.user_icon);
        birthdayEdit = findViewById(R.id.edit_info_birthday_edit);
        startWorkEdit = findViewById(R.id.edit_info_startwork_edit);
        nameEdit = findViewById(R.id.edit_info_name_edit);
        salaryEdit = findViewById(R.id.edit_info_salary_edit);
        phoneEdit = findViewById(R.id.edit_info_phone_edit);
        emailEdit = findViewById(R.id.edit_info_email_edit);
        addressEdit = findViewById(R.id.edit_info_address_edit);
        addressDesEdit = findViewById(R.id.address_des_edit);
        salaryCheck = findViewById(R.id.edit_info_salary_check);
        genderGroup = findViewById(R.id.radiogroup_gender);
        jobStatusGroup = findViewById(R.id.radio_group_job_statue);
        jobStatusEdit = findViewById(R.id.edit_info_job_status_edit);
        saveView = findViewById(R.id.save_user_info);
        saveView.setOnClickListener(this);
        scrollHelper = new ScrollHelper(this, findViewById(R.id.scroll));
        scrollHelper.attach();
        contentView = findViewById(android.R.id.content);
        userInfo = (MyResumeBean.UserInfoBean) getIntent().getSerializableExtra("jobs_user_info");
        // A bean with an empty name is treated like no bean at all. In that case the else branch
        // only sets the default graduate status text.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            nameEdit.setText(userInfo.getName());
            ImageLoader.load(userInfo.getAvatar()).options(ImageOptions.avatarOptions()).into(userIcon);
            if (userInfo.getSex_info() != null) {
                // A sex_id of 1 checks the man button and 2 checks the woman button. Any other
                // value leaves the gender group unchecked.
                if (userInfo.getSex_info().getSex_id() == 1) {
                    genderGroup.check(R.id.radioButton_man);
                } else if (userInfo.getSex_info().getSex_id() == 2) {
                    genderGroup.check(R.id.radioButton_woman);
                }
            }

            // A birthday of 0 means no birthday is set, so the field stays blank.
            if (userInfo.getBirthday() != 0) {
                birthdayEdit.setText(DateUtils.formatDate(userInfo.getBirthday()));
            }
            // The years value is compared as text with this fixed value, which saveUserInfo writes
            // back whenever the student option is checked. These radio checks run before initData
            // registers the checked-change listener, so onJobStatusChanged does not overwrite the
            // status text restored below.
            if ("4294959697".equals(userInfo.getYears() + "")) {
                jobStatusGroup.check(R.id.stu);
                startWorkEdit.setVisibility(View.INVISIBLE);
                // The gravity moves the group's buttons left for a student and right for a worker.
                // onJobStatusChanged makes the same switch when the user changes the option.
                jobStatusGroup.setGravity(Gravity.LEFT);
            } else {
                jobStatusGroup.check(R.id.working_people);
                jobStatusGroup.setGravity(Gravity.RIGHT);
                // A years value of 0 sets neither the visibility nor the text, so the start-work
                // field keeps its layout default.
                if (userInfo.getYears() != 0) {
                    startWorkEdit.setVisibility(View.VISIBLE);
                    startWorkEdit.setText(DateUtils.formatDate(userInfo.getYears()));
                }
            }
            // If the bean has a stored status name, it is shown as is. Otherwise the first entry
            // is taken from whichever list matches the checked option.
            if (userInfo.getJob_status_info() != null && !TextUtils.isEmpty(userInfo.getJob_status_info().getJob_status_name())) {
                jobStatusEdit.setText(userInfo.getJob_status_info().getJob_status_name());
            } else {
                // Default to the first status of the list that matches the checked option
                List<JobsStateBean> jobStates = jobStatusGroup.getCheckedRadioButtonId() == R.id.stu
                        ? JobFormHelper.Companion.getInstance().getGraduateJobStatus()
                        : JobFormHelper.Companion.getInstance().getJobStatus();
                if (jobStates != null && jobStates.size() > 0) {
                    jobStatusEdit.setText(jobStates.get(0).getName());
                }
            }
            salaryCheck.setChecked(userInfo.isSalary_status());
            // A salary of 0 is shown as an empty field. saveUserInfo turns an empty field back
            // into 0, so the two stay consistent.
            if (userInfo.getSalary() != 0) {
                salaryEdit.setText(userInfo.getSalary() + "");
            }
            phoneEdit.setText(userInfo.getTel());
            emailEdit.setText(userInfo.getEmail());
            // The address is shown as "province-city". saveUserInfo splits the text on "-" to get
            // the two parts back.
            if (!TextUtils.isEmpty(userInfo.getProvince()) && !TextUtils.isEmpty(userInfo.getCity())) {
                addressEdit.setText(userInfo.getProvince() + "-" + userInfo.getCity());
            }
            addressDesEdit.setText(userInfo.getAddress());
        } else {
            List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getGraduateJobStatus();
            if (jobStates != null && jobStates.size() > 0) {
                jobStatusEdit.setText(jobStates.get(0).getName());
            }
        }
        // Guarantees that setStartWorkText and saveUserInfo always have an object to write into,
        // even for a brand-new profile.
        if (userInfo == null) {
            userInfo = new MyResumeBean.UserInfoBean();
        }
        // The form resources and the city list are loaded only when the shared helper does not
        // hold them yet. Until they arrive, the status picker gets an empty list and the address
        // picker does nothing.
        if (JobFormHelper.Companion.getInstance().formResourceData() == null) {
            JobFormHelper.Companion.getInstance().loadFormResource(JobsEditInfoActivity.this);
        }
        if (JobFormHelper.Companion.getInstance().getCity() == null) {
            JobFormHelper.Companion.getInstance().loadCityList();
        }

    }

    public final void startCrop(Uri uri) {
        // The crop output goes into the cache directory as a .png named by the current time in
        // milliseconds. The directory is created first so that the crop can write there.
        String cacheDir = AppStorage.getCacheDir();
        FileUtils.createDir(cacheDir);
        File cropFile = new File(cacheDir, System.currentTimeMillis() + ".png");
        // asSquare forces a 1:1 crop. The result comes back to onActivityResult as the crop
        // branch.
        Crop.of(uri, Uri.fromFile(cropFile)).asSquare().start(this);
    }

    /**
     * Each time the option is switched, the status text is reset to the first entry of the new
     * list. This way a status taken from the other list never stays in the field.
     */
    private void onJobStatusChanged(RadioGroup group, int id) {
        if (id == R.id.stu) {
            startWorkEdit.setVisibility(View.INVISIBLE);
            jobStatusGroup.setGravity(Gravity.LEFT);
            List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getGraduateJobStatus();
            if (jobStates != null && jobStates.size() > 0) {
                jobStatusEdit.setText(jobStates.get(0).getName());
            }
        } else if (id == R.id.working_people) {
            startWorkEdit.setVisibility(View.VISIBLE);
            jobStatusGroup.setGravity(Gravity.RIGHT);
            List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getJobStatus();
            if (jobStates != null && jobStates.size() > 0) {
                jobStatusEdit.setText(jobStates.get(0).getName());
            }
        }
    }

    private void setBirthdayText(String selectDate) {
        birthdayEdit.setText(selectDate);
    }

    private void showBirthdayPicker() {
        if (datePicker == null) datePicker = new YmdPickerPopup();
        if (!datePicker.isShowing()) {
            // The year 1900 is passed to the picker, together with the current birthday text to
            // preselect.
            datePicker.show(1900, birthdayEdit.getText().toString(), contentView, this::setBirthdayText);
        }
    }

    private void showJobStatusPicker() {
        // The name list is rebuilt from the list that matches the checked option. If neither
        // option is checked, the names from the previous opening are offered again.
        if (jobStatusGroup.getCheckedRadioButtonId() == R.id.stu) {
            // Removing the list from itself empties it before it is refilled.
            jobStatusNames.removeAll(jobStatusNames);
            List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getGraduateJobStatus();
            if (jobStates != null && jobStates.size() > 0) {
                for (JobsStateBean jobStatesBean : jobStates) {
                    jobStatusNames.add(jobStatesBean.getName());
                }
            }
        }
        if (jobStatusGroup.getCheckedRadioButtonId() == R.id.working_people) {
            jobStatusNames.removeAll(jobStatusNames);
            List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getJobStatus();
            if (jobStates != null && jobStates.size() > 0) {
                for (JobsStateBean jobStatesBean : jobStates) {
                    jobStatusNames.add(jobStatesBean.getName());
                }
            }
        }
        SinglePickerPopup jobStatusPicker = new SinglePickerPopup();
        // The selection callback reuses the date picker's listener type. It receives the chosen
        // status name and writes it into the status field.
        jobStatusPicker.show(jobStatusNames, jobStatusEdit.getText().toString(), contentView, new YmdPickerPopup.OnYmdSelectListener() {
            @Override
            public void onYmdSelected(String item) {
                jobStatusEdit.setText(item);
            }
        });
    }

    private void setStartWorkText(String selectDate) {
        if (userInfo != null) {
            // The parsed start date goes into userInfo at once, not just into the field.
            // saveUserInfo keeps years unchanged for workers, so this is where a new start date
            // reaches the saved data.
            userInfo.setYears(DateUtils.parseDate(selectDate));
        }
        startWorkEdit.setText(selectDate);
    }

    private void showStartWorkPicker() {
        if (datePicker == null) datePicker = new YmdPickerPopup();
        if (!datePicker.isShowing()) {
            // The year 1970 is passed to the picker here, where the birthday picker passes 1900.
            datePicker.show(1970, startWorkEdit.getText().toString(), contentView, this::setStartWorkText);
        }
    }

    private void setAddressText(String address) {
        addressEdit.setText(address);
    }


    private void showAddressPicker() {
        CityPickerWindow cityPicker = new CityPickerWindow();
        CityBean city = JobFormHelper.Companion.getInstance().getCity();
        // When the city data has not loaded yet, tapping the field opens nothing.
        if (city != null) cityPicker.showCityPicker(city, addressEdit.getText().toString(), contentView, this::setAddressText);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_user_info) {
            saveUserInfo();
        }
    }

    /**
     * Checks run in form order, and the first failing check returns before any field is copied.
     * Only after every check passes are the fields written into userInfo and the save request
     * sent.
     */
    @SuppressLint("CheckResult")
    public void saveUserInfo() {
        FormValidator.Companion validator = FormValidator.Companion;
        if (!validator.checkRequired(nameEdit.getText().toString().trim(), "姓名")) return;
        if (!validator.checkFormat(birthdayEdit.getText().toString().trim(), "出生年月", false, 2))
            return;
        // The start-work date is required only for the working option, because it is hidden for
        // students.
        if (jobStatusGroup.getCheckedRadioButtonId() == R.id.working_people) {
            if (!validator.checkFormat(startWorkEdit.getText().toString().trim(), "参加工作时间", false, 2))
                return;
        }
        if (!validator.checkPhone(phoneEdit.getText().toString().trim(), "联系电话")) return;
        // Email is optional, and it is only validated when something was typed. This method shows
        // its own toast when the email check fails.
        if (!TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
            if (!validator.checkEmail(emailEdit.getText().toString().trim())) {
                LogUtils.showToast("请输入正确的电子邮箱");
                return;
            }
        }
        // The detailed address is also optional, and its format is checked only when it is not
        // empty.
        if (!TextUtils.isEmpty(addressDesEdit.getText().toString().trim())
                && !validator.checkFormat(addressDesEdit.getText().toString().trim(), "详细地址", true, 1))
            return;

        if (userInfo != null) {
            userInfo.setName(nameEdit.getText().toString().trim());
            // The avatar key is replaced only after an upload in this session has succeeded.
            if (uploadImage != null) {
                userInfo.setAvatar(uploadImage.getCustomer_uniq_key());
            }
            // Both the flat sex field and the nested sex_info are updated. The nested object is
            // only touched if the bean already has one.
            if (genderGroup.getCheckedRadioButtonId() == R.id.radioButton_man) {
                userInfo.setSex(1);
                if (userInfo.getSex_info() != null) {
                    userInfo.getSex_info().setSex_id(1);
                    userInfo.getSex_info().setSex_name("男");
                }
            } else if (genderGroup.getCheckedRadioButtonId() == R.id.radioButton_woman) {
                userInfo.setSex(2);
                if (userInfo.getSex_info() != null) {
                    userInfo.getSex_info().setSex_id(2);
                    userInfo.getSex_info().setSex_name("女");
                }
            }
            userInfo.setBirthday(DateUtils.parseDate(birthdayEdit.getText().toString()));
            if (jobStatusGroup.getCheckedRadioButtonId() == R.id.stu) {
                // Students are saved with the same fixed years value that initView recognizes, so
                // the student option is restored the next time the screen opens.
                userInfo.setYears(4294959697L);
                List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getGraduateJobStatus();
                if (jobStates != null && jobStates.size() > 0) {
                    // The status id is looked up by the displayed name in the same list the picker
                    // offered, so the text in the field decides which id is saved.
                    userInfo.setJob_status(JobsStateUtils.findByName(jobStates, jobStatusEdit.getText().toString()).getId());
                    if (userInfo.getJob_status_info()!=null) {
                        userInfo.getJob_status_info().setJob_status_id(JobsStateUtils.findByName(jobStates, jobStatusEdit.getText().toString()).getId());
                        userInfo.getJob_status_info().setJob_status_name(jobStatusEdit.getText().toString());
                    }
                }
            } else if (jobStatusGroup.getCheckedRadioButtonId() == R.id.working_people) {
                // For workers, years keeps what setStartWorkText stored, or the value from the
                // intent if no date was picked.
                userInfo.setYears(userInfo.getYears());
                List<JobsStateBean> jobStates = JobFormHelper.Companion.getInstance().getJobStatus();
                if (jobStates != null && jobStates.size() > 0) {
                    userInfo.setJob_status(JobsStateUtils.findByName(jobStates, jobStatusEdit.getText().toString()).getId());
                    if (userInfo.getJob_status_info()!=null) {
                        userInfo.getJob_status_info().setJob_status_id(JobsStateUtils.findByName(jobStates, jobStatusEdit.getText().toString()).getId());
                        userInfo.getJob_status_info().setJob_status_name(jobStatusEdit.getText().toString());
                    }
                }
            }
            // Only digits are expected here. For example, "8000" saves as 8000, and an empty field
            // saves as 0.
            if (!TextUtils.isEmpty(salaryEdit.getText().toString().trim())) {
                userInfo.setSalary(Integer.parseInt(salaryEdit.getText().toString().trim()));
            } else {
                userInfo.setSalary(0);
            }
            userInfo.setSalary_status(salaryCheck.isChecked());
            userInfo.setTel(phoneEdit.getText().toString().trim());
            userInfo.setEmail(emailEdit.getText().toString().trim());
            String address = addressEdit.getText().toString();
            // The address text must split on "-" into exactly two parts. For example, "A-B" gives
            // province A and city B. Any other text leaves the province, city and map code
            // unchanged.
            if (!TextUtils.isEmpty(address) && address.split("-").length == 2) {
                String province = address.split("-")[0];
                String city = address.split("-")[1];
                userInfo.setProvince(province);
                userInfo.setCity(city);
                CityBean cityBean = JobFormHelper.Companion.getInstance().getCity();
                if (cityBean != null) {
                    // The city code is found in the loaded city data by province and city name. If
                    // no code is found, map_code keeps its previous value.
                    CityBean.ProvincesBean.CitiesBean citiesBean = CityUtils.findCity(cityBean, province, city);
                    try {
                        if (citiesBean != null && !TextUtils.isEmpty(citiesBean.getCode()))
                            userInfo.setMap_code(citiesBean.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    userInfo.setMap_code(userInfo.getMap_code());
                }
            }
            userInfo.setAddress(addressDesEdit.getText().toString().trim());
            userInfo.setSalary_type(2);
            // dataCache is shown as a progress dialog, and onSaveResult dismisses it whether the
            // save succeeds or fails.
            if (!dataCache.isShowing()) dataCache.show();
            // The whole userInfo is serialized to JSON and saved under the form field "user_info".
            // The result comes back to onSaveResult.
            JobFormHelper.saveFormField("user_info", JsonUtils.toJson(userInfo), this, this::onSaveResult);
        }
    }

    /**
     * A code of "0" hides the keyboard and closes the screen. Any other code shows the server
     * message and leaves the form open for another try. The method returns null because the Kotlin
     * callback expects Unit.
     */
    private Unit onSaveResult(String code, String message) {
        if (dataCache.isShowing()) dataCache.dismiss();
        if ("0".equals(code)) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        } else {
            LogUtils.showToast(message);
        }
        return null;
    }

    /**
     * 从七牛获取token
     */
    public final void fetchQnToken() {
        // The policy, scope and scene parameters go out as a form body. On success the token is
        // stored, and on failure nothing happens, so qnToken stays null until uploadAvatar asks
        // for a new one.
        HashMap<String, String> params = new HashMap<>();
        params.put("policy", "1");
        params.put("scope", "job");
        params.put("scene", "userimage");
        ApiClient.getInstance().post(RequestFormatUtil.getFormRequestBody(params))
                .compose(IoScheduler.getScheduler())
                .subscribe(new ResponseCallback<QNTokenBean>(this) {

                    @Override
                    public void onSuccess(QNTokenBean data) {
                        qnToken = data;
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    private String getImagePath() {
        return imagePath;
    }

    public final void openGallery() {
        // Opens a picker for images in external media. The result arrives in onActivityResult with
        // REQUEST_PICK_IMAGE.
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public final void uploadAvatar(String path) {
        // With no token yet, the upload is dropped and a new token is requested. The user then has
        // to choose an image again.
        if (qnToken == null) {
            LogUtils.showToast("上传失败");
            fetchQnToken();
            return;
        }
        final File file = new File(path);
        LoadingDialog.Dialog dialog = LoadingDialog.create(this).setCancelable(true).setMessage("正在上传").build();
        dialog.show();
        UploadManager uploadManager = QiniuUploads.manager();
        Map<String, String> params = new HashMap<>();
        // The upload key is built from UserInfoCache.isLogin(), the current time in milliseconds
        // and a fixed suffix, then passed through EncryptUtils.encrypt.
        String customerUniqKey = UserInfoCache.isLogin() + "_" + System.currentTimeMillis() + "_$index";
        customerUniqKey = EncryptUtils.encrypt(customerUniqKey, 2);
        // These "x:" entries travel with the upload as extra parameters alongside the file.
        params.put("x:customer_uniq_key", customerUniqKey);
        params.put("x:scope", "android");
        params.put("x:fname", file.getName());// 要上传图片的名字
        params.put("x:scene", "cv_avatar");
        // The object name is the token's prefix, a slash and the encoded key.
        uploadManager.put(file, qnToken.getPrefix() + "/" + KeyEncoder.encode(customerUniqKey), qnToken.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The loading dialog is dismissed on both success and failure.
                if (dialog.isShowing()) dialog.dismiss();
                if (info.isOK()) {
                    try {
                        // The response's "data" string becomes the UploadImageBean that
                        // saveUserInfo reads. The preview is loaded from the local file, not from
                        // the server.
                        String data = response.getString("data");
                        uploadImage = JsonUtils.fromJson(data, UploadImageBean.class);
                        Glide.with(JobsEditInfoActivity.this).load(file).into(userIcon);
                    } catch (JSONException e) {
                        // A JSON parse error is rethrown as an unchecked exception from inside the
                        // upload callback.
                        throw new RuntimeException(e);
                    }
                } else {
                    LogUtils.showToast("上传失败");
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void initData(Bundle savedInstanceState) {
        if (loadService != null) {
            loadService.showSuccess();
        }
        titleView.setTitle("个人信息");
        titleView.setTitleColor("#132234");
        titleView.refresh();
        // Tapping the avatar opens a guide dialog, which offers a gallery path and a camera path.
        editIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGuide.Builder.create(JobsEditInfoActivity.this).setCallback(new PermissionGuide.Callback() {
                    @Override
                    public void onStorage() {
                        // The gallery needs read access to storage. It opens only when every
                        // requested permission is granted; any denial does nothing.
                        PermissionX.init(JobsEditInfoActivity.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onExplainRequestReason(new ExplainReasonCallback() {
                                    @Override
                                    public void onExplainReason(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
                                        rationale.showRequestReasonDialog(permissions,
                                                "即将重新申请的权限是程序必须依赖的权限",
                                                "我已明白",
                                                "取消");
                                    }
                                })
                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                    @Override
                                    public void onForwardToSettings(@NonNull ForwardScope rationale, @NonNull List<String> permissions) {
                                        rationale.showForwardToSettingsDialog(permissions,
                                                "您需要去应用程序设置当中手动开启权限",
                                                "我已明白",
                                                "取消");
                                    }
                                })
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> succeed, @NonNull List<String> denied) {
                                        if (allGranted) {
                                            openGallery();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCamera() {
                        // The camera needs the camera permission plus write access to storage.
                        PermissionX.init(JobsEditInfoActivity.this)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onExplainRequestReason(new ExplainReasonCallback() {
                                    @Override
                                    public void onExplainReason(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
                                        rationale.showRequestReasonDialog(permissions,
                                                "即将重新申请的权限是程序必须依赖的权限",
                                                "我已明白",
                                                "取消");
                                    }
                                })
                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                    @Override
                                    public void onForwardToSettings(@NonNull ForwardScope rationale, @NonNull List<String> permissions) {
                                        rationale.showForwardToSettingsDialog(permissions,
                                                "您需要去应用程序设置当中手动开启权限",
                                                "我已明白",
                                                "取消");
                                    }
                                })
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> succeed, @NonNull List<String> denied) {
                                        if (allGranted) {
                                            // imagePath is set before the capture starts so that
                                            // onActivityResult can find the photo. The name is the
                                            // time in milliseconds, with no extension.
                                            imagePath = AppStorage.getCacheDir() + "/" + System.currentTimeMillis();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The camera writes to the Uri that AppStorage builds
                                            // for this file.
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, AppStorage.getOutputUri(new File(getImagePath())));
                                            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                                        }
                                    }
                                });
                    }
                }).show();


            }
        });
        // Registered here, after initView's restore, so the initial radio checks do not reset the
        // status text.
        jobStatusGroup.setOnCheckedChangeListener((group, checkedId) -> onJobStatusChanged(group, checkedId));
        // Each picker field opens its popup through KeyboardUtils.bindPicker rather than by
        // typing.
        KeyboardUtils.bindPicker(birthdayEdit, () -> showBirthdayPicker());
        KeyboardUtils.bindPicker(jobStatusEdit, () -> showJobStatusPicker());
        KeyboardUtils.bindPicker(startWorkEdit, () -> showStartWorkPicker());
        KeyboardUtils.bindPicker(addressEdit, () -> showAddressPicker());

        // The static nameFocused flag follows the name field's focus.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    //点击编辑框
                    nameFocused = true;
                } else {
                    //未点击编辑框
                    nameFocused = false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The scroll helper is detached and the static flag reset, because the flag would
        // otherwise outlive this screen.
        super.onDestroy();
        if (scrollHelper != null) scrollHelper.detach();
        nameFocused = false;
    }

}
