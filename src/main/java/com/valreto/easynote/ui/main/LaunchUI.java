/*
 * Hosts the main screen. onCreate first starts app-wide singletons through initAll. On a first run
 * with an empty note table it seeds tip rows, then builds a black FrameLayout holding a MainView
 * and a thin bottom bar. A receiver, registered in onCreate and removed in onDestroy, turns action
 * broadcasts into MainView reloads, MainManager sync calls, or shares through the QQ, Sina,
 * Facebook and Umeng helpers. Share text is loaded lazily into fields and reused afterwards.
 * Keyboard, reset and show callbacks together decide whether the bottom bar shows, and lifecycle
 * events and activity results are forwarded to MainView, statistics and the share SDKs.
 */
package com.valreto.easynote.ui.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Test;
import com.valreto.easynote.R;
import com.valreto.easynote.facebook.FBShare;
import com.valreto.easynote.http.C;
import com.valreto.easynote.http.data.AddData;
import com.valreto.easynote.listview.MainToDoAdapter;
import com.valreto.easynote.sina.Sina;
import com.valreto.easynote.widget.main.MainView;
import com.valreto.lib.database.DB;
import com.valreto.lib.database.greendao.AddDataDao;
import com.valreto.lib.database.greendao.DaoSession;
import com.valreto.lib.device.DeviceConfig;
import com.valreto.lib.keyboard.SoftKeyBoardListener;
import com.valreto.lib.log.L;
import com.valreto.lib.qq.QQ;
import com.valreto.lib.util.PermissionUtil;
import com.valreto.lib.util.Util;
import com.valreto.lib.widget.BaseWidget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LaunchUI extends Activity implements MainView.ICallback, SoftKeyBoardListener.OnSoftKeyBoardChangeListener,WbShareCallback{
	private static final String TAG = "LaunchUI";
	private MainReceiver mMainReceiver;
	private MainView mMainView;
	/**
	 * Set just before a Sina share starts. The onWbShare callbacks toast only while it is true and
	 * then clear it, so each share started here yields at most one toast.
	 */
	private boolean mStartShareSina;

	/**
	 * Share texts stay null until the first share action. The QQ branch or initShareInfo then
	 * fills all five from resources, keyed on shareUrl alone. Later shares reuse whatever is
	 * stored, including descriptions rewritten by the Sina, Facebook, WhatsApp or Twitter
	 * branches.
	 */
	private String shareUrl, shareTitle, shareDescription, appName, imageUrl;

	/**
	 * Dispatches on the broadcast action. Registered actions without their own branch (login
	 * failed, logout success, logout failed) fall through to the final else and just reload the
	 * view.
	 */
	private BroadcastReceiver mMainData = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if ("ACTION_DATA_UPDATE".equals(action)) {
				onUpdate();
			} else if ("ACTION_LOGIN_SUCCESS".equals(action)) {
				if (L.debug) {
					L.d(TAG, "sync : " + System.currentTimeMillis());
				}
				// On login the manager syncs first, then the list reloads.
				MainManager.getInstance().sync();
				onUpdate();
			} else if ("ACTION_CLOSE_KEYBOARD".equals(action)) {
				closeKeyboard();
			} else if ("ACTION_SYNC_ALL_SUCCESS".equals(action)) {
				MainManager.getInstance().syncLocalToServer();
			} else if ("ACTION_TODO_REFRESH".equals(action)) {
				onRefresh();
			} else if ("ACTION_THIRD_SHARE_QQ".equals(action)) {
				QQ.getInstance().init(LaunchUI.this, "YOUR_QQ_APP_ID");
				// Same lazy fill as initShareInfo, written inline. Resources are read only while
				// shareUrl is still empty.
				if (TextUtils.isEmpty(shareUrl)) {
					shareUrl = getResources().getString(R.string.en_share_url);
					shareTitle = getResources().getString(R.string.en_share_title);
					shareDescription = getResources().getString(R.string.en_share_des);
					imageUrl = getResources().getString(R.string.en_share_image_url);
					appName = getResources().getString(R.string.app_name);
				}
				QQ.getInstance().share(LaunchUI.this, shareTitle, shareDescription, shareUrl, imageUrl, appName);
			} else if ("ACTION_THIRD_SHARE_QZONE".equals(action)) {
				QQ.getInstance().init(LaunchUI.this, "YOUR_QQ_APP_ID");
				initShareInfo();
				QQ.getInstance().shareQZone(LaunchUI.this, shareTitle, shareDescription, shareUrl, imageUrl, appName);
			} else if ("ACTION_THIRD_SHARE_SINA".equals(action)) {
				initShareInfo();
				// An empty description is replaced by the title, and the replacement stays in the
				// field for later shares.
				if (TextUtils.isEmpty(shareDescription)) {
					shareDescription = shareTitle;
				}
				Sina.getInstance().init(LaunchUI.this, "YOUR_SINA_APP_KEY", "http://login.example", "email,direct_messages_read,direct_messages_write");
				mStartShareSina = true;
				// The launcher icon is decoded as the share bitmap. The outcome returns through
				// onNewIntent and the onWbShare callbacks.
				Sina.getInstance().share(LaunchUI.this, shareTitle, shareDescription, shareUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
			} else if ("ACTION_THIRD_SHARE_FACEBOOK".equals(action)) {
				initShareInfo();
				if (TextUtils.isEmpty(shareDescription)) {
					// An empty description becomes the title plus the URL. This share call passes
					// only the URL and image URL, so the rewritten field matters to later shares
					// that reuse it.
					shareDescription =  shareTitle +"\nULR:" +shareUrl ;
				}
				FBShare.getInstance().init(LaunchUI.this);
				FBShare.getInstance().share(shareUrl, imageUrl);
			} else if ("ACTION_THIRD_SHARE_FACEBOOK_MESSAGER".equals(action)) {
				initShareInfo();
				if (TextUtils.isEmpty(shareDescription)) {
					shareDescription = shareTitle +"\nULR:" +shareUrl ;
				}
				FBShare.getInstance().shareMessenger(LaunchUI.this, shareUrl, imageUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
			} else if ("ACTION_THIRD_SHARE_WHATSAPP".equals(action)) {
				// WhatsApp must be installed, checked by package name. Otherwise a toast is shown
				// and nothing is shared.
				if (!Util.isExists(LaunchUI.this, "com.whatsapp")) {
					Toast.makeText(LaunchUI.this, R.string.en_install_whatsapp_first, Toast.LENGTH_SHORT).show();
					return;
				}
				initShareInfo();
				if (TextUtils.isEmpty(shareDescription)) {
					shareDescription =  shareTitle +"\nULR:" +shareUrl ;
				}
				// Sent as a Umeng web card with the launcher icon as thumbnail, and the result
				// reaches mShareListener.
				shareWeb(SHARE_MEDIA.WHATSAPP, shareUrl, shareTitle, shareDescription, R.mipmap.ic_launcher);
			} else if ("ACTION_THIRD_SHARE_TWITTER".equals(action)) {
				initShareInfo();
				if (TextUtils.isEmpty(shareDescription)) {
					shareDescription =  shareTitle +"\nULR:" +shareUrl ;
				}
				// Twitter gets text only: the description, or the title and URL when the
				// description was empty.
				shareTxt(SHARE_MEDIA.TWITTER, shareDescription);
			} else if ("ACTION_SCREEN_DONE_TODO".equals(action)) {
				// Exactly one extra must be non-empty. Content alone reopens this activity by
				// explicit component, and id alone marks that stored item done. With both or
				// neither, the branch only logs. The id goes through Long.valueOf, so it must be a
				// decimal number string.
				String con = intent.getStringExtra("ITEM_CONTENT");
				String id = intent.getStringExtra("ITEM_ID");
				if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(con)) {
					Intent launch = new Intent();
					ComponentName cn = new ComponentName(context.getPackageName(), LaunchUI.class.getName());
					launch.setComponent(cn);
					LaunchUI.this.startActivity(launch);
				} else if (!TextUtils.isEmpty(id) && TextUtils.isEmpty(con)){
					MainManager.getInstance().done(DB.getInstance().getAddDao(Long.valueOf(id)), true);
				}
				Log.e("SKYSCC", "con = " + con + ", id = " + id);
			} else {
				onUpdate();
			}

		}
	};

	/**
	 * All five fields are loaded only while shareUrl is empty, so the first share action fixes
	 * them for the activity's lifetime.
	 */
	private void initShareInfo() {
		if (TextUtils.isEmpty(shareUrl)) {
			shareUrl = getResources().getString(R.string.en_share_url);
			shareTitle = getResources().getString(R.string.en_share_title);
			shareDescription = getResources().getString(R.string.en_share_des);
			imageUrl = getResources().getString(R.string.en_share_image_url);
			appName = getResources().getString(R.string.app_name);
		}
	}

	private void onRefresh() {
		if (mMainView != null) {
			mMainView.onRefresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		// Must run first, because the database and preference singletons used just below are
		// initialised there.
		initAll();

		// Seeding happens only on a first run and only when the note table is empty, so existing
		// rows are never duplicated.
		if(SP.getInstance().isFirstApp()){
			//first run app , add tip into DB
			DaoSession daoSession = DB.getInstance().getDaoSession();
			AddDataDao dao = daoSession.getAddDataDao();
			QueryBuilder<AddData> qb = dao.queryBuilder();
			List<AddData> list = qb.list();
			if(list == null || list.size() <= 0){
				dao.deleteAll();
				//add to do tip
				String[] todoTip = getResources().getStringArray(R.array.todoTip);
				if(todoTip != null && todoTip.length > 0){
					for(int i = 0 ; i < todoTip.length ; i ++){
						AddData item = new AddData();
						item.setList_id("-2");
						item.setUid(-2);
						item.setContent(todoTip[i]);
						item.setClient_time(Util.getClient_time());
						item.setChecksum(Util.md5(item.getContent()));
						item.setModify_time(Util.getClient_time());
						item.setStick_time("0000-00-00 00:00:00");
						item.setDone_time("0000-00-00 00:00:00");
						item.setState(0);
						item.setIsupload(true);

						long res = dao.insert(item);
						// insert returns the new row id. A result of zero or less is logged, and
						// the loop moves on to the next tip.
						if(res <= 0){
							L.u(TAG, "first run app insert todo tip " + i + " failed. res = " + res);
						}
					}
				}
				//add done tip
				String[] doneTip = getResources().getStringArray(R.array.doneTip);
				if(doneTip != null && doneTip.length > 0){
					for(int i = 0 ; i < doneTip.length ; i ++){
						AddData item = new AddData();
						item.setList_id("-2");
						item.setUid(-2);
						item.setContent(doneTip[i]);
						item.setClient_time(Util.getClient_time());
						item.setChecksum(Util.md5(item.getContent()));
						item.setModify_time(Util.getClient_time());
						item.setStick_time("0000-00-00 00:00:00");
						item.setDone_time(Util.getClient_time());
						item.setState(1);
						item.setIsupload(true);

						long res = dao.insert(item);
						if(res <= 0){
							L.u(TAG, "first run app insert done tip " + i + " failed. res = " + res);
						}
					}
				}
			}
		}

		// dp3 is 3dp converted to pixels. MainView is inset by dp3 on the left and right inside a
		// full-size black frame.
		mMainView = new MainView(this);
		dp3 = BaseWidget.dp2px(this, 3);
		dialog = new ProgressDialog(this);
		FrameLayout fl = new FrameLayout(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.setMargins(dp3, 0, dp3, 0);
		mMainView.setVisibility(View.GONE);
		fl.addView(mMainView, lp);
		line = new View(this);
		line.setLayoutParams(new LinearLayout.LayoutParams(1, dp3));
		line.setBackgroundColor(Color.BLACK);
		line.setVisibility(View.GONE);
		FrameLayout.LayoutParams lineLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp3);
		lineLp.gravity = Gravity.BOTTOM;
		// The bar's final size comes from lineLp (full width, dp3 high, bottom gravity), which
		// replaces the params set on the view above.
		fl.addView(line, lineLp);
		fl.setBackgroundColor(Color.BLACK);
		setContentView(fl);
		// The callback and receiver are set up while both views are still GONE, and only then are
		// the views made visible.
		mMainView.setCallback(this);
		register();
		if (mMainView != null) {
			mMainView.setVisibility(View.VISIBLE);
		}
		if (line != null) {
			line.setVisibility(View.VISIBLE);
		}
		// Keyboard open and close events arrive in keyBoardShow and keyBoardHide.
		SoftKeyBoardListener.setListener(this, this);
		if (MainManager.getInstance().isLogin()) {
		}
	}
	private PermissionUtil mPermissionUtil;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void initAll() {
		C.VERSION_VAR = "And_V1.8.1";
		initBugly();
		initMTA();
		DeviceConfig.getInstance().init(this);
		NotifManager.getInstance().init(this);
		DB.getInstance().init(this, "en_db");
		SP.getInstance().init(this);
		Util.init(this);
		// add user id to statistic system
		if (MainManager.getInstance().getUid() > 0) {
			StatConfig.setCustomUserId(LaunchUI.this, "" + MainManager.getInstance().getUid());
		}
	}


	private void initMTA() {
		// A statistics start failure is only logged, so startup continues.
		try {
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.1.4");
			Log.d("MTA", "MTA初始化成功");
		} catch (MtaSDkException e) {
			Log.d("MTA", "MTA初始化失败" + e);
		}
	}

	private void initBugly() {
		String channelStr;
		try{
			// The channel comes from the manifest meta-data key "channel". If the package lookup
			// fails, "sky" is used instead.
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			channelStr = appInfo.metaData.getString("channel");
		}catch(PackageManager.NameNotFoundException ex){
			ex.printStackTrace();
			channelStr = "sky";
		}

		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		// 设置渠道ID
		strategy.setAppChannel(channelStr);
		Log.i("xht", "channel = " + channelStr);
		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
	}

	@Override
	public void onBackPressed() {
		boolean res = false;
		if (mMainView != null) {
			// MainView gets the back press first. The activity handles it only when MainView
			// returns false.
			res = mMainView.onBackPressed();
		}
		 if (!res) {
			super.onBackPressed();
		 }
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (L.debug) {
			L.d(TAG, "onResume() :" + System.currentTimeMillis());
		}

		if (mMainView != null) {
			// MainView and the statistics session resume after the activity itself, and onPause
			// mirrors this.
			mMainView.onResume();
		}

		//MTA统计
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMainView != null) {
			mMainView.onPause();
		}

		//MTA统计
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances register from onCreate, then releases the Umeng share API.
		unregister();
		UMShareAPI.get(this).release();
	}

	private ProgressDialog dialog;

	private void onUpdate() {
		if (mMainView != null) {
			mMainView.onUpdate();
		}
	}


	private int dp3;
	private View line;

	/**
	 * Registers sixteen actions at runtime. From API 33, RECEIVER_NOT_EXPORTED limits senders to
	 * this app or the system. NotifManager.sendMsg qualifies because it targets the app's own
	 * package.
	 */
	private void register() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_DATA_UPDATE");
		intentFilter.addAction("ACTION_LOGIN_SUCCESS");
		intentFilter.addAction("ACTION_LOGIN_FAILED");
		intentFilter.addAction("ACTION_LOGOUT_SUCCESS");
		intentFilter.addAction("ACTION_LOGOUT_FAILED");
		intentFilter.addAction("ACTION_SYNC_ALL_SUCCESS");
		intentFilter.addAction("ACTION_CLOSE_KEYBOARD");
		intentFilter.addAction("ACTION_TODO_REFRESH");
		intentFilter.addAction("ACTION_THIRD_SHARE_QQ");
		intentFilter.addAction("ACTION_THIRD_SHARE_QZONE");
		intentFilter.addAction("ACTION_THIRD_SHARE_SINA");
		intentFilter.addAction("ACTION_THIRD_SHARE_FACEBOOK");
		intentFilter.addAction("ACTION_THIRD_SHARE_FACEBOOK_MESSAGER");
		intentFilter.addAction("ACTION_THIRD_SHARE_WHATSAPP");
		intentFilter.addAction("ACTION_THIRD_SHARE_TWITTER");
		intentFilter.addAction("ACTION_SCREEN_DONE_TODO");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMainData, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMainData, intentFilter);
		}
	}

	private void unregister() {
		if (mMainData != null) {
			unregisterReceiver(mMainData);
		}
	}

	@Override
	public void keyBoardShow(int height) {
		// A static flag shared with MainToDoAdapter records that the keyboard is open, and the
		// bottom bar hides while typing.
		MainToDoAdapter.isOpen = true;
		if (L.debug) {
			L.d("testWB", "MainToDoAdapter.isOpen = "+MainToDoAdapter.isOpen);
		}
		if (L.debug) {
			Test.t(this, "keyBoardShow,");
		}

		if (mMainView != null) {
			line.setVisibility(View.GONE);
			mMainView.keyBoardShow(height);
		}
	}

	@Override
	public void keyBoardHide(int height) {
		MainToDoAdapter.isOpen = false;
		if (L.debug) {
			L.d("testWB", "MainToDoAdapter.isOpen = "+MainToDoAdapter.isOpen);
		}
		if (L.debug) {
			Test.t(this, "keyBoardHide,");
		}
		if (mMainView != null) {
			// The bar returns on keyboard close unless reset has set isReset; show clears that
			// flag.
			if (!isReset) {
				line.setVisibility(View.VISIBLE);
			}
			mMainView.keyBoardHide(height);
		}
	}

	private void closeKeyboard() {
		// peekDecorView is null before the window has content, and then nothing is hidden.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	boolean isReset = false;
	@Override
	public void reset(int index) {
		// Enters a state where the bottom bar stays hidden even after keyBoardHide, and dismisses
		// the keyboard.
		isReset = true;
		line.setVisibility(View.GONE);
		closeKeyboard();
	}

	@Override
	public void show(int index) {
		isReset = false;
		line.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to all three share SDKs, so whichever flow launched the activity
		// receives it.
		QQ.getInstance().onActivityResult(requestCode, resultCode, data);
		FBShare.getInstance().onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Sina share results arrive as a new intent. This activity, as WbShareCallback, gets them
		// in the onWbShare methods.
		Sina.getInstance().onNewIntent(intent, LaunchUI.this);
	}

	@Override
	public void onWbShareSuccess() {
		if (mStartShareSina) {
			mStartShareSina = false;
			Toast.makeText(LaunchUI.this, R.string.en_share_sccess, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onWbShareCancel() {
		if (mStartShareSina) {
			mStartShareSina = false;
			Toast.makeText(LaunchUI.this, R.string.en_share_cancel, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onWbShareFail() {
		if (mStartShareSina) {
			mStartShareSina = false;
			Toast.makeText(LaunchUI.this, R.string.en_share_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Toasts the Umeng share outcome for shareWeb, shareImage and shareTxt. Error toasts append
	 * the throwable's message.
	 */
	private UMShareListener mShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(LaunchUI.this, R.string.en_share_sccess, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(LaunchUI.this, getString(R.string.en_share_failed) + t.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(LaunchUI.this, R.string.en_share_cancel, Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Builds a link card with title, local drawable thumbnail and description, and also sends the
	 * description as the text.
	 */
	private void shareWeb(SHARE_MEDIA platform, String url, String title, String des, int defaultThumb) {
		if (L.debug) {
			L.d(TAG, "shareWeb(), media = " + platform.toSnsPlatform() + ", url = " + url + ", title = " + title + " ,des = " + des);
		}
		UMWeb web = new UMWeb(url);
		web.setTitle(title);//标题
		web.setThumb(new UMImage(this,  defaultThumb));  //缩略图
		web.setDescription(des);//描述

		new ShareAction(this).withText(des).withMedia(web).setPlatform(platform).setCallback(mShareListener).share();
	}

	private void shareImage(SHARE_MEDIA platform, String url, String title, String des, int defaultThumb) {
		if (L.debug) {
			L.d(TAG, "shareImage(), media = " + platform.toSnsPlatform() + ", imgUrl = " + url + ", title = " + title + " ,des = " + des);
		}
		// Here url is a network image address, not a page link.
		UMImage image = new UMImage(LaunchUI.this, url);//网络图片
		image.setTitle(title);//标题
		image.setThumb(new UMImage(this, defaultThumb));
		image.setDescription(des);//描述

		new ShareAction(this).withText(des).withMedia(image).setPlatform(platform).setCallback(mShareListener).share();
	}
	private void shareTxt( SHARE_MEDIA platform, String des) {
		if (L.debug) {
			L.d(TAG, "shareTxt(), media = " + platform.toSnsPlatform() + " ,des = " + des);
		}
		new ShareAction(this).withText(des).setPlatform(platform).setCallback(mShareListener).share();
	}

	/**
	 * Builds link content with an image from the current share fields and shows the Messenger
	 * dialog; its callbacks do nothing. shareUrl and imageUrl must be filled first, for example by
	 * initShareInfo.
	 */
	private void shareFBImage() {
		ShareLinkContent.Builder shareLinkContentBuilder = new ShareLinkContent.Builder()
				.setContentTitle(shareTitle)
				.setContentDescription(shareDescription)
				.setContentUrl(Uri.parse(shareUrl));
		shareLinkContentBuilder.setImageUrl(Uri.parse(imageUrl));
		MessageDialog messageDialog = new MessageDialog(this);
		CallbackManager mCallbackManager = CallbackManager.Factory.create();
		FacebookCallback<Sharer.Result> mCallback = new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(FacebookException e) {

			}
		};
		messageDialog.registerCallback(mCallbackManager, mCallback);
		messageDialog.show(shareLinkContentBuilder.build());
	}



}
