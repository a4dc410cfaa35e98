/*
 * Declares the Retrofit endpoints for barcode and material lookups, the user info update, the app
 * version query and the getQiniuToken call. Each method only builds a Call, so nothing is sent
 * until the caller runs execute() or enqueue(). Each reply is decoded into a TaskResponse around
 * the payload type declared for that call.
 */
package com.melvetix.common.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BarcodeInfoBody;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.MaterialInfo;

import java.util.List;

public interface CommonService {

    /**
     * 条码信息查询
     */
    @POST("/others/getBarcodeInfo")
    Call<TaskResponse<BarcodeInfoResults>> getBarcodeInfo(@Body BarcodeInfoBody body);

    /**
     * 物料信息查询
     */
    @POST("/others/getMaterialInfo")
    Call<TaskResponse<List<MaterialInfo>>> getMaterialInfo(@Body BasicBody body);

    /**
     * 修改 用户信息
     */
    @POST("/user/updateUserInfo")
    Call<TaskResponse<String>> updateUserInfo(@Body UserBody body);

    /**
     * APP版本信息
     */
    @POST("/others/getOmsAppVersion")
    Call<TaskResponse<AppVersionEntity>> getOmsAppVersion(@Body VersionBody versionBody);

    /**
     * 获取七牛token
     */
    @POST("/others/getQiniuToken")
    Call<TaskResponse<String>> getQiniuToken(@Body BasicBody body);

}
