package com.melvetix.common.api;

import b.b.a_2;
import b.b.o;
import b.b_2;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BarcodeInfoBody;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.MaterialInfo;

import java.util.List;

/**
 * Server calls shared across modules. Each method sends its body object to the path in its
 * annotation and receives a TaskResponse whose payload type is fixed by the generic argument, so
 * the paths and payload types here must match the server.
 */
public interface CommonService {

    /**
     * 条码信息查询
     */
    @o(a = "/others/getBarcodeInfo")
    b_2<TaskResponse<BarcodeInfoResults>> getBarcodeInfo(@a_2 BarcodeInfoBody body);

    /**
     * 物料信息查询
     */
    @o(a = "/others/getMaterialInfo")
    b_2<TaskResponse<List<MaterialInfo>>> getMaterialInfo(@a_2 BasicBody body);

    /**
     * 修改 用户信息
     */
    @o(a = "/user/updateUserInfo")
    b_2<TaskResponse<String>> updateUserInfo(@a_2 UserBody body);

    /**
     * APP版本信息
     */
    @o(a = "/others/getOmsAppVersion")
    b_2<TaskResponse<AppVersionEntity>> getOmsAppVersion(@a_2 VersionBody versionBody);

    /**
     * 获取七牛token
     */
    @o(a = "/others/getQiniuToken")
    b_2<TaskResponse<String>> getQiniuToken(@a_2 BasicBody body);

}
