/*
 * Holds one to-do task with the same Syncable bookkeeping as notes (syncState 0 for synced and 1
 * for pending, isUpdate, and state 2 for deleted), plus fields for scheduling. State 1 marks a
 * finished task. done_time, stick_time, target_date and the list begin and end times drive small
 * queries: canTopped, is24HDoneTask, isScheduleTask and the two remind texts. The remind texts
 * compare target_date with today through DateUtils and take localized strings from a Context. Tags
 * are kept in tag_list as a JSON array, which getTags and setTags convert with Gson, and empty
 * create or modify times read back as CommonUtil.DEFAULT_TIME.
 */
package com.valreto.easynote.http.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.valreto.easynote.R;
import com.valreto.lib.database.tables.Syncable;
import com.valreto.lib.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torraren.core.util.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

@Keep
public class TaskInfo extends Syncable {
    /**
     * list_id is the task's unique id and is what getUniId returns.
     */
    private String list_id;
    // 内容
    private String content;
    // 校验和
    private String checksum;
    // 创建时间
    private String create_time;
    // 修改时间
    private String modify_time;
    // 完成时间
    private String done_time = CommonUtil.DEFAULT_TIME;
    // 状态, 1:已完成, 2:已删除
    private int state;
    // 所属用户
    private int uid;
    // 所属计划
    private String plan_id;
    // 标签
    private String tag_list;
    // 是否更新
    private int isUpdate = 0;
    // 同步状态, 0:已同步, 1:未同步
    private int syncState;
    // 是否为测试
    private int isTest = 0;
    // 置顶时间, 为空或为默认时间时表示未置顶
    private String stick_time;
    //目标日期
    private String target_date;
    //提醒设置
    private String remind_date;
    private String remind_time;
    //日程开始/结束时间
    private String list_begin_time;
    private String list_end_time;
    /**
     * A task can be pinned only while stick_time is empty or equals DEFAULT_TIME, which is the
     * value that means not pinned.
     */
    public boolean canTopped(){
        return TextUtils.isEmpty(stick_time) || CommonUtil.DEFAULT_TIME.equals(stick_time);
    }

    /**
     * Folds a day count into content through a format string. target_date must be in yyyy-MM-dd
     * form. An empty or unparsable date, or a count of 0, returns content unchanged.
     */
    public String contentForRemind(Context context){
        String content = this.content;
        if (!TextUtils.isEmpty(target_date)){
            Date now = new Date();
            Date date = DateUtils.parseDate(target_date, "yyyy-MM-dd");
            if (date!=null){
                // The long from daysBetween is cast to int. Its sign picks the format below, and
                // Math.abs keeps the shown number positive, so -3 uses remind_left_days_format
                // with 3.
                int day = (int) DateUtils.daysBetween(now, date);
                if (day != 0){
                    if (day > 0){
                        content = String.format(context.getString(R.string.remind_done_days_format), content, day);
                    }else{
                        content = String.format(context.getString(R.string.remind_left_days_format), content, Math.abs(day));
                    }
                }
            }

        }
        return content;
    }

    /**
     * Uses the same day count as contentForRemind but returns only the label. A count of 0 gives
     * the "today" string, any other count gives a formatted number, and an empty or unparsable
     * target_date gives null, which callers must handle.
     */
    public String remindString(Context context){
        if (!TextUtils.isEmpty(target_date)){
            Date now = new Date();
            Date date = DateUtils.parseDate(target_date, "yyyy-MM-dd");
            if (date!=null){
                int day = (int) DateUtils.daysBetween(now, date);
                if (day != 0){
                    if (day > 0){
                        return String.format(context.getString(R.string.remind_done_days_format2), day);
                    }else{
                        return String.format(context.getString(R.string.remind_left_days_format2), Math.abs(day));
                    }
                }else{
                    return context.getString(R.string.today);
                }
            }
        }
        return null;
    }

    /**
     * True only for a finished task (state 1) whose done_time, parsed as yyyy-MM-dd HH:mm:ss, lies
     * within 24 hours of now in either direction.
     */
    public boolean is24HDoneTask() {
        if (state == 1 && !TextUtils.isEmpty(done_time)) {
            Date date = DateUtils.parseDate(done_time, "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                // Both times are reduced to whole seconds. Example: done 23 hours ago gives 82800,
                // which is within the 86400 limit, while 25 hours gives 90000 and returns false.
                long time1 = date.getTime() / 1000;
                long time2 = new Date().getTime() / 1000;
                if (Math.abs(time2 - time1) <= 24 * 3600) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * A task counts as scheduled only when both list_begin_time and list_end_time are set; one of
     * them alone is not enough.
     */
    public boolean isScheduleTask() {
        return !TextUtils.isEmpty(list_begin_time) && !TextUtils.isEmpty(list_end_time);
    }

    /**
     * Copies every column as given, including done_time, so a null passed here replaces the
     * DEFAULT_TIME default of that field.
     */
    public TaskInfo(String list_id, String content, String checksum, String create_time, String modify_time, String done_time, int state, String plan_id, String tag_list, int isUpdate, int isTest, int syncState, int uid, String stick_time, String target_date, String remind_date, String remind_time, String list_begin_time, String list_end_time) {
        this.list_id = list_id;
        this.content = content;
        this.checksum = checksum;
        this.create_time = create_time;
        this.modify_time = modify_time;
        this.done_time = done_time;
        this.state = state;
        this.plan_id = plan_id;
        this.tag_list = tag_list;
        this.isUpdate = isUpdate;
        this.isTest = isTest;
        this.syncState = syncState;
        this.uid = uid;
        this.stick_time = stick_time;
        this.target_date = target_date;
        this.remind_date = remind_date;
        this.remind_time = remind_time;
        this.list_begin_time = list_begin_time;
        this.list_end_time = list_end_time;
    }

    /**
     * Keeps the field defaults: done_time is DEFAULT_TIME, and isUpdate and isTest are 0.
     */
    public TaskInfo() {
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public String getCreate_time() {
        // A null or empty stored value reads back as DEFAULT_TIME, while toString still prints the
        // raw field.
        return TextUtils.isEmpty(create_time) ? CommonUtil.DEFAULT_TIME : create_time;
    }

    @Override
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String getModify_time() {
        // Same fallback to DEFAULT_TIME as getCreate_time.
        return TextUtils.isEmpty(modify_time) ? CommonUtil.DEFAULT_TIME : modify_time;
    }

    @Override
    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getDone_time() {
        return done_time;
    }

    public void setDone_time(String done_time) {
        this.done_time = done_time;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    @Override
    public int getIsUpdate() {
        return isUpdate;
    }

    @Override
    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsTest() {
        return this.isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    @Override
    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public String getStick_time() {
        return stick_time;
    }

    public void setStick_time(String stick_time) {
        this.stick_time = stick_time;
    }

    public String getTarget_date() {
        return target_date;
    }

    public void setTarget_date(String target_date) {
        this.target_date = target_date;
    }

    public String getRemind_date() {
        return remind_date;
    }

    public void setRemind_date(String remind_date) {
        this.remind_date = remind_date;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getList_begin_time() {
        return list_begin_time;
    }

    public void setList_begin_time(String list_begin_time) {
        this.list_begin_time = list_begin_time;
    }

    public String getList_end_time() {
        return list_end_time;
    }

    public void setList_end_time(String list_end_time) {
        this.list_end_time = list_end_time;
    }

    @Override
    public String toString() {
        return "TaskInfo{" +
                "list_id='" + list_id + '\'' +
                ", content='" + content + '\'' +
                ", checksum='" + checksum + '\'' +
                ", create_time='" + create_time + '\'' +
                ", modify_time='" + modify_time + '\'' +
                ", done_time='" + done_time + '\'' +
                ", state=" + state +
                ", plan_id='" + plan_id + '\'' +
                ", tag_list='" + tag_list + '\'' +
                ", isUpdate=" + isUpdate +
                ", isTest=" + isTest +
                ", syncState=" + syncState +
                ", uid=" + uid +
                ", stick_time='" + stick_time + '\'' +
                ", target_date='" + target_date + '\'' +
                ", remind_date='" + remind_date + '\'' +
                ", remind_time='" + remind_time + '\'' +
                ", list_begin_time='" + list_begin_time + '\'' +
                ", list_end_time='" + list_end_time + '\'' +
                '}';
    }

    @Override
    public void forceAdd(){
        // Marks the task as matching its stored copy: isUpdate is cleared and syncState becomes 0.
        setIsUpdate(0);
        switchSyncedState(true);
    }

    @Override
    public void notifyIsUpdate(){
        // Flags a change only for a task that is already unsynced or already flagged. A synced
        // task with isUpdate 0 keeps 0.
        if (getSyncState() != 0 || getIsUpdate() != 0){
            setIsUpdate(1);
        }
    }

    @Override
    public void switchSyncedState(boolean 已同步){
        // true gives syncState 0 and false gives 1.
        setSyncState(已同步? 0: 1);
    }

    @Override
    public void switchDeleteState(boolean 删除){
        // true sets state to 2. false leaves the current state untouched, so a finished task keeps
        // 1.
        setState(删除? 2 : getState());
    }

    @Override
    public boolean isDeleted(){
        return getState() == 2;
    }

    @Override
    public void setUid(int uid){
        this.uid = uid;
    }

    @Override
    public int getUid(){
        return uid;
    }

    @Override
    public Collection<String> getTags() {
        try {
            // Parses tag_list as a JSON array of strings. Any parse exception is swallowed and an
            // empty list is returned, so "[\"a\",\"b\"]" gives [a, b] and "a,b" gives [].
            return new Gson().fromJson(tag_list, new TypeToken<List<String>>(){}.getType());
        }catch (Exception ignored){

        }

        return new ArrayList<>();
    }

    @Override
    public void setTags(HashSet<String> tags) {
        // Stores the set as a JSON array that getTags can read back. The order follows HashSet
        // iteration, not insertion order.
        tag_list = new Gson().toJson(tags);
    }

    @Override
    public String getUniId() {
        // list_id serves as the sync identity.
        return getList_id();
    }
}
