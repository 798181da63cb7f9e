/*
 * Drives the "more" tab of the main screen: account row, share buttons, feedback box, badge switch
 * and a rate-the-app button. init finds the views, shows either the Chinese or the international
 * share entries by locale, and routes every click to onClick, which dispatches on the view id.
 * Feedback results come back through INoteApiCallback and are posted to a main-looper Handler
 * before any view is touched. onResume, and onUpdate through it, reread the first LoginResBean row
 * to show the nickname or the not-logged-in state. The exit dialog logs out from both of its
 * buttons, and the positive one also wipes local AddData rows on a background thread.
 */
package com.valreto.easynote.widget.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valreto.easynote.R;
import com.valreto.easynote.http.INoteApiCallback;
import com.valreto.easynote.http.response.LoginResBean;
import com.valreto.easynote.ui.login.LoginUI;
import com.valreto.easynote.ui.main.MainManager;
import com.valreto.easynote.ui.main.NotifManager;
import com.valreto.easynote.ui.main.SP;
import com.valreto.lib.badge.BadgeUtil;
import com.valreto.lib.database.DB;
import com.valreto.lib.database.greendao.AddDataDao;
import com.valreto.lib.database.greendao.DaoSession;
import com.valreto.lib.database.greendao.LoginResBeanDao;
import com.valreto.lib.http.HttpResponse;
import com.valreto.lib.log.L;
import com.valreto.lib.util.Util;
import com.valreto.lib.wechat.WeChat;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.tencent.stat.StatService;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 说明：设置主UI.
 */
public class MoreView extends BaseView implements View.OnClickListener {

    private TextView userNameTV;
    private Button exitBtn;

    private TextView arrowRight;

    /**
     * Share fields start empty; an empty shareUrl is the signal that makes a WeChat share load all
     * three strings from resources, so later taps reuse them.
     */
    String shareUrl = "";
    String shareTitle = "";
    String shareDescription = "";
    /**
     * Replaced with a freshly decoded launcher icon on every WeChat share; only the latest bitmap
     * is kept here.
     */
    private Bitmap thumbnail;

    private EditText editInput;
    private Button submit;
    /**
     * Created at the end of init on the main looper; the feedback callback posts through it, so it
     * must exist before any submit click.
     */
    private Handler mHandler;

    private Button like;

    public MoreView(Context context) {
        super(context);
    }

    public MoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs off the calling thread, so it may finish after the caller goes on (for example after
     * logout() in the exit dialog). A null DaoSession makes it a no-op; otherwise it clears the
     * session and then deletes every AddData row.
     */
    private void clearLocalDB() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                DaoSession dbSession = DB.getInstance().getDaoSession();
                if (dbSession != null) {
                    dbSession.clear();
                    AddDataDao dao = dbSession.getAddDataDao();
                    dao.deleteAll();
                }

            }
        }).start();

    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {

        left = dp2px(context, 17);
        right = dp2px(context, 0);
        top = dp2px(context, 0);
        bottom = dp2px(context, 25);

        TAG = "SkyMoreView";
        TYPE = 0x00000003;

        setBackgroundResource(R.color.en_more_view_bg);
        super.init(context, attrs, defStyle);
        WeChat.getInstance().reg(context, "WECHAT_APP_ID", false);

        userNameTV = (TextView) findViewByIdX(R.id.en_user_name);
        exitBtn = (Button) findViewByIdX(R.id.en_exit_btn);
        arrowRight = (TextView) findViewByIdX(R.id.en_arrow_right);

        userNameTV.setOnClickListener(this);
        exitBtn.setOnClickListener(this);

        View wxFriendTV = findViewByIdX(R.id.en_more_wx_friend);
        View wxSnsTV = findViewByIdX(R.id.en_more_wx_sns);
        View qqFriendTV = findViewByIdX(R.id.en_more_qq_friend);
        View qZoneTV = findViewByIdX(R.id.en_more_qzone);
        View sinaTV = findViewByIdX(R.id.en_more_sina);
        View fbTV = findViewByIdX(R.id.en_more_facebook);
        View fbMessagerTV = findViewByIdX(R.id.en_more_facebook_messager);
        View whatsappTV = findViewByIdX(R.id.en_more_whatsapp);
        View twitterTV = findViewByIdX(R.id.en_more_twitter);

        // Chinese locales get the WeChat, QQ, QZone and Sina entries; every other locale gets
        // Facebook, Messenger, WhatsApp and Twitter. Click listeners are only attached to the
        // visible set, so hidden entries never reach onClick.
        if (Util.isZh()) {
            fbTV.setVisibility(View.GONE);
            fbMessagerTV.setVisibility(View.GONE);
            whatsappTV.setVisibility(View.GONE);
            twitterTV.setVisibility(View.GONE);

            qqFriendTV.setVisibility(View.VISIBLE);
            qZoneTV.setVisibility(View.VISIBLE);
            sinaTV.setVisibility(View.VISIBLE);
            wxSnsTV.setVisibility(View.VISIBLE);
            wxFriendTV.setVisibility(View.VISIBLE);
            qqFriendTV.setOnClickListener(this);
            qZoneTV.setOnClickListener(this);
            sinaTV.setOnClickListener(this);
            wxSnsTV.setOnClickListener(this);
            wxFriendTV.setOnClickListener(this);
        } else {
            qqFriendTV.setVisibility(View.GONE);
            qZoneTV.setVisibility(View.GONE);
            sinaTV.setVisibility(View.GONE);
            wxSnsTV.setVisibility(View.GONE);
            wxFriendTV.setVisibility(View.GONE);

            fbTV.setVisibility(View.VISIBLE);
            fbMessagerTV.setVisibility(View.VISIBLE);
            whatsappTV.setVisibility(View.VISIBLE);
            twitterTV.setVisibility(View.VISIBLE);
            fbTV.setOnClickListener(this);
            fbMessagerTV.setOnClickListener(this);
            whatsappTV.setOnClickListener(this);
            twitterTV.setOnClickListener(this);

        }

        editInput = (EditText) findViewByIdX(R.id.en_more_edit_input);
        TextView addressTV = (TextView) findViewByIdX(R.id.en_more_address);
        FrameLayout address = (FrameLayout) findViewByIdX(R.id.en_more_address_fram);

        submit = (Button) findViewByIdX(R.id.en_more_submit_btn);
        like = (Button) findViewByIdX(R.id.en_more_like);

        submit.setOnClickListener(this);
        like.setOnClickListener(this);

        // The version text is hard-coded here and put on the line above the localized web address
        // tip.
        String webAddress = "V1.8.1\n"
                + getContext().getResources().getString(R.string.en_web_address_tip);
        addressTV.setText(webAddress);

        //适配不同屏幕的外观
        int marginTop = screenHeight - dp2px(context, 540);
        if (L.debug) {
            L.d("moreTest", "screenHeight = " + screenHeight);
        }
        if (L.debug) {
            L.d("moreTest", "dp2px(context, 313) = " + dp2px(context, 540));
        }

        // The cast assumes the address frame sits in a LinearLayout. When no params are set yet,
        // WRAP_CONTENT params are made so the margin can still be applied.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) address.getLayoutParams();
        if (lp == null) {
            if (L.debug) {
                L.d("moreTest", "lp is null");
            }
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (L.debug) {
            L.d("moreTest", "marginTop = " + marginTop);
        }
        if (L.debug) {
            L.d("moreTest", "lp.topMargin = " + lp.topMargin);
        }
        lp.topMargin = marginTop;
        address.setLayoutParams(lp);

        // With badge support, the switch row is shown and its image follows the stored
        // SP_KEY_BADGE_SWITCH flag (default false = closed). Without support, the flag is forced
        // back to false and the row hidden, so a stale true never survives on such a device.
        if (BadgeUtil.isSupport()) {
            findViewById(R.id.en_more_badge_line).setVisibility(View.VISIBLE);
            findViewById(R.id.en_more_badge_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.en_more_badge_toggle).setOnClickListener(this);
            boolean open = SP.getInstance().getBoolean("SP_KEY_BADGE_SWITCH", false);
            findViewById(R.id.en_more_badge_toggle)
                    .setBackgroundResource(!open ? R.mipmap.en_badge_close : R.mipmap.en_badge_open);
        } else {
            SP.getInstance().setBoolean("SP_KEY_BADGE_SWITCH", false);
            findViewById(R.id.en_more_badge_line).setVisibility(View.GONE);
            findViewById(R.id.en_more_badge_linear).setVisibility(View.GONE);
        }

        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected int getLineColor() {
        return 0;
    }

    @Override
    protected int getTopRightResource() {
        return R.mipmap.en_more_top_right;
    }

    @Override
    protected void updateTitleName() {

        boolean isLogin = MainManager.getInstance().isLogin();

        if (!isLogin) {
            showTitleName(getContext().getResources().getString(R.string.en_not_login_txt));
        } else {

            DaoSession dbSession = DB.getInstance().getDaoSession();
            if (dbSession != null) {
                LoginResBeanDao dao = dbSession.getLoginResBeanDao();
                QueryBuilder<LoginResBean> qb = dao.queryBuilder();
                if (qb != null) {
                    List<LoginResBean> list = qb.list();
                    if (list != null && list.size() > 0) {
                        LoginResBean userBean = list.get(0);
                        if (userBean != null && userBean.getOpen_nick() != null) {
                            showTitleName(userBean.getOpen_nick());
                            return;
                        }
                    }
                }
            }
            showTitleName(getContext().getResources().getString(R.string.en_not_login_txt));
        }
    }

    @Override
    public void onClick(View v) {

        // super.onClick always runs first, even for clicks the double-click guard then drops.
        super.onClick(v);

        if (Util.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.en_user_name: {
                boolean isLogin = MainManager.getInstance().isLogin();
                // Tapping the name only opens LoginUI when logged out; a logged-in tap does
                // nothing here.
                if (!isLogin) {
                    StatService.trackCustomEvent(getContext(), "event12", "Login");
                    getContext().startActivity(new Intent(getContext(), LoginUI.class));
                }
                break;
            }
            case R.id.en_exit_btn: {
                showExitDialog();

                break;
            }
            case R.id.en_more_badge_toggle: {
                boolean open = SP.getInstance().getBoolean("SP_KEY_BADGE_SWITCH", false);
                findViewById(R.id.en_more_badge_toggle)
                        .setBackgroundResource(open ? R.mipmap.en_badge_close : R.mipmap.en_badge_open);
                if (open) {
                    BadgeUtil.setBadgeCount(getContext(), 0);
                } else {
                    BadgeUtil.setBadgeCount(getContext(), BadgeUtil.todoCount);
                }
                SP.getInstance().setBoolean("SP_KEY_BADGE_SWITCH", !open);
                break;
            }
            case R.id.en_more_wx_friend: {

                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = getContext().getResources().getString(R.string.en_share_url);
                    shareTitle = getContext().getResources().getString(R.string.en_share_title);
                    shareDescription = getContext().getResources().getString(R.string.en_share_des);
                }
                // Decoded on every tap instead of once, and passed straight to shareWeb with the
                // cached text.
                this.thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WeChat.getInstance().shareWeb(shareUrl, shareTitle, shareDescription, thumbnail,
                        WeChat.SceneType.SESSION);

                // MainManager.share gets 1 for a WeChat session share and 2 for a timeline share.
                MainManager.getInstance().share(1);

                StatService.trackCustomEvent(getContext(), "event20", "OK");
                break;
            }
            case R.id.en_more_wx_sns: {
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = getContext().getResources().getString(R.string.en_share_url);
                    shareTitle = getContext().getResources().getString(R.string.en_share_title);
                    shareDescription = getContext().getResources().getString(R.string.en_share_des);
                }
                this.thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WeChat.getInstance().shareWeb(shareUrl, shareTitle, shareDescription, thumbnail,
                        WeChat.SceneType.TimeLine);

                MainManager.getInstance().share(2);
                StatService.trackCustomEvent(getContext(), "event21", "OK");
                break;
            }
            case R.id.en_more_qq_friend: {
                shareQQ();
                break;
            }
            case R.id.en_more_qzone: {
                shareQZone();
                break;
            }
            case R.id.en_more_sina: {
                shareSina();
                break;
            }
            case R.id.en_more_facebook: {
                shareFacebook();
                break;
            }
            case R.id.en_more_facebook_messager: {
                shareMessager();
                break;
            }
            case R.id.en_more_whatsapp: {
                shareWhatsapp();
                break;
            }
            case R.id.en_more_twitter: {
                shareTwitter();
                break;
            }
            case R.id.en_more_submit_btn: {
                String input;
                // A null Editable is treated as empty text; empty input sends nothing and leaves
                // the button enabled.
                if (editInput.getText() == null) {
                    input = "";
                } else {
                    input = editInput.getText().toString();
                }
                if (!TextUtils.isEmpty(input)) {

                    // Disabled until the callback runs, so a second tap cannot send the same
                    // feedback twice while the request is pending.
                    submit.setEnabled(false);

                    MainManager.getInstance().feedback(input, new INoteApiCallback() {

                        @Override
                        public void result(final HttpResponse httpResponse) {

                            // The result may arrive off the main thread, so the view updates are
                            // posted to mHandler.
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {

                                    // Re-enabled on both success and failure. Only a non-null
                                    // response with code 200 counts as success; then the box is
                                    // cleared and the cursor hidden. A null response shows the
                                    // failure toast.
                                    submit.setEnabled(true);
                                    if (httpResponse != null && httpResponse.code == 200) {
                                        editInput.setText("");
                                        editInput.setCursorVisible(false);
                                    }
                                    Toast.makeText(getContext(),
                                            httpResponse != null && httpResponse.code == 200
                                                    ? R.string.en_feedback_success : R.string.en_feedback_failed,
                                            Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });
                }
                break;
            }

            case R.id.en_more_like: {
                myLike();
                break;
            }

            default:
                break;
        }

    }

    /**
     * The dialog has no neutral path: both buttons end in logout, and they differ only in whether
     * local data is cleared.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.notify);
        builder.setMessage(R.string.en_clear_db_txt);
        builder.setNegativeButton(R.string.en_not, iCancelExitListener);
        builder.setPositiveButton(R.string.en_yes, iSureExitListener);
        builder.show();
    }

    /**
     * The negative button logs out and keeps the local database. It dismisses first, clears the
     * Facebook user, logging and token state, records "retain db", then calls
     * MainManager.logout().
     */
    private DialogInterface.OnClickListener iCancelExitListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            AppEventsLogger.clearUserID();
            AppEventsLogger.deactivateApp(getContext());
            FacebookSdk.clearLoggingBehaviors();
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
            StatService.trackCustomEvent(getContext(), "event19", "retain db");
            MainManager.getInstance().logout();
        }
    };

    /**
     * The positive button starts the background wipe, clears the same Facebook state, records
     * "clear db" and logs out before dismissing. Because the wipe is asynchronous, logout() can
     * run while rows are still being deleted.
     */
    private DialogInterface.OnClickListener iSureExitListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            clearLocalDB();
            AppEventsLogger.clearUserID();
            AppEventsLogger.deactivateApp(getContext());
            FacebookSdk.clearLoggingBehaviors();
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
            StatService.trackCustomEvent(getContext(), "event19", "clear db");
            MainManager.getInstance().logout();

            dialog.dismiss();

        }
    };

    /**
     * Each share helper only broadcasts an action string through NotifManager and records a stat
     * event; the actual share is handled by whoever receives that action.
     */
    private void shareQQ() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_QQ");
        StatService.trackCustomEvent(getContext(), "event22", "OK");
    }

    private void shareQZone() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_QZONE");
        StatService.trackCustomEvent(getContext(), "event23", "OK");
    }

    private void shareSina() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_SINA");
        StatService.trackCustomEvent(getContext(), "event24", "OK");
    }

    private void shareFacebook() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_FACEBOOK");

        StatService.trackCustomEvent(getContext(), "event25", "OK");
    }

    /**
     * Uses the same event id as the Facebook share and tells them apart only by the "OK Messenger"
     * label.
     */
    private void shareMessager() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_FACEBOOK_MESSAGER");
        StatService.trackCustomEvent(getContext(), "event25", "OK Messenger");
    }

    private void shareTwitter() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_TWITTER");

        StatService.trackCustomEvent(getContext(), "event27", "OK");
    }

    private void shareWhatsapp() {
        NotifManager.getInstance().sendMsg("ACTION_THIRD_SHARE_WHATSAPP");

        StatService.trackCustomEvent(getContext(), "event28", "OK");
    }

    /**
     * Picks the first package in R.array.market for which Util.isExists returns true and pins the
     * store intent to it. With none found, the intent is left open to any handler of market URIs.
     * If nothing can handle it, a toast replaces the crash.
     */
    private void myLike() {
        StatService.trackCustomEvent(getContext(), "event26", "OK");
        String[] markets = getContext().getResources().getStringArray(R.array.market);
        String curMarket = null;
        if (markets != null) {
            for (String market : markets) {
                if (Util.isExists(getContext(), market)) {
                    curMarket = market;
                    break;
                }
            }
        }

        try {
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because getContext() need not be an Activity, and starting an
            // activity from a non-Activity context requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(curMarket)) {
                intent.setPackage(curMarket);
            }
            getContext().startActivity(intent);

        } catch (ActivityNotFoundException anf) {
            Toast.makeText(getContext(), R.string.en_market_not, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Mirrors updateTitleName, but for the name row. A known nickname hides the arrow and shows
     * the exit button; otherwise the not-logged-in tip, a hidden exit button and a visible arrow
     * are shown. Every view is null-checked, so it tolerates running before init has found them.
     */
    private void updateUserName() {

        if (L.debug) {
            L.d("SKYWC", "updateUserName");
        }

        DaoSession dbSession = DB.getInstance().getDaoSession();
        if (dbSession != null) {
            LoginResBeanDao dao = dbSession.getLoginResBeanDao();
            QueryBuilder<LoginResBean> qb = dao.queryBuilder();
            if (qb != null) {
                List<LoginResBean> list = qb.list();
                if (list != null && list.size() > 0) {
                    LoginResBean userBean = list.get(0);
                    if (userBean != null && userNameTV != null && userBean.getOpen_nick() != null) {
                        // MainManager.login() is only called when the shown name changes, so
                        // repeated resumes with the same user do not log in again.
                        if (!userBean.getOpen_nick().equals(userNameTV.getText())) {
                            userNameTV.setText(userBean.getOpen_nick());
                            MainManager.getInstance().login();
                        }
                        if (arrowRight != null) {
                            arrowRight.setVisibility(View.GONE);
                        }
                        if (exitBtn != null) {
                            exitBtn.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }
        }
        if (userNameTV != null) {
            userNameTV.setText(R.string.en_not_login_tip);
        }
        if (exitBtn != null) {
            exitBtn.setVisibility(View.GONE);
        }
        if (arrowRight != null) {
            arrowRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getMainContentResId() {
        return R.layout.en_main_content_more;
    }

    @Override
    protected int getTitleName() {
        return R.string.en_title_more;
    }

    @Override
    protected int getTitleColor() {
        return R.color.en_title_color_more;
    }

    @Override
    public void onResume() {
        if (L.debug) {
            L.d(TAG, "onResume() :" + System.currentTimeMillis());
        }
        updateUserName();
        userNameTV.setEnabled(true);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onUpdate() {
        onResume();
    }

    @Override
    public void keyBoardShow(int height) {
        if (editInput != null) {
            editInput.setCursorVisible(true);
        }
    }

    @Override
    public void keyBoardHide(int height) {
        if (editInput != null) {
            editInput.setCursorVisible(false);
        }
    }
}
