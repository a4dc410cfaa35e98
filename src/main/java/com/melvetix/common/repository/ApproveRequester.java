/*
 * Single shared entry point for identity verification calls. Each method hands its listener and
 * body to ApproveDataSource together with a RequestCallback built on the same listener. That
 * callback's onResult forwards the answer to the matching VerifyInfoManager method. Failures are
 * not overridden here, so RequestCallback's own failure handling applies. getInstance creates the
 * object lazily under a class lock.
 */
package com.melvetix.common.repository;

import com.melvetix.common.callback.RequestCallback;
import com.melvetix.common.callback.VerifyInfoManager;
import com.melvetix.common.datasource.ApproveDataSource;
import com.melvetix.common.entity.body.FaceVerifyBody;
import com.melvetix.common.entity.body.PhoneVerifyBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

/**
 * Process-wide singleton for the verification calls.
 */
public class ApproveRequester {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static ApproveRequester instance;

    /**
     * One data source, shared by every call made through this instance.
     */
    ApproveDataSource dataSource = new ApproveDataSource();

    private ApproveRequester() {

    }

    /**
     * Checks for null before and after taking the class lock: later calls skip locking, and a
     * caller that waited on the lock does not build a second instance.
     */
    public static ApproveRequester getInstance() {
        if (instance == null) {
            synchronized (ApproveRequester.class) {
                if (instance == null) {
                    instance = new ApproveRequester();
                }
            }
        }

        return instance;
    }

    public void getVerifyInfo(VerifyInfoManager.VerifyInfoListener callback) {
        // The listener goes in twice, once as the data source's first argument and once to
        // RequestCallback; onResult then hands the parsed VerifyInfoResults to onVerifyInfoLoaded.
        dataSource.getVerifyInfo(callback, new RequestCallback<VerifyInfoResults>(callback) {
            @Override
            public void onResult(VerifyInfoResults verifyInfoResults) {
                callback.onVerifyInfoLoaded(verifyInfoResults);
            }
        });
    }

    public void phoneVerify(VerifyInfoManager.VerifyListener callback, PhoneVerifyBody body) {
        // Phone and face checks both end in the same onVerified call, so one listener can serve
        // either screen.
        dataSource.phoneVerify(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onVerified(s);
            }
        });
    }

    public void faceVerify(VerifyInfoManager.VerifyListener callback, FaceVerifyBody body) {
        dataSource.faceVerify(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onVerified(s);
            }
        });
    }
}
