/*
 * Sets the number badge on this app's launcher icon by reading Build.MANUFACTURER and sending the
 * count in the form that vendor's launcher accepts: broadcasts for Sony, Samsung, Vivo and newer
 * Xiaomi, content-provider calls for Huawei, Oppo and a generic badge provider, and a reflective
 * notification for other Xiaomi builds. setBadgeCount is the entry point; it clamps the count and
 * picks one sender. isSupport is a separate yes/no answer that setBadgeCount does not consult.
 * Both read isMIUI6, which runs getprop, and most senders first look up the launcher activity with
 * getLauncherClassName and quietly return when there is none. Most failures are caught and printed
 * rather than rethrown.
 */
package com.valreto.lib.badge;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BadgeUtil {
    private static final String TAG = BadgeUtil.class.getSimpleName();
    public static int todoCount = 0;
    /**
     * Being true, every "if (debug)" log in this class runs; setting it false silences them all at
     * once.
     */
    private static final boolean debug = true;
    /**
     * These names are matched with equalsIgnoreCase, so "Samsung" and "SAMSUNG" both hit the same
     * branch.
     */
    private static final String SONY = "sony";
    private static final String SAMSUNG = "samsung";
    private static final String HUAWEI = "huawei";
    private static final String VIVO = "vivo";
    private static final String XIAOMI = "xiaomi";
    private static final String OPPO = "oppo";
    private static final String ZUK = "zuk";

    /**
     * Returns true for Samsung and Sony, Huawei above KitKat, Vivo below Marshmallow and Xiaomi
     * when isMIUI6 holds; everything else, Oppo included, gives false.
     */
    public static boolean isSupport() {
        Log.d(TAG, "isSupport(), Build.BRAND = " + Build.BRAND + ", Build.MANUFACTURER = " + Build.MANUFACTURER + ", Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        boolean flag = false;
        // On any release below Ice Cream Sandwich the answer is false whatever the manufacturer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (Build.MANUFACTURER.equalsIgnoreCase(SAMSUNG)) {
                /**支持*/
                flag = true;
            } else if (Build.MANUFACTURER.equalsIgnoreCase(HUAWEI)) {
                // Strictly greater than KitKat, so a Huawei on KitKat itself reports false even
                // though sendToHuaWei still has a branch for it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                    /**支持*/
                    flag = true;
                else
                    /**不支持：华为低版本未做适配*/
                    flag = false;
            } else if (Build.MANUFACTURER.equalsIgnoreCase(VIVO)) {
                // Vivo counts as supported only below Marshmallow; a Vivo on Marshmallow or later
                // reports false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    /**支持：*/
                    flag = true;
                } else {
                    /**不支持：6.0+不支持*/
                    flag = false;
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase(XIAOMI)) {
                if (isMIUI6()) {
                    /**支持：*/
                    flag = true;
                } else {
                    flag = false;
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase(SONY)) {
                flag = true;
            } else if (Build.MANUFACTURER.equalsIgnoreCase(OPPO)) {
                // Oppo reports false here, yet setBadgeCount still sends to it through sendToOppo.
                flag = false;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }


        return flag;
    }

    /**
     * Does nothing below Ice Cream Sandwich; otherwise clamps the count and calls exactly one
     * vendor sender chosen by manufacturer.
     */
    public static void setBadgeCount(Context context, int count) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Clamps to 0..99: -5 becomes 0, 150 becomes 99, 42 stays 42. Senders that test for
            // zero rely on this to hide the badge.
            count = count <= 0 ? 0 : Math.max(0, Math.min(count, 99));
            if (debug)
                Log.d(TAG, "Build.MANUFACTURER = " + Build.MANUFACTURER + ", Build.BRAND  = " + Build.BRAND + ", count = " + count);
            if (Build.MANUFACTURER.equalsIgnoreCase(XIAOMI)) {
                // The same isMIUI6 test as isSupport splits Xiaomi: true uses the plain broadcast,
                // false uses the reflective notification.
                if (isMIUI6()) {
                    sendToXiaoMiMIUI6(context, count);
                } else {
                    sendToXiaoMi(context, count);
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase(SONY)) {
                sendToSony(context, count);
            } else if (Build.MANUFACTURER.equalsIgnoreCase(SAMSUNG)) {
                sendToSamsumg(context, count);
            } else if (Build.MANUFACTURER.equalsIgnoreCase(HUAWEI)) {
                sendToHuaWei(context, count);
            } else if (Build.MANUFACTURER.equalsIgnoreCase(VIVO)) {
                sendToVivo(context, count);
            } else if (Build.MANUFACTURER.equalsIgnoreCase(OPPO)) {
                sendToOppo(context, count);
            } else {
                // Any manufacturer not listed, ZUK among them, falls through to the generic badge
                // provider.
                sendNomBadge(context, count);
            }
        }
    }

    /**
     * Returns early when the launcher activity cannot be found, even though the Oppo bundle never
     * uses the class name.
     */
    private static void sendToOppo(Context context, int count) {
        if (debug) Log.d(TAG, "sendToOppo(), start, count = " + count);
        ContentResolver mContentResolver = null;
        Bundle extras = null;
        String launcherClassName = getLauncherClassName(context);
        if (null == launcherClassName) {
            return;
        }
        // Same provider URI and method as setNomBadge, but this bundle carries only the count.
        Uri mUri = Uri.parse("content://com.android.badge/badge");
        extras = new Bundle();
        extras.putInt("app_badge_count", count);
        mContentResolver = context.getContentResolver();
        if (null != mContentResolver) {
            try {
                Bundle mBundle = mContentResolver.call(mUri, "setAppBadgeCount", null, extras);
                // A null reply is only logged; the caller gets no result either way.
                if (null == mBundle) {
                    /**设置失败*/
                    if (debug) Log.d(TAG, "sendToOppo(), failed, count = " + count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (debug) Log.d(TAG, "sendToOppo(), end, count = " + count);
    }

    /**
     * Always passes a null custom id, so setNomBadge puts a null shortcut list in the bundle.
     */
    private static void sendNomBadge(Context context, int count) {
        boolean res = setNomBadge(context, null, count);
        if (debug) Log.d(TAG, "sendNomBadge(), res = " + res);
    }

    /**
     * Returns true only when the provider call returns a non-null Bundle; a missing launcher
     * activity returns false before any call.
     */
    private static boolean setNomBadge(Context context, String cusId, int count) {
        boolean flag = false;
        if (debug) Log.d(TAG, "setNomBadge(), cusId = " + cusId + ", Build.BRAND  = " + Build.BRAND + ", count = " + count);
        ContentResolver mContentResolver = null;
        Bundle extras = null;
        String launcherClassName = getLauncherClassName(context);
        if (null == launcherClassName) {
            return false;
        }
        Uri mUri = Uri.parse("content://com.android.badge/badge");
        extras = new Bundle();
        // A null or empty cusId stores a null list; otherwise the list holds that single id.
        if (TextUtils.isEmpty(cusId)) {
            extras.putStringArrayList("app_shortcut_custom_id", null);
        } else {
            ArrayList<String> mArrayList = new ArrayList<>();
            mArrayList.add(cusId);
            extras.putStringArrayList("app_shortcut_custom_id", mArrayList);
        }
        extras.putInt("app_badge_count", count);
        extras.putString("app_shortcut_class_name", launcherClassName);
        mContentResolver = context.getContentResolver();
        if (null != mContentResolver) {
            try {
                // A non-null Bundle from the provider counts as success; a null result or any
                // exception leaves flag false.
                Bundle mBundle = mContentResolver.call(mUri, "setAppBadgeCount", null, extras);
                if (mBundle == null) {
                    /**设置失败*/
                } else {
                    /**设置成功*/
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    private static void sendToVivo(Context context, int count) {
        if (debug) Log.d(TAG, "sendToVivo() start, count = " + count);
        String launcherClassName = getLauncherClassName(context);
        if (null == launcherClassName) {
            return;
        }
        // The broadcast carries package, launcher class and count; a count of 0 is sent as 0.
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", launcherClassName);
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
        if (debug) Log.d(TAG, "sendToVivo() end, count = " + count);
    }

    /**
     * Sends the package and launcher class as "package/class" in one component-name string.
     */
    private static void sendToXiaoMiMIUI6(Context context, int count) {
        if (debug) Log.d(TAG, "sendToXiaoMiMIUI6(), count = " + count);
        Intent miuiNotification = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        miuiNotification.putExtra("android.intent.extra.update_application_component_name",
                context.getPackageName() + "/" + getLauncherClassName(context));
        // Zero becomes an empty message text; any other count becomes its decimal string, so 7 is
        // sent as "7".
        miuiNotification.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : count));
        context.sendBroadcast(miuiNotification);
    }

    /**
     * Posts a notification whose message count is set by reflection; if any step throws, the catch
     * sends the same broadcast as sendToXiaoMiMIUI6 instead.
     */
    private static void sendToXiaoMi(Context context, int count) {
        try {
            if (debug) Log.d(TAG, "XiaoMi start...");
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification mNotification = new Notification(android.R.drawable.btn_star, "", System.currentTimeMillis());
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            //任务栈需要指定
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + "." + ((Activity) (context)).getLocalClassName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pIntent = PendingIntent.getService(context, 0, intent, 0);
            mNotification.contentIntent = pIntent;
            // Both text lines are set to transparent, and the first to empty, so the notification
            // shows no visible text.
            RemoteViews mView = new RemoteViews(context.getPackageName(), android.R.layout.two_line_list_item);
            /**去除数字*/
            mView.setTextViewText(android.R.id.text1, "");
            mView.setTextColor(android.R.id.text1, Color.TRANSPARENT);
            mView.setTextViewText(android.R.id.text2, "Todo");
            mView.setTextColor(android.R.id.text2, Color.TRANSPARENT);
            mNotification.contentView = mView;
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            // Reads the extraNotification field and calls its setMessageCount(int); if
            // Notification lacks that field or its object lacks that method, an exception is
            // thrown and the fallback runs.
            Field field = mNotification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(mNotification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
            // Notification id 0 is reused, so each call replaces this app's previous id-0
            // notification rather than adding another.
            mNotificationManager.notify(0, mNotification);
            if (debug) Log.d(TAG, "XiaoMi step 2...");
        } catch (Exception e) {
            e.printStackTrace();
            if (debug) Log.d(TAG, "XiaoMi error...");
            if (debug) Log.d(TAG, "XiaoMi error.2.." + e.getLocalizedMessage());
            /**找不到统计数的方法*/
            Intent miuiNotification = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            miuiNotification.putExtra("android.intent.extra.update_application_component_name",
                    context.getPackageName() + "/" + getLauncherClassName(context));
            miuiNotification.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : count));
            context.sendBroadcast(miuiNotification);
        }
        if (debug) Log.d(TAG, "XiaoMi end...");
    }

    /**
     * Returns without sending when no launcher activity is found.
     */
    private static void sendToSony(final Context context, int count) {
        if (debug) Log.d(TAG, "sendToSony start...");
        String launcherClassName = getLauncherClassName(context);
        if (null == launcherClassName) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        // SHOW_MESSAGE is false for a count of 0, which hides the badge while MESSAGE still
        // carries "0".
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
        if (debug) Log.d(TAG, "sendToSony end...");
    }

    /**
     * Sends package, launcher class and raw count in one broadcast; nothing is caught here.
     */
    private static void sendToSamsumg(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (null == launcherClassName) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Both branches use the same URI and bundle and differ only in the provider method name; any
     * exception from the call is caught and printed.
     */
    private static void sendToHuaWei(Context context, int count) {
        try {
            if (debug) Log.d(TAG, "Huawei badge start");
            String launcherClassName = getLauncherClassName(context);
            if (debug) Log.d(TAG, "Huawei badge start， launcherClassName = " + launcherClassName);
            if (null == launcherClassName) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", launcherClassName);
            bundle.putInt("badgenumber", count);
            if (debug) Log.d(TAG, "Huawei badge start call..");
            // KitKat or lower calls change_launcher_badge; later releases call change_badge.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Uri mUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                Bundle mBundle = context.getContentResolver().call(mUri, "change_launcher_badge", null, bundle);
                if (null == mBundle) {
                    /**设置失败*/
                    if (debug) Log.d(TAG, "Huawei badge failed -> change_launcher_badge");
                }
            } else {
                Uri mUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                Bundle mBundle = context.getContentResolver().call(mUri, "change_badge", null, bundle);
                if (null == mBundle) {
                    /**设置失败*/
                    if (debug) Log.d(TAG, "Huawei badge failed -> change_badge");
                }
            }
            if (debug) Log.d(TAG, "Huawei badge end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isHwSupportedByVersion(Context context) {
        boolean supported = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.android.launcher", 0);
            if (packageInfo.versionCode > 63029) {
                supported = true;
            }
        } catch (Exception e) {
            return false;
        }
        return supported;
    }

    /**
     * Finds the activity that answers MAIN plus LAUNCHER inside this package and returns its class
     * name, or null when there is none.
     */
    private static String getLauncherClassName(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        Intent mIntent = new Intent("android.intent.action.MAIN");
        mIntent.setPackage(context.getPackageName());
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // MATCH_DEFAULT_ONLY matches only filters that also declare CATEGORY_DEFAULT, so the retry
        // with flags 0 catches launcher activities that lack it.
        ResolveInfo resolveActivity = mPackageManager.resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveActivity == null) {
            resolveActivity = mPackageManager.resolveActivity(mIntent, 0);
        }
        if (resolveActivity == null) {
            return null;
        }
        return resolveActivity.activityInfo.name;
    }

    /**
     * Runs getprop for the MIUI version property and returns true only when its first output line
     * parses as an integer of 3 or less.
     */
    public static boolean isMIUI6() {
        if (debug) Log.d(TAG, "isMIUI6() start ");
        String line = null;
        try {
            String property = "ro.miui.ui.version.code";
            // A failed process start, a read error or empty output leaves line null or empty, and
            // the result is false.
            Process process = new ProcessBuilder(new String[]{"getprop", property}).start();
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader reader = new BufferedReader(inputStreamReader);
            line = reader.readLine();
            reader.close();
            if (debug) Log.d(TAG, "line = " + line);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        boolean flag = false;
        if(!TextUtils.isEmpty(line)){
            try {
                int code = Integer.parseInt(line);
                // For example "3" gives true, "4" gives false, and non-numeric text fails to parse
                // and stays false.
                flag = code <= 3;
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * setBadgeCount already reaches sendNomBadge for unlisted makers, so calling this directly
     * differs only in skipping the release check and the 0..99 clamp.
     */
    public static void setZUKBadge(Context context, int count) {
        sendNomBadge(context,count);
    }

}
