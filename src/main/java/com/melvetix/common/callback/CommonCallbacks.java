/*
 * Groups the callback interfaces for the CommonService lookups. Each extends BaseView and takes
 * the payload type of one call; for example, onMaterialInfo gets the List<MaterialInfo> that
 * getMaterialInfo wraps in its TaskResponse.
 */
package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.MaterialInfo;

import java.util.List;

public class CommonCallbacks {

    public interface MaterialCallback extends BaseView {
        void onMaterialInfo(List<MaterialInfo> materialInfoList);
    }

    public interface BarcodeCallback extends BaseView {
        void onBarcodeInfo(BarcodeInfoResults info);

        /**
         * This is the only method in these interfaces that takes no payload.
         */
        void onEmpty();
    }

    public interface QiniuTokenCallback extends BaseView {
        void onQiniuToken(String token);
    }

    public interface UserUpdateCallback extends BaseView {
        void onUserUpdated(String result);
    }

    public interface AppVersionCallback extends BaseView {
        void onAppVersion(AppVersionEntity appVersion);
    }
}
