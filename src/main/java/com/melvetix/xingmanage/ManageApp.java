/*
 * Application class that sets up services for the whole process at startup. It installs multidex
 * while the base context is attached. onCreate then builds the AMap track client, starts JPush,
 * sets Realm's default database, takes the shared upload manager and registers a ManagerHolder
 * under manager_key. The track client and upload manager are published through static fields.
 */
package com.melvetix.xingmanage;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.track.AMapTrackClient;
import com.melvetix.common.BaseApp;
import com.melvetix.common.upload.UploadHelper;
import com.qiniu.android.storage.UploadManager;
import com.melvetix.xingmanage.manager.ManagerHolder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ManageApp extends BaseApp {

    /**
     * These static fields stay null until onCreate runs, so code that reads them earlier gets
     * null.
     */
    public static AMapTrackClient trackService;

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
        trackService = new AMapTrackClient(getApplicationContext());
        trackService.setInterval(5, 30);
        trackService.setCacheSize(20);
        trackService.setLocationMode(2);
        //JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //Realm
        Realm.init(this);
        // With deleteRealmIfMigrationNeeded, a schema that no longer matches the stored file
        // causes the file to be deleted, and its data lost, instead of failing.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("XingManage.realm")
                .schemaVersion(1L).deleteRealmIfMigrationNeeded().build());
        uploadManager = UploadHelper.getUploadManager();
        //ManageHolder
        register("manager_key", new ManagerHolder());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
