/*
 * Singleton that keeps the Context given to init and broadcasts bare actions to this app's own
 * package, where LaunchUI's receiver listens.
 */
package com.valreto.easynote.ui.main;

import android.content.Context;
import android.content.Intent;

public class NotifManager {
    private static final String TAG = "SkyNotifM";
    private static NotifManager mInstance;
    private Context context;

    public static NotifManager getInstance() {
        synchronized (TAG) {
            if (mInstance == null) {
                mInstance = new NotifManager();
            }
            return mInstance;
        }
    }

    private NotifManager() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void sendMsg(String action) {
        // Silently skips a null action or any call made before init.
        if (action != null && context != null) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
