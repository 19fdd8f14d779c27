/*
 * Lets the signed-in user edit their profile (nickname, gender, birthday, intro, profession,
 * vocation and avatar) and save it to the server. The cached user is checked before init, bound
 * into the views, then refreshed from the server, and that refresh also supplies the profession
 * and vocation choice lists. Each edit dialog writes straight into its TextView and turns on the
 * save button, whose enabled state doubles as the unsaved-changes flag the back button checks.
 * Saving reads every field back from the views. The avatar takes its own path: camera or gallery,
 * a square crop, then compression and an immediate upload whose returned URL is held until the
 * next save.
 */
package com.quasaro.user.my.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrarel.jwnet.RequestFormatUtil;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.adapter.ChooseAdapter;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.JwInfoPart;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.SetAvatarResponse;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.weight.CircleImageView;
import com.ellavik.jwcommon.weight.adapter.EditChooseAdapter;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheet;
import unnamed.ApiClient2;
import unnamed.ApiRequest;
import unnamed.AppResources;
import unnamed.ChooseDialog;
import unnamed.ChooseItem;
import unnamed.ConfirmDialog;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import unnamed.FileUtils;
import unnamed.ImageCompressor;
import unnamed.ImageOptions;
import unnamed.InputDialog;
import unnamed.IoScheduler;
import unnamed.JwInfoChooser;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.Logger;
import com.permissionx.guolindev.PermissionX;
import unnamed.R;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import unnamed.ResponseCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ForwardScope;
import unnamed.StorageUtils;
import unnamed.UriUtils;
import okhttp3.MultipartBody;

public class UserInfoEdtActivity extends CustomerActivity implements View.OnClickListener {

    private static final String TAG = UserInfoEdtActivity.class.getSimpleName();

    /**
     * Request codes for the camera and gallery activities; they are matched in onActivityResult
     * alongside Crop.REQUEST_CROP, so they must stay distinct from that code.
     */
    private static final int REQUEST_CAPTURE = 0x0097;
    private static final int REQUEST_PICK = 0x0098;
    /**
     * Bundle key under which the pending camera output path survives the activity being recreated
     * while the camera app is in front.
     */
    private static final String KEY_CAMERA_IMAGE_PATH = "camera_image_path";

    private TextView titleText;
    private TextView saveText;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView introView;
    private TextView professionView;
    private TextView vocationView;
    private SeekBar integritySeekBar;
    private TextView integrityView;
    private LinearLayout bindAccountLayout;
    private View proLineView;

    private JwUser user;
    /**
     * URL returned by the last successful avatar upload; it starts as an empty string and is what
     * the save request sends as the avatar.
     */
    private String avatarUrl;
    /**
     * Temp file the camera is told to write into; it is set just before launching the camera, read
     * when the capture returns, and deleted once cropping succeeds.
     */
    private String cameraImagePath;
    /**
     * Ids of the chosen profession and vocation. They stay 0 until the user picks from a chooser,
     * so a save without picking sends "0".
     */
    private int professionId;
    private int vocationId;
    private List<ChooseItem> genderOptions;
    /**
     * Choice lists that only requestUserInfo fills; until that response arrives they are null and
     * the choosers receive null items.
     */
    private List<JwInfoPart> professionList;
    private List<JwInfoPart> vocationList;

    public UserInfoEdtActivity() {
        avatarUrl = "";
    }

    /**
     * Runs once setup is done and immediately refetches the user, so the screen first shows the
     * cached copy and is then rebound with server data.
     */
    @Override
    public void onInitFinished() {
        super.onInitFinished();
        requestUserInfo();
    }

    /**
     * Gate before any setup: the screen needs a cached user because bindUserInfo dereferences it,
     * so with none it finishes itself and reports that init should not proceed.
     */
    @Override
    public boolean isNeedInit(Bundle savedInstanceState) {
        user = UserInfoCache.getUser();
        if (user == null) {
            Logger.warn(TAG, "user is null");
            finish();
            return false;
        }

        return true;
    }

    /**
     * Depends on the views found in initView. It disables the seek bar so the completeness
     * indicator is display only, binds the cached user, and builds the fixed gender options.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleText.setText(R.string.edt_info);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(R.string.save);
        integritySeekBar.setEnabled(false);

        bindUserInfo();
        initGenderOptions();
    }

    /**
     * Inflates the layout, keeps references to every view the rest of the class reads or writes,
     * and routes all row clicks, back and save to onClick.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info_edt);

        titleText = findViewById(AppResources.IdRes.common_title_text);
        saveText = findViewById(AppResources.IdRes.common_right_text);
        saveText.setOnClickListener(this);
        avatarView = findViewById(R.id.civ_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        introView = findViewById(R.id.tv_intro);
        professionView = findViewById(R.id.tv_profession);
        vocationView = findViewById(R.id.tv_vocation);
        integritySeekBar = findViewById(R.id.sb_integrity);
        integrityView = findViewById(R.id.tv_integrity);
        bindAccountLayout = findViewById(R.id.ll_bind_account);
        proLineView = findViewById(R.id.ll_pro_line);

        ((View) findViewById(R.id.common_left_image)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_avatar_content)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_nickname_content)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_gender_content)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_birthday)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_intro)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_profession)).setOnClickListener(this);
        ((View) findViewById(R.id.ll_vocation)).setOnClickListener(this);
    }

    /**
     * Keeps the camera output path across recreation; without it cameraImagePath would be null
     * when the capture result arrives and the File constructor would fail.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CAMERA_IMAGE_PATH, cameraImagePath);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImagePath = savedInstanceState.getString(KEY_CAMERA_IMAGE_PATH);
    }

    /**
     * Starts a square crop from srcUri into a new PNG in the temp dir named by the current
     * millisecond. Its result comes back to onActivityResult as Crop.REQUEST_CROP.
     */
    private void cropImage(Uri srcUri) {
        String path = StorageUtils.getTempDir();
        FileUtils.mkdirs(path);
        Uri destUri = Uri.fromFile(new File(path, System.currentTimeMillis() + ".png"));
        Crop.of(srcUri, destUri).asSquare().start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. A crop error shows a toast about an unsupported
        // file type, and any other non-OK result, such as a cancel, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                // The camera wrote straight to cameraImagePath via EXTRA_OUTPUT, so the result
                // intent is not read here. The path must survive from launch until this callback,
                // which is why it is kept in a field and in the saved state.
                cropImage(Uri.fromFile(new File(cameraImagePath)));
            }
            else if (requestCode == REQUEST_PICK) {
                // A gallery pick returns the chosen image as the intent's data URI, which goes
                // straight into cropping.
                cropImage(data.getData());
            }
            else if (requestCode == Crop.REQUEST_CROP) {
                // The camera temp file is no longer needed once the crop output exists, so it is
                // removed here. The gallery path leaves cameraImagePath untouched.
                if (!TextUtils.isEmpty(cameraImagePath)) {
                    FileUtils.delete(cameraImagePath);
                }
                // The crop output URI is read from the result extra and turned into a file path,
                // which uploadAvatar compresses and uploads at once.
                uploadAvatar(UriUtils.getRealPath(this, (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));

                // A new avatar counts as an unsaved change, because the returned URL reaches the
                // profile only through the save request.
                setSaveButtonEnabled(true);
            }
        }
        else if (resultCode == Crop.RESULT_ERROR) {
            LogUtils.toast("不支持此文件类型");
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Back asks for confirmation only while the save button is enabled, that is, while an edit
        // has been made since the last bind; otherwise it closes at once.
        if (id == R.id.common_left_image) {
            if (saveText.isEnabled()) {
                ConfirmDialog.Builder.with(this)
                        .message(getString(R.string.no_save_edit))
                        .cancelable(false)
                        .listener(new ConfirmDialog.Listener() {
                            @Override
                            public boolean onCancel() {
                                return true;
                            }

                            @Override
                            public boolean onConfirm() {
                                finish();
                                return true;
                            }
                        })
                        .build()
                        .show();
            }
            else {
                finish();
            }
        }
        else if (id == AppResources.IdRes.common_right_text) {
            // Builds the update entirely from what the views show now, not from the user object.
            // For example, a gender label is mapped back to its code by getGenderCode, and the ids
            // are sent as strings.
            ApiRequest request = new ApiRequest();
            request.setNickname(nicknameView.getText().toString())
                    .setAvatar(avatarUrl)
                    .setGender(getGenderCode())
                    .setIntro(introView.getText().toString())
                    .setBirthday(birthdayView.getText().toString())
                    .setProfessionId("" + professionId)
                    .setVocationId("" + vocationId);
            ApiClient2.getInstance()
                    .updateUserInfo(request.build())
                    .compose(IoScheduler.get())
                    .subscribe(new ResponseCallback<String>(this) {

                        @Override
                        public void onFailure(String message)
                        {
                            LogUtils.toast(message);
                        }

                        @Override
                        public void onSuccess(String str)
                        {
                            // After a successful save the user is refetched; the rebind then
                            // disables the save button again, clearing the unsaved-changes state.
                            requestUserInfo();
                        }
                    }.withLoading(LoadingDialog.create(this)
                            .setMessage(getString(R.string.save_user_info))
                            .build()));
        }
        else if (id == R.id.ll_avatar_content) {
            // Shows the avatar source sheet. Both branches request runtime permissions first and
            // continue only when every requested permission is granted; a denial silently does
            // nothing.
            ActionSheet.Builder
                    .with(this)
                    .listener(new ActionSheet.Listener() {
                        @Override
                        public void onGallery() {
                            PermissionX
                                    .init(UserInfoEdtActivity.this)
                                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(@NonNull ExplainScope rationale,
                                                                  @NonNull List<String> permissions) {
                                            rationale.showRequestReasonDialog(permissions,
                                                    "即将重新申请的权限是程序必须依赖的权限", "我已明白", "取消");
                                        }
                                    })
                                    .onForwardToSettings(new ForwardToSettingsCallback() {
                                        @Override
                                        public void onForwardToSettings(@NonNull ForwardScope settings, @NonNull List<String> permissions) {
                                            settings.showForwardToSettingsDialog(permissions, "您需要去应用程序设置当中手动开启权限", "我已明白", "取消");
                                        }
                                    })
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted,
                                                             @NonNull List<String> grantPermissionList,
                                                             @NonNull List<String> deniedPermissionList) {
                                            if (allGranted) {
                                                openGallery();
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCamera() {
                            PermissionX
                                    .init(UserInfoEdtActivity.this)
                                    .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(@NonNull ExplainScope rationale, @NonNull List<String> permissions) {
                                            rationale.showRequestReasonDialog(permissions,
                                                    "即将重新申请的权限是程序必须依赖的权限",
                                                    "我已明白", "取消");
                                        }
                                    })
                                    .onForwardToSettings(new ForwardToSettingsCallback() {
                                        @Override
                                        public void onForwardToSettings(@NonNull ForwardScope settings, @NonNull List<String> permissions) {
                                            settings.showForwardToSettingsDialog(permissions,
                                                    "您需要去应用程序设置当中手动开启权限", "我已明白", "取消");
                                        }
                                    })
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, @NonNull List<String> grantPermissionList, @NonNull List<String> deniedPermissionList) {
                                            if (allGranted) {
                                                // The capture target is a temp-dir path named by the
                                                // current millisecond with no extension. It is
                                                // stored in the field before launch so
                                                // onActivityResult can find the file the camera
                                                // writes.
                                                cameraImagePath = StorageUtils.getTempDir() + "/" + System.currentTimeMillis();
                                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                Uri fileUri = StorageUtils.getFileUri(new File(cameraImagePath));
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                                startActivityForResult(intent, REQUEST_CAPTURE);
                                            }
                                        }
                                    });
                        }
                    })
                    .show();
        }
        else if (id == R.id.ll_nickname_content) {
            // Nickname editor capped at 15 characters, both by the dialog and again in onInput.
            InputDialog.Builder.with(this)
                    .initialText(nicknameView.getText().toString().trim())
                    .hint(getString(R.string.nickname_hint))
                    .confirmText(getString(R.string.save))
                    .maxLength(15)
                    .listener(new InputDialog.Listener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onInput(String input) {
                            // Input over the limit gets a toast and returns false, leaving the
                            // view unchanged.
                            if (input.length() > 15) {
                                LogUtils.toast("昵称只能在15个字以内!");
                                return false;
                            }

                            // The raw input is compared with the shown text, but the trimmed input
                            // is what is stored, so adding only surrounding spaces still marks the
                            // form as changed.
                            if (!nicknameView.getText().toString().equals(input)) {
                                nicknameView.setText(input.trim());
                                setSaveButtonEnabled(true);
                            }

                            return true;
                        }
                    }).show();
        }
        else if (id == R.id.ll_gender_content) {
            // The current gender label is located in the option list so the dialog opens on it; an
            // unknown label opens on index 0.
            ChooseDialog.Builder
                    .with(this)
                    .adapter(new ChooseAdapter(getString(R.string.placeholder)))
                    .items(genderOptions)
                    .selectedIndex(indexOfGender(genderOptions, genderView.getText().toString()))
                    .listener(new ChooseDialog.Listener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onItemSelected(ChooseItem chooseItem) {
                            if (!genderView.getText().toString().equals(chooseItem.getName())) {
                                // The option's code is set as the view's tag, but save derives the
                                // code from the label text through getGenderCode instead.
                                genderView.setTag(chooseItem.getValue());
                                genderView.setText(chooseItem.getName());
                                setSaveButtonEnabled(true);
                            }
                            return true;
                        }
                    })
                    .show();
        }
        else if (id == R.id.ll_birthday) {
            String date;

            // The picker starts from the cached user's birthday, falling back to 1990-01-01 when
            // it is empty or the all-zero date string.
            if (!TextUtils.isEmpty(user.getBirthday()) && !user.getBirthday().equals("0000-00-00")) {
                date = user.getBirthday();
            }
            else {
                date = "1990-01-01";
            }

             new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                 @Override
                 public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                     // DatePicker months are 0-based, so one is added and single digits get a
                     // leading zero. For example, monthOfYear 2 and dayOfMonth 5 in 1990 give
                     // "1990-03-05", while monthOfYear 9 gives "10" with no padding.
                     String birthDay = year + "-" +
                             (monthOfYear >= 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" +
                             (dayOfMonth >= 10 ? dayOfMonth : ("0" + dayOfMonth));

                     if (!birthDay.equals(birthdayView.getText().toString())) {
                         birthdayView.setText(birthDay);
                         setSaveButtonEnabled(true);
                     }
                 }
             }, Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8))).show();
        }
        else if (id == R.id.ll_intro) {
            // Intro editor capped at 100 characters, with the same compare, trim and mark-changed
            // steps as the nickname editor.
            InputDialog.Builder.with(this)
                    .initialText(introView.getText().toString())
                    .hint(getString(R.string.individual_hint))
                    .confirmText(getString(R.string.save))
                    .maxLength(100)
                    .listener(new InputDialog.Listener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onInput(String input) {
                            if (input.length() > 100) {
                                LogUtils.toast("个人简介最多100个字!");
                                return false;
                            }

                            if (!input.equals(introView.getText().toString())) {
                                introView.setText(input.trim());
                                setSaveButtonEnabled(true);
                            }
                            return true;
                        }
                    })
                    .show();
        }
        else if (id == R.id.ll_profession) {
            // Searchable profession chooser. The current label selects the starting row, and
            // picking a different name updates the label, the id sent on save, and the save
            // button.
            JwInfoChooser.Builder.with(this)
                    .withSearch(true)
                    .adapter(new EditChooseAdapter(getString(R.string.placeholder)))
                    .items(professionList)
                    .selectedIndex(indexOfProfession(professionList, professionView.getText().toString()))
                    .listener(new JwInfoChooser.Listener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onItemSelected(JwInfoPart jwInfoPart) {
                            if (!jwInfoPart.getName().equals(professionView.getText().toString())) {
                                professionView.setText(jwInfoPart.getName());
                                setSaveButtonEnabled(true);
                                professionId = jwInfoPart.getId();
                            }
                            return true;
                        }
                    })
                    .show();
        }
        else if (id == R.id.ll_vocation) {
            // Vocation chooser, built like the profession one and sharing indexOfProfession to
            // find the starting row; it writes vocationId instead.
            JwInfoChooser.Builder.with(this)
                    .withSearch(true)
                    .adapter(new EditChooseAdapter(getString(R.string.placeholder)))
                    .items(vocationList)
                    .selectedIndex(indexOfProfession(vocationList, vocationView.getText().toString()))
                    .listener(new JwInfoChooser.Listener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onItemSelected(JwInfoPart jwInfoPart) {
                            if (!jwInfoPart.getName().equals(vocationView.getText().toString())) {
                                vocationView.setText(jwInfoPart.getName());
                                setSaveButtonEnabled(true);
                                vocationId = jwInfoPart.getId();
                            }
                            return true;
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns a copy of bitmap rotated by the given degrees. If creating the copy runs out of
     * memory, the original is returned unrotated. The input is recycled only when a different
     * bitmap comes back, so callers must use the return value and not the argument.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (OutOfMemoryError e) {
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: only the three pure rotations give 90,
     * 180 or 270. Every other value, including mirrored orientations, a missing tag or an
     * unreadable file, yields 0.
     */
    private int readExifRotation(String imagePath)
    {
        int rotation = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Finds the row whose name equals name for preselection. It returns 0 both for no match and
     * for a null or empty list or name, so the chooser then starts on its first row.
     */
    private int indexOfProfession(List<JwInfoPart> profession, String name)
    {
        if (profession == null || profession.size() <= 0 || TextUtils.isEmpty(name)) {
            return 0;
        }

        for (int i = 0; i < profession.size(); ++i) {
            if (profession.get(i).getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup as indexOfProfession but over gender options. It has the same fallback of 0,
     * which is the first option built in initGenderOptions.
     */
    private int indexOfGender(List<ChooseItem> gender, String name)
    {
        if (gender == null || gender.size() <= 0 || TextUtils.isEmpty(name)) {
            return 0;
        }

        for (int i = 0; i < gender.size(); ++i) {
            if (gender.get(i).getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps the displayed gender label back to the codes assigned in initGenderOptions ("3", "1",
     * "2"). Any other text, including an empty view, gives an empty string.
     */
    private String getGenderCode()
    {
        String gender = genderView.getText().toString();
        if (gender.equals("保密")) {
            return "3";
        }
        else if (gender.equals("男")) {
            return "1";
        }
        else if (gender.equals("女")) {
            return "2";
        }
        return "";
    }

    /**
     * Fetches the current user. On success it updates the shared cache, replaces the local copy,
     * rebinds the views, and stores the profession and vocation lists the choosers use; on failure
     * it only shows the message.
     */
    private void requestUserInfo()
    {
        ApiClient2.getInstance()
                .getUserInfo(new ApiRequest().build())
                .compose(IoScheduler.get())
                .subscribe(new ResponseCallback<JwUser>(this) {

                    @Override
                    public void onFailure(String message) {
                        LogUtils.toast(message);
                    }

                    @Override
                    public void onSuccess(JwUser jwUser) {
                        UserInfoCache.putUser(jwUser);
                        user = jwUser;
                        bindUserInfo();
                        professionList = jwUser.getProfession_list();
                        vocationList = jwUser.getVocation_list();
                    }
                });
    }

    /**
     * The three fixed gender options, in display order. Their names must match what getGenderCode
     * tests, and their values match the codes it returns.
     */
    private void initGenderOptions()
    {
        genderOptions = new ArrayList<>();
        genderOptions.add(new ChooseItem().setName("保密").setValue("3"));
        genderOptions.add(new ChooseItem().setName("男").setValue("1"));
        genderOptions.add(new ChooseItem().setName("女").setValue("2"));
    }

    /**
     * Copies the user into the views and resets the save button to disabled, so any bind marks the
     * form as unchanged. The birthday view is left as it was when the server sends the all-zero
     * date.
     */
    private void bindUserInfo()
    {
        setSaveButtonEnabled(false);
        // 加载头像
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.load(user.getAvatar())
                    .options(ImageOptions.defaults())
                    .into(avatarView);
        }

        nicknameView.setText(user.getNickname());
        genderView.setText(user.getGender());
        if (!user.getBirthday().equals("0000-00-00")) {
            birthdayView.setText(user.getBirthday());
        }
        introView.setText(user.getIntro());
        professionView.setText(user.getProfession());
        vocationView.setText(user.getVocation());
        // The completeness value is parsed by dropping its last character. For example, "80%"
        // gives progress 80, and the full string is formatted into the label beside it.
        integritySeekBar.setProgress(Integer.parseInt(user.getUser_message_degree().substring(0, user.getUser_message_degree().length() - 1)));
        integrityView.setText(String.format(getString(R.string.integrity), user.getUser_message_degree()));
        // The bound-account section is always hidden on this screen.
        bindAccountLayout.setVisibility(View.GONE);
    }

    private void openGallery()
    {
        // Opens the system image picker over external media; the chosen URI returns under
        // REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void uploadAvatar(String path)
    {
        File imageFile = new File(path);
        int quality = 100;
        // Recompresses while the file exceeds 307200 bytes (300 KiB). Each pass decodes the
        // original at up to 720x960, applies its EXIF rotation and writes to the compressed path
        // at a quality 5 lower than the last: 100, then 95, then 90. Only the quality changes
        // between passes because the source stays the original file.
        while (imageFile.length() > 307200L) {  // 限制头像的大小为不超过300k的文件
            Bitmap originBitmap = ImageCompressor.decode(path, 720, 960);
            Bitmap bitmap = rotateBitmap(originBitmap, readExifRotation(path));
            ImageCompressor.compress(bitmap, quality, StorageUtils.getCompressedPath(path));
            imageFile = new File(StorageUtils.getCompressedPath(path));
            quality -= 5;
        }

        // 显示图片
        ImageLoader.load(imageFile.getAbsolutePath())
                .options(ImageOptions.defaults())
                .into(avatarView);

        // Uploads the file as a multipart form with a "type" field of "1". The URL in the response
        // is kept for the next save; the avatar view already shows the local file before the
        // upload finishes.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");
        RequestFormatUtil.multipartBodyAddFile(builder, imageFile);
        ApiClient2.getInstance()
                .uploadAvatar(builder.build())
                .compose(IoScheduler.get())
                .subscribe(new ResponseCallback<SetAvatarResponse>(this) {

                    @Override
                    public void onFailure(String message) {
                        LogUtils.toast(message);
                    }

                    @Override
                    public void onSuccess(SetAvatarResponse setAvatarResponse) {
                        avatarUrl = setAvatarResponse.getUrl();
                    }
                }.withLoading(LoadingDialog.create(this).build()));
    }

    /**
     * Enabled state and colour always change together, so the blue or grey text matches whether
     * save is clickable. The enabled flag is also what the back button reads as unsaved changes.
     */
    private void setSaveButtonEnabled(boolean enabled)
    {
        if (enabled) {
            saveText.setTextColor(getResources().getColor(AppResources.ColorRes.blue_0077ff));
        }
        else {
            saveText.setTextColor(getResources().getColor(AppResources.ColorRes.gray_aebace));
        }
        saveText.setEnabled(enabled);
    }

}
