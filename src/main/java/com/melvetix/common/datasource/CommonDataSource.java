/*
 * Turns each CommonService call into a task bound to the given context and runs it with the
 * caller's callback, so each method's callback type matches that call's response type.
 * getQiniuToken and queryMaterials build their own BasicBody; the other three methods send the
 * body the caller passed.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.CommonService;
import com.melvetix.common.entity.body.BarcodeInfoBody;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.MaterialInfo;

import java.util.List;

public class CommonDataSource extends DataSource<CommonService> {

    /**
     * Sends a new BasicBody with no field set here, so the token request carries only BasicBody's
     * defaults.
     */
    public void getQiniuToken(TaskContext context, Task.TaskCallback<String> callback) {
        BasicBody body = new BasicBody();
        getTask(context, mService.getQiniuToken(body)).execute(callback);
    }


    public void queryBarcodeInfo(TaskContext context, BarcodeInfoBody body, Task.TaskCallback<BarcodeInfoResults> callback) {
        getTask(context, mService.getBarcodeInfo(body)).execute(callback);
    }

    public void updateUserInfo(TaskContext context, UserBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.updateUserInfo(body)).execute(callback);
    }

    public void checkAppVersion(TaskContext context, VersionBody body, Task.TaskCallback<AppVersionEntity> callback) {
        getTask(context, mService.getOmsAppVersion(body)).execute(callback);
    }

    /**
     * markType is the only field filled in; it goes out unchanged, null included.
     */
    public void queryMaterials(TaskContext context, String markType, Task.TaskCallback<List<MaterialInfo>> callback) {
        BasicBody body = new BasicBody();
        body.markType = markType;
        getTask(context, mService.getMaterialInfo(body)).execute(callback);
    }
}
