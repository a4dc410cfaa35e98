/*
 * Settings screen that shows the app name and version, opens the agreement texts, logs out and
 * lets the user replace their avatar. The avatar path runs from the avatar click to a bottom
 * sheet, then the camera (request 1) or album (request 233), then onActivityResult and a system
 * crop (request 5) written to cropUri. The compressed crop is uploaded with the token cached by
 * onQiniuToken, a profile update goes through CommonRepository, and onUserUpdated stores the new
 * URL and redraws the avatar. The activity registers with BusManager in onCreate and unregisters
 * in onDestroy, and it saves the picker state and cropUri so a recreated activity can finish the
 * flow.
 */
package com.melvetix.xingmanage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belvalin.android.library.basic.core.manager.AppHelper;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.helper.ImageUtils;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.belvalin.android.library.basic.utils.PermissionUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.ProtocolHintActivity;
import com.melvetix.common.binding.DialogPopPictureBinding;
import com.melvetix.common.callback.CommonCallbacks;
import com.melvetix.common.callback.SessionCallbacks;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.event.UserEvent;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.QiNiuKeyEntity;
import com.melvetix.common.repository.CommonRepository;
import com.melvetix.common.repository.SessionManager;
import com.melvetix.xingmanage.ManageApp;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ProfileBinding;
import com.melvetix.xingmanage.manager.ManagerHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;

import photopicker.utils.PhotoPicker;

/**
 * Implements the repository callbacks so that token, profile-update and logout results come back
 * to this activity.
 */
public class SettingActivity extends BaseActivity implements CommonCallbacks.UserUpdateCallback, CommonCallbacks.QiniuTokenCallback, SessionCallbacks.LogoutCallback {
    ProfileBinding binding;
    private PhotoPicker photoPicker;
    private Uri cropUri;
    private LoginInfoResults loginInfo;
    /**
     * Set by the upload callback and read later by onUserUpdated, so it carries the new avatar URL
     * between the two asynchronous steps.
     */
    private String headImageUrl;

    @Override
    public int getPageMode() {
        return 2;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
        setToolBarTitle("设置");
        binding = (ProfileBinding) getBindView();
        // The name line is the app name followed by two spaces and "APP". The version line
        // prefixes "V", so version name 1.2.0 shows as "V1.2.0".
        ViewUtils.setText(binding.tvName,
                AppHelper.getInstance().getAppName(SettingActivity.this) + "" +
                        "  APP");
        ViewUtils.setText(binding.tvVersion,
                "V" + AppHelper.getInstance().getVersionName(SettingActivity.this));
        loadAvatar();

        // The logout button goes through onLogoutClick, which ends in SessionManager
        // logout.
        ViewUtils.setOnClick(binding.btnLogout, this::onLogoutClick);
        // Built here for the capture path; onActivityResult rebuilds it only when it is null.
        photoPicker = new PhotoPicker(this);
        // Fetched when the screen opens; the reply arrives in onQiniuToken, which caches it for
        // handleCropResult.
        fetchUploadToken();
        ViewUtils.setOnClick(binding.layout, this::onAvatarClick);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on right after the underline is set.
        binding.btnUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.btnUserAgreement.getPaint().setAntiAlias(true);
        binding.btnPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.btnPrivacyAgreement.getPaint().setAntiAlias(true);
        ViewUtils.setOnClick(binding.btnUserAgreement, this::showUserAgreement);
        ViewUtils.setOnClick(binding.btnPrivacyAgreement, this::showPrivacyPolicy);

    }

    private void showPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        // The whole asset text is read on the calling thread and passed, with the title, as extras
        // to ProtocolHintActivity.
        bundle.putString("content", readAssetText(SettingActivity.this, "privacy_policy"));
        ActivityUtils.startActivity(SettingActivity.this, ProtocolHintActivity.class, bundle);
    }

    private void showUserAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("content", readAssetText(SettingActivity.this, "user_agreement"));
        ActivityUtils.startActivity(SettingActivity.this, ProtocolHintActivity.class, bundle);
    }

    /**
     * Reads an asset line by line as UTF-8 and appends "\n" after each line, so "a\r\nb" comes
     * back as "a\nb\n". On an IOException the stack trace is printed and whatever was read so far
     * is returned, which is an empty string when the asset cannot be opened.
     */
    private static String readAssetText(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(filename), "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            isr.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is handed to PermissionUtils together with openCamera as the
        // action it is given for this request.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this::openCamera);
    }

    private void onAvatarClick(View view) {
        showPictureDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = new ArrayList<>();
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        // Album result: the selected paths arrive in the SELECTED_PHOTOS extra.
                        ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        photos.addAll(images);
                    }
                    break;
                // Request code 1 is the picker's capture intent. The
                // picker is rebuilt if this activity was recreated, and its capture path comes
                // back from restoreState.
                case 1:
                    if (photoPicker == null) {
                        photoPicker = new PhotoPicker(getActivity());
                    }
                    photoPicker.commitCapture();
                    photos.add(photoPicker.getCapturePath());
                    break;
                // The crop result goes straight to upload and returns early, so it never reaches
                // startCrop again.
                case 5:
                    handleCropResult(data);
                    return;
                // Any other request code is not part of the avatar flow and is dropped.
                default:
                    return;
            }
            // 拍照之后，要立刻开启裁剪; a pick with no photo ticked has nothing to crop.
            if (!photos.isEmpty()) {
                // Only the first chosen photo is cropped, even when several paths came back.
                startCrop(photos.get(0));
            }
        }
    }



    /**
     * Uploads the image that startCrop told the crop app to write to cropUri. cropUri holds a file
     * Uri, so it is converted through java.net.URI into a File. That file is compressed by
     * AppHelper and sent with the token cached by onQiniuToken while a loading dialog is shown.
     */
    public void handleCropResult(Intent data) {
        if (data != null) {
            File file = null;
            try {
                file = new File(new URI(cropUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            BasicDialog dialog = ViewUtils.showLoading(this);
            ManageApp.uploadManager.put(AppHelper.getInstance().compressFile(this, file), null, CacheUtils.getToken(this), (key, info, response) -> {

                // On success the response JSON is parsed for the stored key, which is appended to
                // the fixed base address to form the new avatar URL, and that URL is sent as
                // headImg in a profile update.
                if (info.isOK()) {
                    QiNiuKeyEntity bean = new Gson().fromJson(String.valueOf(response), QiNiuKeyEntity.class);
                    headImageUrl = "http://oms-file.example/" + bean.key;

                    UserBody body = new UserBody();
                    body.headImg = headImageUrl;
                    uploadUserInfo(body);
                } else {
                    AppHelper.getInstance().showToast(this, "图片上传失败,请重新上传");
                }
                // Reached on both success and failure, so the loading dialog always closes; the
                // state-loss variant allows the callback to land after the activity has saved its
                // state.
                dialog.dismissAllowingStateLoss();
            }, null);
        }
    }

    public void uploadUserInfo(UserBody body) {
        // The result comes back through onUserUpdated.
        CommonRepository.getInstance().updateUserInfo(this, body);
    }


    @Override
    public void onQiniuToken(String token) {
        // Cached in CacheUtils, where handleCropResult reads it for the upload.
        CacheUtils.saveToken(this, token);
    }


    public void showPictureDialog() {
        ViewUtils.showBottomSheet(SettingActivity.this, R.layout.dialog_pop_picture,
                this::bindPictureDialog);
    }

    private void bindPictureDialog(BottomSheetDialog dialog, View contentView) {
        DialogPopPictureBinding binding = DataBindingUtil.bind(contentView);
        // The take-photo button leads to the permission check and then the camera (the picker's
        // capture intent, request code 1). The album button opens the photo picker (request code
        // 233).
        ViewUtils.setOnClick(binding.btnTakePhoto, (View view) -> onTakePhotoClick(dialog, view));
        ViewUtils.setOnClick(binding.btnAlbum, (View view) -> onAlbumClick(dialog, view));
        ViewUtils.setOnClick(binding.btnCancel, (View view) -> dismissDialog(dialog, view));
    }

    private static void dismissDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onAlbumClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // The result arrives in onActivityResult under request code 233.
        ActivityUtils.pickPhotos(SettingActivity.this, 1, null);
    }

    @Override
    public void onUserUpdated(String result) {
        ManagerHolder.getInstance().updateHeadUrl(headImageUrl);
        loadAvatar();
        BusManager.getInstance().post(new UserEvent());
    }

    /**
     * Action passed to PermissionUtils by onTakePhotoClick. It starts the picker's capture intent
     * with request code 1 and shows a toast when the photo file cannot be created.
     */
    private void takePhoto(Activity activity, String[] permission) {
        try {
            startActivityForResult(photoPicker.createIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            AppHelper.getInstance().showToast(this, "无法创建照片文件");
        }
    }

    private void onTakePhotoClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // The sheet is dismissed first, then the permission request runs takePhoto.
        PermissionUtils.requestPermission(SettingActivity.this, this::takePhoto);
    }

    private void onLogoutClick(View view) {
        requestLogout();
    }

    public void requestLogout() {
        // The result arrives in onLogoutSuccess.
        SessionManager.getInstance().logout(this);
    }

    @Override
    public void onLogoutSuccess(String message) {
        // Clears the stored login, then closes this screen.
        ManagerHolder.getInstance().clearLogin(this);
        finish();
    }


    /**
     * Same capture start as takePhoto, used as the action passed along with a permission result.
     */
    private void openCamera(Activity activity, String[] permission) {
        try {
            startActivityForResult(photoPicker.createIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            AppHelper.getInstance().showToast(this, "无法创建照片文件");
        }
    }

    public void fetchUploadToken() {
        // The reply arrives in onQiniuToken.
        CommonRepository.getInstance().fetchToken(this);
    }

    /**
     * 保存当前状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the picker's pending capture state and the crop output before super, so a
        // capture or crop can still be committed after the process is recreated.
        photoPicker.saveState(outState);
        outState.putParcelable("cropUri", cropUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * 恢复状态
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        photoPicker.restoreState(savedInstanceState);
        // Restores the crop output so a crop result delivered after recreation can still be
        // uploaded from the same file.
        cropUri = savedInstanceState.getParcelable("cropUri");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Turns the chosen photo into a content Uri through FileProvider and launches the system crop
     * action on it with request code 5. The authority is the package name plus ".provider", e.g.
     * com.example.app.provider. The read and write grants let the crop app open that Uri. The
     * output goes to a new file named from the current time in milliseconds, stored in cropUri,
     * and return-data is false so the image comes back only through that file.
     */
    public void startCrop(String file) {
        File imageFile = new File(file);
        String fileAuthority = getApplicationInfo().packageName + ".provider";
        Uri cameraUri = FileProvider.getUriForFile(this, fileAuthority, imageFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(cameraUri, "image/*");
        intent.putExtra("crop", true);
        File cropFile = AppHelper.getInstance().createImageFile(this, Calendar.getInstance().getTimeInMillis() + ".png");
        cropUri = Uri.fromFile(cropFile);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(intent, 5);
    }

    /**
     * 加载头像
     */
    public void loadAvatar() {
        // Takes the latest login info when one is available; otherwise it keeps the value already
        // in the field.
        if (ManagerHolder.getInstance().getLoginInfo() != null) {
            loginInfo = ManagerHolder.getInstance().getLoginInfo();
        }
        // A null or empty head URL falls back to the default avatar drawable.
        if (loginInfo.realmGet$headUrl() != null && !TextUtils.isEmpty(loginInfo.realmGet$headUrl())) {
            ImageUtils.getInstance().loadImage(getActivity(), loginInfo.realmGet$headUrl(), binding.image, 1, R.drawable.ic_avatar, 0);
        } else {
            ViewUtils.setImageResource(binding.image, R.drawable.ic_avatar);
        }
    }

}
