/*
 * Adapts MainListModel rows into list views backed by ArrayAdapter's own list. getView inflates a
 * fresh layout when there is no recycled view, or when the recycled view's holder has needInflate
 * set, and otherwise reuses the view. Each view keeps a ViewHolder in its tag, and only the
 * holder's text is filled per row. update replaces the contents through ArrayAdapter's clear and
 * addAll.
 */
package com.valreto.easynote.listview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valreto.easynote.R;

import java.util.List;

/**
 * 主页的列表
 */
@Deprecated
public class MainListAdapter extends ArrayAdapter<MainListModel> {
    /**
     * 5 * 1000 = 5000.
     */
    public static final int ANIMATION_DURATION = 5 * 1000;

    private IListListener listListener;
    private int resId;
    private LayoutInflater mInflater;

    /**
     * 缓存按那个生成的布局，或者设需要重新添加
     */
    public static class ViewHolder {
        public TextView text;
        public View secondLine;

        /**
         * Checked in getView: true forces a new layout instead of reusing this view. initView
         * resets it to false.
         */
        public boolean needInflate;

        public void initData(MainListModel cell, int row) {
            initData(cell, row, null, null);
        }

        /**
         * Sets only the text: the cell's content, or an empty string for a null cell. The row,
         * view and listener arguments are not read.
         */
        public void initData(MainListModel cell, int row, View convertView, IListListener listener) {
            text.setText(cell == null ? "" : cell.getContent());
        }

        public void showEdit() {
        }

        public void initView(View v) {

            text = (TextView) v
                    .findViewById(R.id.en_done_item_txt);

            secondLine = v.findViewById(R.id.en_second_line);

            // 标记 convertView 不需要重新生成
            needInflate = false;
        }

    }

    /**
     * Holder creation and tag storage happen together, so every view inflated here can later be
     * cast back to ViewHolder in getView.
     */
    private void setViewHolder(View v) {
        ViewHolder vh = new ViewHolder();
        vh.initView(v);
        v.setTag(vh);
    }

    public MainListAdapter(@NonNull Context context, @LayoutRes int resource,
                           @NonNull List<MainListModel> objects) {
        super(context, resource, objects);
        resId = resource;
        // Inflation goes through the system LayoutInflater so getView can inflate against the
        // parent.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        MainListModel cell = getItem(position);
        View v;
        if (convertView == null) {
            // Passing parent with false gives the row its layout params from the parent without
            // attaching it, since the list view adds it itself.
            v = mInflater.inflate(resId, parent, false);
            setViewHolder(v);
        } else {
            // Assumes every recycled view carries a ViewHolder tag set by setViewHolder. Any other
            // tag would fail the cast.
            if (((ViewHolder) convertView.getTag()).needInflate) {
                v = mInflater.inflate(resId, parent, false);
                setViewHolder(v);
            } else
                v = convertView;
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.initData(cell, position);
        // Only INVISIBLE is reset here. A view set to GONE stays GONE, unlike MainDoneAdapter,
        // which resets any state other than VISIBLE.
        if (v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        return v;
    }

    public void update(List<MainListModel> todo) {
        clear();
        addAll(todo);
        notifyDataSetChanged();
    }



}
