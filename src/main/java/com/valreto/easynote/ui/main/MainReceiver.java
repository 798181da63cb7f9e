/*
 * Receiver that reads the incoming action and does nothing more.
 */
package com.valreto.easynote.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MainReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
	}
}
