/*
 * Serves common requests through one shared instance that owns a CommonDataSource. Each method
 * hands the screen's callback in twice: once as the task context and once inside a RequestCallback
 * or DataCallback whose onResult passes the result to one named method of that callback.
 * queryBarcodeInfo alone turns loading off and reports failure as empty. fetchToken and
 * getUploadToken run the same token request for two different callback kinds.
 */
package com.melvetix.common.repository;

import com.melvetix.common.callback.DataCallback;
import com.melvetix.common.callback.DataHelper;
import com.melvetix.common.callback.RequestCallback;
import com.melvetix.common.callback.CommonCallbacks;
import com.melvetix.common.datasource.CommonDataSource;
import com.melvetix.common.entity.body.BarcodeInfoBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.MaterialInfo;

import java.util.List;

public class CommonRepository {

    private static CommonRepository instance;

    /**
     * There is one data source per repository; since only one repository is built, all callers
     * share it.
     */
    CommonDataSource dataSource = new CommonDataSource();

    private CommonRepository() {

    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops a thread
     * that waited on the lock from building a second one.
     */
    public static CommonRepository getInstance() {
        if (instance == null) {
            synchronized (CommonRepository.class) {
                if (instance == null) {
                    instance = new CommonRepository();
                }
            }
        }

        return instance;
    }

    public void queryBarcodeInfo(CommonCallbacks.BarcodeCallback callback, BarcodeInfoBody body) {
        dataSource.queryBarcodeInfo(callback, body, new RequestCallback<BarcodeInfoResults>(callback) {

            // Returns false, unlike the other requests here, which keep the wrapper's default.
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public void onResult(BarcodeInfoResults results) {
                callback.onBarcodeInfo(results);
            }

            // A failed lookup first tells the screen through onEmpty that there is nothing to
            // show, then lets the wrapper handle the error message.
            @Override
            public void onTaskFailure(String errorMsg) {
                callback.onEmpty();
                super.onTaskFailure(errorMsg);
            }
        });
    }

    public void queryMaterials(CommonCallbacks.MaterialCallback callback, String markType) {
        // markType is passed through unchanged; the data source puts it in the request body.
        dataSource.queryMaterials(callback, markType, new RequestCallback<List<MaterialInfo>>(callback) {

            @Override
            public void onResult(List<MaterialInfo> materialInfos) {
                callback.onMaterialInfo(materialInfos);
            }
        });
    }

    /**
     * 获取七牛云token
     *
     * @param callback QiniuTokenCallback
     */
    public void fetchToken(final CommonCallbacks.QiniuTokenCallback callback) {
        dataSource.getQiniuToken(callback, new RequestCallback<String>(callback) {

            @Override
            public void onResult(String token) {
                callback.onQiniuToken(token);
            }
        });
    }

    public void updateUserInfo(final CommonCallbacks.UserUpdateCallback callback, UserBody body) {
        dataSource.updateUserInfo(callback, body, new RequestCallback<String>(callback) {

            @Override
            public void onResult(String result) {
                callback.onUserUpdated(result);
            }
        });
    }

    /**
     * 检查APP版本更新
     *
     * @param callback AppVersionCallback
     */
    public void checkAppVersion(CommonCallbacks.AppVersionCallback callback, VersionBody body) {
        dataSource.checkAppVersion(callback, body, new RequestCallback<AppVersionEntity>(callback) {

            @Override
            public void onResult(AppVersionEntity appVersionEntity) {
                callback.onAppVersion(appVersionEntity);
            }
        });
    }

    /**
     * 获取七牛云token（物资整理）
     */
    public void getUploadToken(DataHelper.Listener callback) {
        // This is the same token request as fetchToken, but it is wrapped in DataCallback for a
        // DataHelper.Listener, which receives the token through onUploadToken.
        dataSource.getQiniuToken(callback, new DataCallback<String>(callback) {
            @Override
            public void onResult(String token) {
                callback.onUploadToken(token);
            }
        });
    }
}
