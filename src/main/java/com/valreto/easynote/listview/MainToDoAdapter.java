/*
 * Backs a swipeable to-do list where each row shows its text in a TextView, except the one row
 * chosen by isShowEdit and singlePosition, which shows a focused EditText and tries to open the
 * soft keyboard. Typing writes straight into the model at the focused index. When that field loses
 * focus, the item goes to the UpdateCallback if the MD5 of its content differs from its stored
 * checksum. addOne appends an empty item and puts it in edit mode, or, if a row is already being
 * edited, passes that item to update2. Rows whose text is blank are dropped from the list while
 * being bound, followed by an immediate and a posted refresh.
 */
package com.valreto.easynote.listview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.Test;
import com.valreto.easynote.R;
import com.valreto.easynote.http.data.AddData;
import com.valreto.lib.log.L;
import com.valreto.lib.util.Util;
import com.valreto.lib.view.listview.BaseSwipListAdapter;

import java.util.List;

public class MainToDoAdapter extends BaseSwipListAdapter {

    /**
     * Shared by all instances; when true, binding the edit row still requests focus but skips
     * opening the soft keyboard.
     */
    public static boolean isOpen = false;

    private static final String TAG = "MainToDoAdapter";
    private Context context ;
    private int resId ;
    /**
     * Held by reference, so the removals and additions made here also change the list the caller
     * passed in.
     */
    private List<MainListModel> list ;
    /**
     * Position of the row shown in edit mode; hideEdit sets it to -1 so that no row matches.
     */
    private int singlePosition ;
    /**
     * A row is shown in edit mode only when this is true and singlePosition equals that row's
     * position.
     */
    boolean isShowEdit ;

    public MainToDoAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<MainListModel> objects) {
        this.context = context;
        this.resId = resource;
        this.list = objects ;

    }

    /**
     * Swaps in a new list reference and redraws; later edits and removals act on this new list.
     */
    public void update(List<MainListModel> data) {
        list = null ;
        list = data ;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MainListModel getItem(int position) {
        // Out-of-range or empty lookups return null instead of throwing; initData then leaves the
        // row as it is.
        if (list == null || list.size() == 0 || position >= list.size() || position < 0) {
            return null ;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a blank row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, resId, null);
            holder = new ItemHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // getItem may return null here, and initData ignores a null item.
        holder.initData(getItem(position), position);

        // A recycled row is made visible again in case it was hidden.
        if (convertView.getVisibility() != View.VISIBLE) {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row can be swiped.
        return true ;
    }

    /**
     * Holds one row's views plus index, the position whose EditText currently has focus (-1 when
     * none); the focus, text and key listeners all read or change it.
     */
    public class ItemHolder {
        private int index = -1 ;
        public TextView textView ;
        public EditText editText ;
        /**
         * Set when showSoftInput fails during binding; the layout listener then retries once and
         * clears it.
         */
        private boolean editNeedShowInput ;
        public View line ;
        public void initView(View view) {
            textView = (TextView)view.findViewById(R.id.en_todo_txt);
            editText = (EditText) view.findViewById(R.id.en_todo_input);
            line = view.findViewById(R.id.en_second_line);

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (L.debug) L.d(TAG, "hasFocus 0 = " + hasFocus + ", index = " + index);
                    // initData sets the tag to the row position, so focusing row 3 sets index to 3
                    // and later typing goes into list item 3.
                    if (hasFocus) {
                        Object each = v.getTag();
                        index = each == null ? -1 : (int)each ;

                        if (L.debug) L.d(TAG, "index = " + index);
                    } else {
                        // drop focus
                        Object each = v.getTag();
                        int tmp = each == null ? -1 : (int)each ;
                        if (L.debug) L.d(TAG, "tmp = " + tmp + ", index = " + index);
                        // Saves only when the field losing focus is the one recorded when focus
                        // was gained: tag 3 with index 3 calls saveToDb(3), while a different tag
                        // saves nothing. Either way index returns to -1, so later text changes are
                        // no longer written into the model.
                        if (tmp == index) {
                            index = -1 ;
                            saveToDb(tmp);
                        }
                        index = -1 ;
                    }
                    if (L.debug) L.d(TAG, "hasFocus = " + hasFocus + ", index = " + index);
                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String txt = s.toString();
                    // Text is stored only while index points into the list; with index -1, as
                    // after focus loss, changes are not kept.
                    if (index >= 0 && index < list.size()) {
                        list.get(index).setContent(txt);
                        if (L.debug) L.i(TAG, " txt2 = " + list.get(index).getContent() + ", index = " + index);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs on every layout of the field but acts only when a binding attempt
                    // failed; the flag is cleared whether or not this second try succeeds.
                    if (editNeedShowInput) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        boolean is = imm.showSoftInput(editText, 0);
                        if (L.debug) Test.t(context, "todoListView edit onGlobalLayout,  open soft input result = " + is);
                        if (L.debug) L.d(TAG, "is 2 = " + is);
                        editNeedShowInput = false ;
                    }
                }
            });

            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Position comes from the tag set in initData.
                    int position = (int)v.getTag();
                    if (L.debug) L.w(TAG, "keyCode = " + keyCode + ", position = " + position);


                    // Enter clears focus, which triggers the focus listener's save, then asks the
                    // callback to hide the keyboard; returning false leaves the key unconsumed.
                    if (KeyEvent.KEYCODE_ENTER == keyCode) {
                        editText.clearFocus();

                        if (callback != null) {
                            callback.hideKeyInput();
                        }
                    }

                    return false ;
                }
            });
        }

        public void initData(MainListModel item, int position) {
            // A blank row removed earlier in this layout pass shortens the list, so the last
            // positions of the pass have no item; the posted refresh redraws them.
            if (item == null) return;

            // Only one row is in edit mode: the one at singlePosition while isShowEdit holds.
            if (isShowEdit && singlePosition == position) {
                editText.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

                editText.setText(item.getContent());
                editText.setTag(position);
                if (L.debug) L.d(TAG, "initData(), isShowEdit = "+isShowEdit+",singlePosition = "+singlePosition+", size = " +(list.size()-1));

                // The field is made focusable before requestFocus so that the request can take
                // effect; setSelection then puts the cursor after the last character.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                boolean res = editText.requestFocus();
                editText.setSelection(editText.getText().toString().length());

                if (L.debug) L.d(TAG, "initData(), position = " + position +", MainToDoAdapter.isOpen = " + isOpen + ", res = " + res);
                if (L.debug) Test.t(context, "initData(), position = " + position +", MainToDoAdapter.isOpen = " + isOpen + ", res = " + res);
                // The keyboard is requested only if focus was taken and isOpen is false.
                if (res && !isOpen) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean is = imm.showSoftInput(editText, 0);
                    if (L.debug) L.d(TAG, "is = " + is);
                    if (L.debug) Test.t(context, "initData(), open soft input result is = " + is);

                    if (!is) {
                        // soft input not shown yet, retry on the next layout pass
                        editNeedShowInput = true ;
                    }
                }
            } else {
                // Non-edit rows drop focus; if this field held it, the focus listener saves the
                // item first.
                editText.clearFocus();

                editText.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                String txt = item.getContent();
                // Content that is null, empty, or only spaces, tabs and line breaks counts as
                // blank, so " \n" is removed.
                if (TextUtils.isEmpty(txt) || txt.replaceAll("[\\t\\n\\r ]", "").length() == 0) {

                    if (L.debug) L.d(TAG, "initData()," +
                            "list = " + (list == null) + ", position = " + position);

                    if (list != null) {
                        // Removing by position shifts later items down one: with five items and
                        // row 2 blank, row 3's item moves to position 2, and position 4 has no
                        // item for the rest of this pass.
                        list.remove(position);
                    }
                    textView.setText("");

                    // The immediate refresh marks the change, postUpdate redraws again after the
                    // current pass, and callback.update tells the owner that the list shrank.
                    notifyDataSetChanged();
                    postUpdate();
                    if (callback != null) {
                        callback.update();
                    }
                } else {
                    textView.setText(item.getContent());
                }
            }
        }
    }


    /**
     * Only sets the flag; the row to edit comes from setSinglePosition.
     */
    public void showEdit() {
        isShowEdit = true;
    }

    /**
     * No row has position -1, so the next binding shows every row as text.
     */
    public void hideEdit() {
        isShowEdit = false ;
        singlePosition = -1 ;

        if (L.debug) Test.t(context, "hideEdit(), isShowEdit = "+isShowEdit+",singlePosition = "+singlePosition+", size = " +(list.size()-1));
    }

    public void setSinglePosition(int position) {
        singlePosition = position ;
    }

    public void addOne() {

        if (L.debug) L.d(TAG, "addOne(), isShowEdit = "+isShowEdit+",singlePosition = "+singlePosition+", size = " +(list.size()-1));
        if (L.debug) Test.t(context, "addOne(), isShowEdit = "+isShowEdit+",singlePosition = "+singlePosition+", size = " +(list.size()-1));

        // Outside edit mode, a new empty item with state 0 is appended and becomes the edit row:
        // with four items it goes at index 4 and singlePosition becomes 4.
        if (!isShowEdit) {
            AddData item = new AddData() ;
            item.setState(0);
            MainListModel inputModel = new MainListModel(item);
            list.add(inputModel);
            singlePosition = list.size() - 1 ;
            isShowEdit = true ;


            if (L.debug) L.d(TAG, "addOne(),  isShowEdit = "+isShowEdit+",singlePosition = "+singlePosition+", size = " +(list.size()-1));
            if (L.debug) Test.t(context, "addOne(), isShowEdit = "+isShowEdit+",singlePosition = "+singlePosition+", size = " +(list.size()-1));

            // add one
            notifyDataSetChanged();
        } else {
            // save the editing one
            if (callback != null) {
                // While editing, the edited row's data goes to update2 when singlePosition is a
                // valid index; the keyboard is hidden in both branches.
                if (singlePosition >= 0 && singlePosition < getCount()) {
                    MainListModel model = getItem(singlePosition);
                    if (model != null) {
                        callback.update2(model.getData());
                    }
                    callback.hideKeyInput();
                } else {
                    callback.hideKeyInput();
                }
            }
        }


    }

    public boolean isOpenEditInput() {
        return isShowEdit;
    }

    /**
     * True only when the edited row is the last one and its data has an empty list id.
     */
    public boolean isAddOne() {
        boolean result = false ;
        if (singlePosition == list.size() - 1 && isShowEdit) {

            MainListModel model = list.get(singlePosition);
            if (model != null) {
                AddData data = model.getData();
                if (data != null && TextUtils.isEmpty(data.getList_id())) {
                    result = true ;
                }
            }



        }

        return result ;
    }


    /**
     * Sends the item to callback.update only when the MD5 of its content differs from its stored
     * checksum; a matching or null hash, a null model or data, or a missing callback sends
     * nothing.
     */
    private void saveToDb(int index) {
        if (index >= 0 && index < getCount()) {

            MainListModel model = getItem(index) ;
            if (model != null) {
                AddData addData = model.getData();
                if (addData != null) {
                    String newMD5 = Util.md5(addData.getContent());
                    if (L.debug) L.d(TAG, "saveToDb(), content = "+addData.getContent()+", checkSum = " + addData.getChecksum() + ", newMD5 = " + newMD5);
                    if (callback != null) {
                        if (newMD5 != null && !newMD5.equals(addData.getChecksum())) {
                            if (L.debug) L.d(TAG, "saveToDb(), start.");
                            callback.update(addData);
                        }
                    }
                }

            }
        }
    }

    /**
     * Display-only holder: the text view is always shown, and a null item shows an empty string.
     */
    public static class ItemHolder2 {
        public TextView textView ;
        public EditText editText ;
        public View line ;
        public void initView(View view) {
            textView = (TextView)view.findViewById(R.id.en_todo_txt);
            editText = (EditText) view.findViewById(R.id.en_todo_input);
            line = view.findViewById(R.id.en_second_line);

            editText.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

        public void initData(MainListModel item, int position) {
            textView.setText((item == null) ? "" :item.getContent());
        }


    }


    /**
     * Created on the first postUpdate and reused afterwards.
     */
    private Runnable postRun ;
    private Handler mHandler ;


    /**
     * Posts a refresh to the main thread so that the list is redrawn once more after the current
     * layout pass has finished.
     */
    private void postUpdate() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (postRun == null) {
            postRun = new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            };
        }
        mHandler.post(postRun);
    }


    /**
     * update() follows the removal of a blank row, update(AddData) carries a changed item from
     * saveToDb, update2 carries the edited item from addOne, and hideKeyInput asks for the
     * keyboard to close.
     */
    public interface UpdateCallback {
        void update();
        void update(AddData addData);
        void hideKeyInput() ;
        void update2(AddData addData);
    }
    /**
     * May be null; each use checks it first.
     */
    private UpdateCallback callback ;
    public void setCallback(UpdateCallback calb) {
        this.callback = calb ;
    }
}
