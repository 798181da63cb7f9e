/*
 * Wraps the WeChat open SDK for one app. It registers the app, sends an authorization request, and
 * shares text, image, music, video or web page messages to a chat, the timeline or favorites.
 * Every share method builds a media object and passes it to sendX, which adds title, description
 * and a JPEG thumbnail. sendX then calls send, which wraps the message in a request with a
 * transaction id and scene. Login state is read from, and cleared in, the user info table reached
 * through the database singleton. reg must be called first, because api stays null until then.
 */
package com.valreto.lib.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.valreto.lib.database.DB;
import com.valreto.lib.database.greendao.DaoSession;
import com.valreto.lib.database.greendao.UserInfoBeanDao;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.QueryBuilder;

public class WeChat {

	private static final String TAG = "SkyWC";

	/**
	 * Single shared instance, created lazily in getInstance.
	 */
	private static WeChat mInstance;

	private static final int THUMB_SIZE = 80;

	/**
	 * Shared source of the random part of each auth state string.
	 */
	private static final SecureRandom STATE_RANDOM = new SecureRandom();

	/**
	 * Set by the first reg call and reused after that; every request is sent through it.
	 */
	private IWXAPI api;

	private Context context;

	/**
	 * The instance is created under a lock so that concurrent first calls get the same object.
	 */
	public static WeChat getInstance() {
		synchronized (TAG) {
			if (mInstance == null) {
				mInstance = new WeChat();
			}
			return mInstance;
		}
	}

	private WeChat() {
	}

	/**
	 * @see IWXAPI
	 */
	public boolean reg(Context context, String appid, boolean checkSignature) {
		// The API object is built only once, so later calls keep the first context, appid and
		// signature flag while still registering the appid passed now.
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, appid, checkSignature);
		}
		this.context = context;
		return api.registerApp(appid);
	}

	/**
	 * Returns true at once when a stored user already has a unionid; otherwise it sends a new auth
	 * request and returns whether sending succeeded.
	 */
	public boolean login() {
		boolean isLogin = isLogin();
		if (isLogin) {
			return true;
		} else {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// The random int, the current millis and this object's hash are added as longs before
			// being turned into text, e.g. 5 + 1000 + 7 gives "1012".
			req.state = String.valueOf(STATE_RANDOM.nextInt(Integer.MAX_VALUE)
					+ System.currentTimeMillis() + hashCode());
			boolean send = api.sendReq(req);
			return send;
		}
	}

	/**
	 * Sends the same request as login but skips the stored login check.
	 */
	public boolean loginNew() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = String.valueOf(STATE_RANDOM.nextInt(Integer.MAX_VALUE)
				+ System.currentTimeMillis() + hashCode());
		boolean send = api.sendReq(req);
		return send;
	}

	/**
	 * Only the first row of the user table is checked, and it counts as logged in when its unionid
	 * is non-null.
	 */
	private boolean isLogin() {
		boolean isLogin = false;
		DaoSession daoSession = DB.getInstance().getDaoSession();
		UserInfoBeanDao tokenDao = daoSession.getUserInfoBeanDao();
		QueryBuilder<UserInfoBean> qu = tokenDao.queryBuilder();
		List<UserInfoBean> res = qu.list();
		if (res != null && res.size() > 0) {
			UserInfoBean userInfoBean = res.get(0);
			if (userInfoBean != null) {
				if (userInfoBean.getUnionid() != null) {
					isLogin = true;
				}
			}
		}
		return isLogin;
	}

	public enum SceneType {
		SESSION(0), TimeLine(1), FAVORITE(2);

		private int value = 0;

		private SceneType(int value) {
			this.value = value;
		}

		/**
		 * Any number other than 0, 1 or 2 falls back to SESSION, e.g. 7 gives SESSION.
		 */
		public static SceneType valueOf(int value) {
			switch (value) {
			case 0:
				return SESSION;
			case 1:
				return TimeLine;
			case 2:
				return FAVORITE;
			default:
				return SESSION;
			}
		}

		/**
		 * The number placed in the request's scene field.
		 */
		public int value() {
			return value;
		}
	}

	public boolean shareText(String text, SceneType type) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		return sendX(textObj, text, text, null, type);
	}

	public boolean shareBitmap(Bitmap bmp, String title, String des,
			SceneType type) {
		WXImageObject imgObj = new WXImageObject(bmp);
		Bitmap thumbBmp = Bitmap
				.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		// The caller's bitmap is recycled here, so it must not be used after this call.
		bmp.recycle();
		return sendX(imgObj, title, des, thumbBmp, type);
	}

	public boolean shareMusic(String musicUrl, String title, String des,
			Bitmap thumb, SceneType type) {
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = musicUrl;
		return sendX(music, title, des, thumb, type);
	}

	public boolean shareVideo(String videoUrl, String title, String des,
			Bitmap thumb, SceneType type) {
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = videoUrl;
		return sendX(video, title, des, thumb, type);
	}

	public boolean shareWeb(String webUrl, String title, String des,
			Bitmap thumb, SceneType type) {
		WXWebpageObject web = new WXWebpageObject();
		web.webpageUrl = webUrl;
		return sendX(web, title, des, thumb, type);
	}

	/**
	 * Passes true to bmpToByteArray, so any thumb given to a share method is recycled after it is
	 * compressed.
	 */
	private boolean sendX(WXMediaMessage.IMediaObject mediaObject, String title,
			String description, Bitmap thumb, SceneType type) {
		WXMediaMessage msg = new WXMediaMessage(mediaObject);
		msg.title = title;
		msg.description = description;
		if (thumb != null) {
			msg.thumbData = bmpToByteArray(thumb, true);
		}
		return send(msg, type);
	}

	private boolean send(WXMediaMessage message, SceneType type) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// description must be non-null, since buildTransaction calls hashCode on it; shareText
		// passes the text itself.
		req.transaction = buildTransaction(message.description);
		req.message = message;
		req.scene = type.value();
		return api.sendReq(req);
	}

	private String buildTransaction(String content) {
		// The content hash is joined as text with the sum of millis, a random int and this
		// object's hash, e.g. hash 42 and sum 1012 give "421012".
		return content.hashCode()
				+ String.valueOf(System.currentTimeMillis()
						+ new Random().nextInt(Integer.MAX_VALUE) + hashCode());
	}

	public IWXAPI getApi() {
		return api;
	}

	/**
	 * Returns the first stored user row, or null when the table is empty.
	 */
	public UserInfoBean getUserInfoBean() {
		DaoSession daoSession = DB.getInstance().getDaoSession();
		UserInfoBeanDao tokenDao = daoSession.getUserInfoBeanDao();
		QueryBuilder<UserInfoBean> qu = tokenDao.queryBuilder();
		List<UserInfoBean> res = qu.list();
		if (res != null && res.size() > 0) {
			return res.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Deleting every row makes isLogin false, so the next login sends a new auth request.
	 */
	public void logout() {
		DaoSession daoSession = DB.getInstance().getDaoSession();
		UserInfoBeanDao tokenDao = daoSession.getUserInfoBeanDao();
		tokenDao.deleteAll();
	}

	private byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Compressed at full JPEG quality; the bytes are read before the bitmap is optionally
		// recycled.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		byte[] result = null;
		try {
			result = output.toByteArray();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (needRecycle) {
			bitmap.recycle();
		}
		return result;
	}

}
