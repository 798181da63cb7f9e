/*
 * Binds a list of MainListModel rows to swipeable list item views, showing each row either as a
 * tip label or as a content line. getView reuses a recycled view through its ItemHolder tag and
 * lets the holder switch which child views are shown. getSwipEnableByPosition uses the same isTip
 * flag, so tip rows cannot be swiped. update swaps the whole list and triggers a redraw.
 */
package com.valreto.easynote.listview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valreto.easynote.R;
import com.valreto.easynote.view.CircleTextViewDone;
import com.valreto.lib.view.listview.BaseSwipListAdapter;

import java.util.List;

public class MainDoneAdapter extends BaseSwipListAdapter{

	private Context context;
	private int resId;
	private List<MainListModel> list;

	public MainDoneAdapter(@NonNull Context context, @LayoutRes int resource,
			@NonNull List<MainListModel> objects) {
		this.context = context;
		resId = resource;
		list = objects;
	}

	/**
	 * Keeps the caller's list itself, so later edits to data show up on the next redraw. Passing
	 * null makes the adapter empty.
	 */
	public void update(List<MainListModel> data) {
		list = null;
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MainListModel getItem(int position) {
		// A null list gives null. Otherwise an out-of-range position fails inside list.get.
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A new view gets its holder stored as a tag. A recycled view reuses that holder instead
		// of looking up its children again.
		if (convertView == null) {
			convertView = View.inflate(context, resId, null);
			holder = new ItemHolder();
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.initData(getItem(position), position);
		// A recycled view may have been hidden earlier, so it is made visible again before it is
		// returned.
		if (convertView.getVisibility() != View.VISIBLE) {
			convertView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean getSwipEnableByPosition(int position) {
		MainListModel item = getItem(position);
		// Swipe is on for content rows and null items and off only for tip rows. For example, a
		// tip row at position 0 returns false.
		if (item == null || !item.isTip()) {
			return true;
		} else {
			return false;
		}
	}
	
	public static class ItemHolder {

		public CircleTextViewDone textView ;// 内容
		public TextView tipView ;
		public View line;


		public void initView(View convertView) {

			textView = (CircleTextViewDone) convertView
					.findViewById(R.id.en_done_item_txt);
			tipView = (TextView) convertView
					.findViewById(R.id.en_done_item_tip);
			line = convertView.findViewById(R.id.en_second_line);
		}

		/**
		 * There are three cases. A null item clears the text and shows the divider. A tip row
		 * hides the text view and the divider and shows the tip text. A content row does the
		 * reverse.
		 */
		public void initData(MainListModel item, int position) {


			if (item == null) {
				line.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.GONE);
				textView.setText("");
			}else if (item.isTip()) {
				line.setVisibility(View.GONE);
				textView.setText("");
				textView.setVisibility(View.GONE);
				tipView.setVisibility(View.VISIBLE);
				tipView.setText(item.getTipContent());
			} else {
				tipView.setVisibility(View.GONE);
				tipView.setText("");
				line.setVisibility(View.VISIBLE);
				textView.setVisibility(View.VISIBLE);
				textView.setText(item.getContent());
			}
		}

	}

}
