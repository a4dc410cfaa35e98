package com.belvalin.android.library.basic.common.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.belvalin.android.library.basic.core.manager.AppHelper;
import com.belvalin.android.library.basic.utils.CacheUtils;

import java.io.File;
import java.util.UUID;

/**
 * Device facts: the id that request signing uses, plus the device-side toast and file helpers.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * ANDROID_ID, or a UUID made once and kept when the device gives none.
     */
    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = CacheUtils.getString(context, "device_id");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                CacheUtils.putString(context, "device_id", id);
            }
        }
        return id;
    }

    public void showToast(Context context, String message) {
        AppHelper.getInstance().showToast(context, message);
    }

    public File getFile(Context context, String path) {
        return AppHelper.getInstance().compressFile(context, new File(path));
    }
}
