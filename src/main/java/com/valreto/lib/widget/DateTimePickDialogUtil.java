/*
 * Shows a dialog anchored at the bottom of the screen with five scroll pickers for year, month,
 * day, hour and minute, preselected from the given strings. When OK is pressed, it passes the
 * chosen strings to the callback. Each picker holds zero-padded text, so the initial values must
 * use the same form, e.g. "03" rather than "3", to match an entry. The day list depends on year
 * and month, so the year and month listeners rebuild it and restore the previous day by its text.
 * Year and month must parse as integers, or Integer.valueOf throws NumberFormatException.
 */
package com.valreto.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valreto.lib.R;

import java.util.ArrayList;
import java.util.List;

public class DateTimePickDialogUtil {

	/**
	 * 弹出日期时间选择框方法
	 */
	public void showDialog(final Context ctx, final OnSelectedCB cb,
			String year, String month, String day, String hour, String min) {

		// 通过Inflater获得common_datetime布局
		LinearLayout dateTimeLayout = (LinearLayout) View.inflate(ctx,
				R.layout.common_datetime, null);
		// 获得时间控件和日期控件
		final PickerView yearSelect = (PickerView) dateTimeLayout
				.findViewById(R.id.time_year);
		final PickerView monthSelect = (PickerView) dateTimeLayout
				.findViewById(R.id.time_month);
		final PickerView daySelect = (PickerView) dateTimeLayout
				.findViewById(R.id.time_day);
		final PickerView hourSelect = (PickerView) dateTimeLayout
				.findViewById(R.id.time_hour);
		final PickerView minSelect = (PickerView) dateTimeLayout
				.findViewById(R.id.time_min);
		Button ok = (Button) dateTimeLayout.findViewById(R.id.time_ok);
		// 创建日期时间对话框
		final Dialog dialog = new Dialog(ctx, R.style.Theme_Light_Dialog);

		// Lists are set before any setSelected call so that each selection has entries to match.
		yearSelect.setData(getYears());
		monthSelect.setData(getMonth());
		// Day list is built from the requested year and month, so the passed day is matched
		// against that month's days.
		daySelect.setData(getDay(Integer.valueOf(year),
				Integer.valueOf(month)));
		hourSelect.setData(getHour());
		minSelect.setData(getMin());
		yearSelect.setSelected(year);
		monthSelect.setSelected(month);
		daySelect.setSelected(day);
		hourSelect.setSelected(hour);
		minSelect.setSelected(min);
		// Values are read when OK is pressed, not as the pickers change, and the dialog closes
		// after the callback returns.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cb.onSelected(yearSelect.getSelected(),
						monthSelect.getSelected(), daySelect.getSelected(),
						hourSelect.getSelected(), minSelect.getSelected());
				dialog.dismiss();
			}
		});

		yearSelect.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Like the month listener, this keeps the selected day across the new day list.
				String sel = daySelect.getSelected();
				daySelect
						.setData(getDay(Integer.valueOf(yearSelect.getSelected()),
								Integer.valueOf(monthSelect.getSelected())));
				daySelect.setSelected(sel);
			}
		});
		monthSelect.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// The position is only logged; the day is restored by its text after the list is
				// rebuilt.
				int position = daySelect.getSelectedPosition();
				String sel = daySelect.getSelected();
				Log.e("SKYTT", "position = " + position + ", sel = " + sel);
				daySelect
						.setData(getDay(Integer.valueOf(yearSelect.getSelected()),
								Integer.valueOf(monthSelect.getSelected())));
				daySelect.setSelected(sel);
			}
		});

		Window window = dialog.getWindow();
		// 设置弹出动画
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogStyle);
		// Clearing the decor padding lets the full-width layout params span the whole window
		// width.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams llp = window.getAttributes();
		// Fallback so that width and height can still be set if the window returns no attributes.
		if (llp == null) {
			llp = new WindowManager.LayoutParams();
		}

		llp.width = WindowManager.LayoutParams.FILL_PARENT;
		llp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setAttributes(llp);

		dialog.setContentView(dateTimeLayout);
		// 设置点击屏幕外Dialog消失
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Forty entries, 2010 through 2049; a year outside that range has no entry to select.
	 */
	private List<String> getYears() {
		List<String> years = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			years.add("" + (i + 2010));
		}
		return years;
	}

	/**
	 * Twelve entries, "01" through "12".
	 */
	private List<String> getMonth() {
		List<String> years = new ArrayList<String>();
		for (int i = 1; i < 13; i++) {
			years.add("" + ((i < 10) ? "0" + i : i));
		}
		return years;
	}

	/**
	 * Returns 31 days, 30 days or the February count; e.g. 2000 gives 29 (divisible by 400), 2100
	 * gives 28 (divisible by 100 but not 400) and 2024 gives 29. Any other month number gets 30
	 * days.
	 */
	private List<String> getDay(int year, int month) {
		switch (month) {
		case 1:// 大
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return day(31);
		case 4:// 小
		case 6:
		case 9:
		case 11:
			return day(30);
		case 2:// 平：闰
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				return day(29);
			else
				return day(28);
		}
		return day(30);
	}

	private List<String> getHour() {
		return time(23);
	}
	private List<String> getMin() {
		return time(59);
	}

	/**
	 * Zero-padded entries from "00" up to m inclusive, so 23 yields 24 hours and 59 yields 60
	 * minutes.
	 */
	private List<String> time(int m) {
		List<String> years = new ArrayList<String>();
		for (int i = 0; i <= m; i++) {
			years.add("" + ((i < 10) ? "0" + i : i));
		}
		return years;
	}

	/**
	 * Like time but starting at "01", so it gives m entries in all.
	 */
	private List<String> day(int m) {
		List<String> years = new ArrayList<String>();
		for (int i = 1; i <= m; i++) {
			years.add("" + ((i < 10) ? "0" + i : i));
		}
		return years;
	}

	/**
	 * Receives each picker's selected text in the order year, month, day, hour, minute.
	 */
	public interface OnSelectedCB {
		void onSelected(String y, String m, String d, String h, String i);
	}

}
