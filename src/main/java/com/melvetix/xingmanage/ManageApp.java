package com.melvetix.xingmanage;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.track.a_2;
import com.melvetix.common.BaseApp;
import com.melvetix.common.upload.UploadHelper;
import com.qiniu.android.storage.UploadManager;
import com.melvetix.xingmanage.manager.ManagerHolder;

import io.realm.o;
import io.realm.s;

public class ManageApp extends BaseApp {

    public static a_2 trackService;

    public static UploadManager uploadManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public int getAppType() {
        return 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        trackService = new a_2(getApplicationContext());
        trackService.a(5, 30);
        trackService.a(20);
        trackService.b(2);
        //JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //Realm
        o.a(this);
        o.c(new s.a_2().a("XingManage.realm").a(1L).a().b());
        uploadManager = UploadHelper.getUploadManager();
        //ManageHolder
        register("manager_key", new ManagerHolder());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
