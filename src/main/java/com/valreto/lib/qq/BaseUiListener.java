/*
 * Default Tencent IUiListener whose three callbacks only write a debug log entry when L.debug is
 * set; subclasses override the outcomes they care about.
 */
package com.valreto.lib.qq;

import com.valreto.lib.log.L;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class BaseUiListener implements IUiListener {
    private final static String TAG = "QQ";
    @Override
    public void onComplete(Object response) {
        if (L.debug) {
            // The response object is ignored; only the event name is logged.
            L.d(TAG, "onComplete");
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (L.debug) {
            L.d(TAG, "onError");
        }
    }

    @Override
    public void onCancel() {
        if (L.debug) {
            L.d(TAG, "cancel");
        }
    }
}
