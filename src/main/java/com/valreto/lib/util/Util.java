/*
 * Static helpers for hex MD5 and SHA-1 digests, timestamps built from two shared SimpleDateFormat
 * patterns, relative-day labels, double-click detection and installed-package lookup. The label
 * methods getBeforeDay and convertRefreshTime read the week and todayX string arrays, which only
 * init(Activity) loads, so init must run first. Mutable static state (click timestamps, the
 * package-name cache) is shared by every caller.
 */
package com.valreto.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.valreto.lib.R;
import com.valreto.lib.device.DeviceConfig;
import com.valreto.lib.log.L;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class Util {
	private final static String TAG = Util.class.getSimpleName();
	private static final long minute = 1000 * 60;
	private static final long hour = 60 * minute;
	private static final long day = 24 * hour;
	/**
	 * A month is fixed at 31 days, so year here is 372 days.
	 */
	private static final long month = 31 * day;
	private static final long year = 12 * month;
	/**
	 * clickTime backs isDoubleClick() and clickTime2 backs isDoubleClick(long); zero means no
	 * click recorded yet.
	 */
	static long clickTime = 0;
	static long clickTime2 = 0;

	/**
	 * Null or empty input, or any digest failure, yields ""; otherwise the result is 32 lowercase
	 * hex characters from the UTF-8 bytes.
	 */
	public static String md5(String secretInfo) {
		if (TextUtils.isEmpty(secretInfo)) {
			return "";
		}
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			if (messageDigest == null) {
				return "";
			}
			byte[] digesta = messageDigest.digest(secretInfo.getBytes("UTF-8"));
			StringBuffer digestedStringBuffer = new StringBuffer();
			for (byte b : digesta) {
				// Pads bytes below 0x10 so every byte gives two digits, e.g. 0x0a becomes "0a"
				// rather than "a".
				if ((b & 0xFF) < 0x10) {
					digestedStringBuffer.append("0");
				}
				digestedStringBuffer.append(Integer.toHexString(0xFF & b));
			}
			return digestedStringBuffer.toString().toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

    /**
     * Returns 40 hex characters; encodes with the platform default charset rather than UTF-8, and
     * null input throws NullPointerException because only NoSuchAlgorithmException is caught.
     */
    public static String SHA1(String decript) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("SHA-1");
            digest.update(decript.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // 字节数组转换为 十六进制 数
            for (int i = 0; i < messageDigest.length; i++) {
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


	/**
	 * Compact 14-digit timestamp with no separators, from sdf.
	 */
	public static String getTime() {
		return sdf.format(Calendar.getInstance().getTime());
	}

	/**
	 * sdf2 is the pattern every parsing method here expects for its input strings.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@SuppressLint("NewApi")
	public static String getSerialno() {
		// Empty serial gives "" because md5 returns "" for empty input.
		return md5(Build.SERIAL);
	}


	public static String getClient_time() {
		return sdf2.format(Calendar.getInstance().getTime());
	}

	private static String[] todayX;
	private static String[] week;


	/**
	 * Compares the midnights of today and of the parsed date: one or more whole days back gives
	 * todayX[value] while value is an index of todayX, otherwise the weekday plus m-d in the
	 * current year or y-m-d before it. For example, a gap of 2 days returns todayX[2] if the array
	 * has at least three entries.
	 */
	public static String getBeforeDay(String dateStr) {
		try {
			if (TextUtils.isEmpty(dateStr)) {
				return "";
			}
			Calendar curDar = Calendar.getInstance();
			int curYear = curDar.get(Calendar.YEAR);
			int curMonth = curDar.get(Calendar.MONTH) + 1;
			int curDay = curDar.get(Calendar.DAY_OF_MONTH);
			curDar.set(Calendar.HOUR_OF_DAY, 0);
			curDar.set(Calendar.MINUTE, 0);
			curDar.set(Calendar.SECOND, 0);
			// Dividing then multiplying by 1000 drops the milliseconds set() left in place,
			// matching the zero milliseconds of a time parsed by sdf2.
			long curT = curDar.getTime().getTime() / 1000 * 1000;
			Date date = sdf2.parse(dateStr);
			Calendar doneDar = Calendar.getInstance();
			doneDar.setTime(date);
			// DAY_OF_WEEK starts at 1 for Sunday, so week[0] is used for Sunday.
			int w = doneDar.get(Calendar.DAY_OF_WEEK) - 1;
			int y = doneDar.get(Calendar.YEAR);
			int m = doneDar.get(Calendar.MONTH) + 1;
			int d = doneDar.get(Calendar.DAY_OF_MONTH);

			doneDar.set(Calendar.HOUR_OF_DAY, 0);
			doneDar.set(Calendar.MINUTE, 0);
			doneDar.set(Calendar.SECOND, 0);

			long createT = doneDar.getTime().getTime();

			long c = curT - createT;
			if (c >= day) {
				int value = (int) (c / day);
				if (value > 0 && value < todayX.length) {
					return todayX[value];
				} else if (curYear == y) {
					return week[w] + " " + m + "-" + d;
				}
				return week[w] + " " + y + "-" + m + "-" + d;
			} else if (c > 0 && c < day) {
				if (curYear == y && curMonth == m && curDay == d) {
					return todayX[0];
				}
				return todayX[1];
            }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A same-day or future date, or a parse failure, falls through to todayX[0].
		return todayX[0];
	}



	/** 两次点击是否产生了双击动作 */
	public static boolean isDoubleClick(long limit) {
		// A true result leaves clickTime2 unchanged, so later calls are measured from the same
		// earlier click: record at 1000, call at 1200 with limit 300 gives true, call at 1400
		// gives false and records 1400.
		boolean isDoubleClick = clickTime2 > 0
				&& (System.currentTimeMillis() - clickTime2 < limit);
		if (!isDoubleClick) {
			clickTime2 = System.currentTimeMillis();
		}
		return isDoubleClick;
	}

	/**
	 * 两次点击是否产生了双击动作
     */
	public static boolean isDoubleClick() {
		if (L.debug) {
			L.d("testdc", "clickTime = " + clickTime + ", cur = " + System.currentTimeMillis());
		}
		// Fixed 300 ms window on its own timestamp, so this overload and isDoubleClick(long) never
		// affect each other.
		boolean isDoubleClick = clickTime > 0
				&& (System.currentTimeMillis() - clickTime < 300);
		if (!isDoubleClick) {
			clickTime = System.currentTimeMillis();
		}
		return isDoubleClick;
	}

	/**
	 * 获取唯一标识
	 */
	public static String getUUID() {
		// Concatenates the device-id MD5 with the MD5 of the MAC address.
		return DeviceConfig.getInstance().getDeviceIdMD5() + md5(DeviceConfig.getInstance().getMac());
	}

	/**
	 * 生成一个没有用户标识的ListId
	 */
    @Deprecated
	public static String createListIdNoUid() {
        return "";
    }

	public static void init(Activity activity) {
		week = activity.getResources().getStringArray(R.array.week);
		todayX = activity.getResources().getStringArray(R.array.todayX);
	}


	/**
	 * True only when firstTime is strictly later than secondTime1; empty firstTime gives false,
	 * empty secondTime1 gives true, and equal or unparsable times give false.
	 */
	public static boolean fMaxS(String firstTime, String secondTime1) {
		if (L.debug) {
			L.d("test", "firstTime = " + firstTime + ", secondTime1 = " + secondTime1);
		}
		if (TextUtils.isEmpty(firstTime)) {
			return false;
		}
		if (TextUtils.isEmpty(secondTime1)) {
			return true;
		}

		try {
			Date date1 = sdf2.parse(firstTime);
			Date date2 = sdf2.parse(secondTime1);

			long result = date1.getTime() - date2.getTime();

			if (result <= 0) {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 为了跟IOS统一, 原样返回
	 */
	public static String sameToIOS(String body) {
		return body;
	}

	/**
	 * 为了跟IOS统一, 将\r替换为\n
	 */
	public static String _sameToIOS(String body) {
		if (!TextUtils.isEmpty(body)) {
			// The regex \r matches carriage returns, so "\r\n" becomes "\n\n".
			body = body.replaceAll("\\r", "\n");
		}
		return body;
	}

	/**
	 * 获取一个礼拜前的时间
	 */
	public static String getBeforeWeek() {
		return getBeforeDayTime(7);
	}

	/**
	 * 开始时间
	 */
	public static String getStartDayTime() {
		return "2010-01-01 00:00:00";
	}

	public static String getBeforeDayTime(int num) {
		Date data = Calendar.getInstance().getTime();
		// Subtracts exact 24-hour multiples, so across a daylight-saving change the wall-clock
		// hour moves by one; a negative num moves forward.
		data.setTime(data.getTime() - (day * num));
		return sdf2.format(data);
	}

	public static String getAfterDayTime(int num) {
		Date data = Calendar.getInstance().getTime();
		data.setTime(data.getTime() + (day * num));
		return sdf2.format(data);
	}

	public static long getAfterMinTime(int num) {
		Date data = Calendar.getInstance().getTime();
		data.setTime(data.getTime() + (minute * num));
		// Unlike the sibling methods, returns epoch milliseconds instead of a formatted string.
		return data.getTime();
	}

	/**
	 * Filled on the first isExists call and never refreshed, so packages installed or removed
	 * afterwards are not reflected.
	 */
	private static ArrayList<String> pName;

	/**
	 * 判断某个应用在系统中是否存在
	 */
	public static boolean isExists(Context context, String packageName) {
		if (pName == null) {
			pName = new ArrayList<String>();
			List<PackageInfo> pinfo = context.getPackageManager()
					.getInstalledPackages(0);
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					String pn = pinfo.get(i).packageName;
					pName.add(pn);
				}
			}
		}
		return pName.contains(packageName);
	}




	/**
	 * 验证glistid
	 */
	public static boolean checkListId(int uid, String listId) {
		// Only checks that uid is positive and listId is non-empty.
		return !TextUtils.isEmpty(listId) && uid > 0;
	}

    public static boolean isZh() {
        String language = Locale.getDefault().getLanguage();
        if (L.debug)
            L.i(TAG, "isZH, language = " + language);
        // The language code ignores region, so zh_CN and zh_TW both match.
        return "zh".equals(language) || "ZH".equals(language);
    }

    /**
     * 判断置顶时间
     * @return true - 置顶， false - 取消置顶
     */
    public static boolean isStick(String stick_time) {
        // Any value containing "0000", such as a zero-filled time, counts as unset; isNotDoneTime
        // returns the exact negation.
        return !TextUtils.isEmpty(stick_time) && !stick_time.contains("0000");
    }

    /**
     * 判断置顶时间
     * @param time 时间
     * @return false - 置顶， true - 取消置顶
     */
    public static boolean isNotDoneTime(String time) {
        return TextUtils.isEmpty(time) || time.contains("0000");
    }

	public static String convertRefreshTime(String time) {
		if (!TextUtils.isEmpty(time)) {
			try {
				Date date = sdf2.parse(time);
				Calendar dateCa = Calendar.getInstance();
				dateCa.setTime(date);
				Calendar todayCa = Calendar.getInstance();
				todayCa.setTime(new Date());
				// The cutoff is midnight exactly, so times in the first minute after it count as today.
				todayCa.set(Calendar.HOUR_OF_DAY, 0);
				todayCa.set(Calendar.MINUTE, 0);
				todayCa.set(Calendar.SECOND, 0);
				todayCa.set(Calendar.MILLISECOND, 0);
				// after() is strict, so a time exactly at midnight does not count as today.
				boolean isToday = dateCa.after(todayCa);
				if (isToday) {
					String todySDF = "HH:mm";
					SimpleDateFormat sfd = new SimpleDateFormat(todySDF);
					time = sfd.format(date);
					time = todayX[0] + time;
				} else {
					// Moves the cutoff to yesterday's midnight; times from then until today's
					// midnight get todayX[1] plus HH:mm.
					todayCa.add(Calendar.DATE, -1);
					boolean isY = dateCa.after(todayCa);
					if (isY) {

							String todySDF = "HH:mm";
							SimpleDateFormat sfd = new SimpleDateFormat(todySDF);
							time = sfd.format(date);
							time = todayX[1] + time;
					}
				}
			} catch (Exception e) {
			}

		}
		// Older or unparsable times come back as passed in.
		return time;
	}
}
