/*
 * Shows a reminder card in which the user types a note, picks a date and time, and then adds,
 * edits or deletes a matching system calendar event. Calendar events are found by the note's
 * current text, and the edit button's label records whether an event exists. That label is either
 * the "add" string or the "edit" string, and onClick, showSetTimeDialog and setContent all branch
 * on it. checkExistEvent sets it from the calendar, and the add and delete callbacks flip it.
 * setPermissionUtil must be called before any click or checkExistEvent, because every calendar
 * action goes through mPermissionUtil.
 */
package com.valreto.easynote.widget.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valreto.easynote.R;
import com.valreto.easynote.ui.main.SP;
import com.valreto.lib.system.SysCalendarUtil;
import com.valreto.lib.util.PermissionUtil;
import com.valreto.lib.util.Util;
import com.valreto.lib.widget.DateTimePickDialogUtil;
import com.tencent.stat.StatService;

import java.util.Calendar;

public class RemindView extends BaseView {
    /**
     * Holds the note text, which is also the key used to look up its calendar event.
     */
    private EditText mContTV;
    private View mSetTimeView;
    /**
     * Shows the chosen time as "year/month/day hour:minute", the format getNotifyTime parses.
     */
    private TextView mTimeTV;
    private Button mEditBtn;
    private Button mDelBtn;

    private SysCalendarUtil mSysCalendarUtil;
    /**
     * Text given to setContent, kept so that adding a reminder can tell whether the user changed
     * the note.
     */
    private String mInitContent;
    private PermissionUtil mPermissionUtil;
    /**
     * Data id used, as a decimal string, as the SP key under which the note text is saved or
     * cleared.
     */
    private long _id;

    public RemindView(Context context) {
        this(context, null);
    }

    public RemindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemindView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        // These fields are assigned before super.init, so the base class can read them while it
        // builds the view.
        TAG = "SkyRemindView";
        TYPE = 4;
        openState = 2;
        mInitContent = "";
        setBackgroundResource(R.color.en_todo_view_bg);
        super.init(context, attrs, defStyle);
        mSysCalendarUtil = new SysCalendarUtil();
        initView();
    }

    private void initView() {
        // The shared floating view, if the base class made one, is hidden for this card.
        if (floatView != null) {
            floatView.setVisibility(GONE);
        }
        mContTV = (EditText) findViewById(R.id.en_remind_content_id);
        mSetTimeView = findViewById(R.id.en_remind_set_time);
        mTimeTV = (TextView) findViewById(R.id.en_remind_time_tv);
        mEditBtn = (Button) findViewById(R.id.en_remind_btn_edit_noti);
        mDelBtn = (Button) findViewById(R.id.en_remind_btn_del_noti);

        mSetTimeView.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
    }

    @Override
    protected int getLineColor() {
        return R.color.en_todo_remind_line;
    }

    @Override
    protected int getTopRightResource() {
        return R.mipmap.en_remind_delete;
    }

    @Override
    protected int getMainContentResId() {
        return R.layout.activity_remind_ui;
    }

    @Override
    protected int getTitleColor() {
        return R.color.en_title_color_todo;
    }

    @Override
    protected int getTitleName() {
        return R.string.en_title_remind;
    }

    /**
     * Handles the card's own buttons and then always passes the click to the base class, so its
     * ids are handled as well.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.en_remind_set_time:
                // The time picker opens only while no event exists, shown by the button still
                // carrying the "add" label.
                String tmp = mEditBtn.getText().toString();
                if (tmp.equals(getResources().getString(R.string.en_remind_add_notify))) {
                    showSetTimeDialog();
                }
                break;
            case R.id.en_remind_btn_edit_noti:
                // Calendar read and write permission is requested first, and the add or edit work
                // runs only in the success callback.
                mPermissionUtil.requestPermission((Activity) getContext(),
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                        new PermissionUtil.OnCheckPermissionCallback() {
                            @Override
                            public void requestPermissionSuccess() {
                                String tmp = mEditBtn.getText().toString();
                                if (tmp.equals(getResources().getString(R.string.en_remind_add_notify))) {
                                    StatService.trackCustomEvent(getContext(), "event10", "OK");
                                    // An empty or malformed time text falls back to 30 minutes
                                    // from now (see getNotifyTime).
                                    long notifyTime = getNotifyTime(mTimeTV.getText().toString());
                                    // event9 is reported only when the note differs from the text
                                    // given to setContent.
                                    if (!mContTV.getText().toString().equals(mInitContent)) {
                                        StatService.trackCustomEvent(getContext(), "event9", "OK");
                                    }
                                    boolean res = mSysCalendarUtil.addCalendarEvent(getContext(), mContTV.getText().toString(), "",
                                            notifyTime, getResources().getString(R.string.app_name));
                                    if (res) {
                                        // On success the note is saved under this card's id, the
                                        // delete button is shown and the label switches to "edit",
                                        // so the next press edits instead of adding.
                                        SP.getInstance().setString(_id + "", mContTV.getText().toString());
                                        Toast.makeText(getContext(), R.string.en_remind_success, Toast.LENGTH_SHORT).show();
                                        mDelBtn.setVisibility(VISIBLE);
                                        mEditBtn.setText(R.string.en_remind_edit_notify);
                                    } else {
                                        Toast.makeText(getContext(), R.string.en_remind_failed, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (tmp.equals(getResources().getString(R.string.en_remind_edit_notify))) {
                                    StatService.trackCustomEvent(getContext(), "event29", "OK");
                                    // Edit mode passes only the note text to the calendar util, so
                                    // the event is found by that text.
                                    mSysCalendarUtil.editCalendarEvent(getContext(), mContTV.getText().toString());
                                }
                            }

                            @Override
                            public void requestPermissionFailed() {
                                Toast.makeText(getContext(), R.string.en_remind_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.en_remind_btn_del_noti:
                mPermissionUtil.requestPermission((Activity) getContext(),
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                        new PermissionUtil.OnCheckPermissionCallback() {
                            @Override
                            public void requestPermissionSuccess() {
                                StatService.trackCustomEvent(getContext(), "event30", "OK");
                                // Deletion is matched by the current note text, so an event added
                                // under other text is not found.
                                boolean delRes = mSysCalendarUtil.deleteCalendarEvent(getContext(), mContTV.getText().toString());
                                if (delRes) {
                                    // Clearing the saved note to "" and restoring the "add" label
                                    // returns the card to its no-event state.
                                    SP.getInstance().setString(_id + "", "");
                                    Toast.makeText(getContext(), R.string.en_remind_del_sucess, Toast.LENGTH_SHORT).show();
                                    mDelBtn.setVisibility(GONE);
                                    mEditBtn.setText(R.string.en_remind_add_notify);
                                } else {
                                    Toast.makeText(getContext(), R.string.en_remind_del_failed, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestPermissionFailed() {
                                Toast.makeText(getContext(), R.string.en_remind_del_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
        super.onClick(v);
    }

    /**
     * Parses "yyyy/MM/dd HH:mm" into epoch milliseconds in the default time zone, for example a
     * month field of "03" becomes Calendar month index 2. Any other shape, such as a missing space
     * or slash, falls back to Util.getAfterMinTime(30). A non-numeric field makes Integer.valueOf
     * throw NumberFormatException.
     */
    private long getNotifyTime(String date) {
        long afterMinTime = 0;
        if (TextUtils.isEmpty(date)) {
            afterMinTime = Util.getAfterMinTime(30);
        } else {
            String[] dt = date.split(" ");
            if (dt.length == 2) {
                String[] dd = dt[0].split("/");
                String[] tt = dt[1].split(":");
                if (dd.length == 3 && tt.length == 2) {
                    int year = Integer.valueOf(dd[0]);
                    int month = Integer.valueOf(dd[1]);
                    int day = Integer.valueOf(dd[2]);
                    int hour = Integer.valueOf(tt[0]);
                    int min = Integer.valueOf(tt[1]);
                    Calendar c = Calendar.getInstance();
                    // Calendar.set with these fields leaves seconds and milliseconds at the
                    // current instant's values, so the result can lie up to a minute past the
                    // chosen minute.
                    c.set(year, month - 1, day, hour, min);
                    return c.getTimeInMillis();
                }
            }
            afterMinTime = Util.getAfterMinTime(30);
        }
        return afterMinTime;
    }

    /**
     * Seeds the picker with the existing event's notify time in edit mode, or with now plus
     * 1000*60*30 = 1,800,000 ms (30 minutes). A lookup result of 0 or less also uses the 30-minute
     * default.
     */
    private void showSetTimeDialog() {
        long time = 0;
        if (!mEditBtn.getText().toString().equals(getResources().getString(R.string.en_remind_add_notify))) {
            time = mSysCalendarUtil.getEventNotifyTime(getContext(), mContTV.getText().toString());
        }
        Calendar c = Calendar.getInstance();
        if (time > 0) {
            c.setTimeInMillis(time);
        } else {
            c.setTimeInMillis(c.getTimeInMillis() + 1000 * 60 * 30);
        }
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added for display, and getNotifyTime subtracts
        // it again.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        DateTimePickDialogUtil dialogUtil = new DateTimePickDialogUtil();
        dialogUtil.showDialog(getContext(), new DateTimePickDialogUtil.OnSelectedCB() {
            @Override
            public void onSelected(String year, String month, String day, String hour, String min) {
                // The picker's strings are joined in the same slash and colon layout that
                // getNotifyTime splits.
                mTimeTV.setText(year + "/" + month + "/" + day + " " + hour + ":" + min);
            }
        }, String.valueOf(year),
                String.valueOf(month < 10 ? "0" + month : month), String.valueOf(day < 10 ? "0" + day : day),
                String.valueOf(hour < 10 ? "0" + hour : hour), String.valueOf(min < 10 ? "0" + min : min));

    }

    /**
     * Puts the note text into the editor, with null treated as "", and fills the time label the
     * same way showSetTimeDialog seeds its picker. The view must already be inflated, because
     * mEditBtn and mTimeTV are read without a null check.
     */
    public void setContent(String content) {
        mInitContent = content == null ? "" : content;
        if (mContTV != null) {
            mContTV.setText(content == null ? "" : content);
        }
        long time = 0;
        // In edit mode the existing event's time is shown; otherwise the label shows now plus 30
        // minutes.
        if (!mEditBtn.getText().toString().equals(getResources().getString(R.string.en_remind_add_notify))) {
            time = mSysCalendarUtil.getEventNotifyTime(getContext(), mContTV.getText().toString());
        }
        Calendar c = Calendar.getInstance();
        if (time > 0) {
            c.setTimeInMillis(time);
        } else {
            c.setTimeInMillis(c.getTimeInMillis() + 1000 * 60 * 30);
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        mTimeTV.setText(String.valueOf(year)
                + "/" + String.valueOf(month < 10 ? "0" + month : month)
                + "/" + String.valueOf(day < 10 ? "0" + day : day)
                + " " + String.valueOf(hour < 10 ? "0" + hour : hour)
                + ":" + String.valueOf(min < 10 ? "0" + min : min));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void keyBoardShow(int height) {
        mContTV.setCursorVisible(true);
        // Puts the cursor after the last character when the keyboard opens.
        mContTV.setSelection(mContTV.getText().length());
    }

    @Override
    public void keyBoardHide(int height) {
        mContTV.setCursorVisible(false);
    }

    /**
     * 检查是否存在提醒 去给MTA数据统计
     */
    public void checkExistEventForMTA() {
        checkExistEvent(true);
    }

    /**
     * Same as checkExistEventForMTA but reports no statistics event.
     */
    public void checkExistEvent() {
        checkExistEvent(false);
    }

    /**
     * Asks for calendar permission, then sets the button label and the delete button's visibility
     * from whether an event with the current note text exists. If permission is refused, the host
     * Activity is finished unless it is already finishing. getContext() must be an Activity.
     */
    private void checkExistEvent(final boolean needMta) {
        mPermissionUtil.requestPermission((Activity) getContext(),
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new PermissionUtil.OnCheckPermissionCallback() {
                    @Override
                    public void requestPermissionSuccess() {
                        if (mSysCalendarUtil.isExistEvent(getContext(), mContTV.getText().toString())) {
                            if (needMta) {
                                StatService.trackCustomEvent(getContext(), "event11", "OK");
                            }
                            mEditBtn.setText(R.string.en_remind_edit_notify);
                            mDelBtn.setVisibility(VISIBLE);
                        } else {
                            mEditBtn.setText(R.string.en_remind_add_notify);
                            mDelBtn.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void requestPermissionFailed() {
                        if (!((Activity)getContext()).isFinishing())
                        ((Activity)getContext()).finish();
                    }
                });

    }

    /**
     * Shares one PermissionUtil between this view and its calendar helper, so both request
     * permissions through the same instance.
     */
    public void setPermissionUtil(PermissionUtil permissionUtil) {
        mPermissionUtil = permissionUtil;
        mSysCalendarUtil.setPermissionUtil(permissionUtil);
    }

    public void setDataId(long id) {
        this._id = id;
    }
}
