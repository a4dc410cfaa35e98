/*
 * Holds two BaseView listeners: one receives the VerifyInfoResults of an info query, the other a
 * String, the payload type the phone and face verify calls declare.
 */
package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;
import com.melvetix.common.entity.original.VerifyInfoResults;

/**
 * View callbacks for ApproveService results.
 */
public class VerifyInfoManager {

    public interface VerifyInfoListener extends BaseView {
        void onVerifyInfoLoaded(VerifyInfoResults verifyInfoResults);
    }

    public interface VerifyListener extends BaseView {
        void onVerified(String result);
    }
}
