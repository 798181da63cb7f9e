/*
 * Holds one note record with the sync bookkeeping that Syncable asks for: state marks normal (1)
 * or deleted (2), syncState marks synced (0) or pending (1), and isUpdate flags a pending change.
 * New notes come from createNewMemo, which takes an id from DbManager.idGenerator and turns null
 * text into empty strings. The full constructor and the setters rebuild a record from stored or
 * received values. forceAdd, notifyIsUpdate and the switch methods move the flags, and getCopyText
 * renders the note as plain text.
 */
package com.valreto.easynote.http.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.valreto.lib.database.DbManager;
import com.valreto.lib.database.tables.Syncable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@Keep
public class MemoInfo extends Syncable implements Serializable {
    /**
     * Kept fixed so that serialized notes stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    // 笔记id
    private String memo_id;
    // 笔记内容
    private String content;
    // 校验和
    private String checksum;
    // 所属board
    private String board_id;
    // 笔记创建时间
    private String create_time;
    // 笔记修改时间
    private String modify_time;
    // 笔记类型, 新建时为1
    private int memo_type;
    // 1:正常、2:已删除
    private int state;
    // 是否更新 0:不更新, 1:需要更新
    private int isUpdate = 0;
    // 同步状态, 0:已同步, 1:未同步
    private int syncState;
    // 所属用户
    private int uid;
    // 笔记tag
    private String tag_list;
    // 笔记名
    private String memo_name;

    /**
     * Passes no name and no tags, so both end up as empty strings.
     */
    public static MemoInfo createNewMemo(String 内容){
        return  createNewMemo(null, 内容, null);
    }

    public static MemoInfo createNewMemo(String memoName, String 内容, String tags){
        MemoInfo info = new MemoInfo();
        // board_id, the times, uid and all three flags keep their Java defaults (null or 0), so
        // the caller must fill them in.
        info.memo_id = DbManager.idGenerator.nextId();
        info.memo_name = memoName==null? "":memoName;
        info.content = 内容==null? "":内容;
        info.tag_list = tags==null? "":tags;
        // The checksum is taken over the 内容 argument as it was passed, not over the empty-string
        // replacement made above.
        info.checksum = com.valreto.lib.util.CommonUtil.checksum(内容);
        // memo_type 1 marks a newly created note, and state 1 marks it as normal rather than
        // deleted.
        info.memo_type = 1;
        info.state = 1;
        return info;
    }

    @Override
    public void setTags(HashSet<String> tags) {

    }

    /**
     * Copies every column exactly as given, with none of the null-to-empty handling that
     * createNewMemo does.
     */
    public MemoInfo(String memo_id, String content, String checksum, String board_id, String create_time, String modify_time, int memo_type, int state, int isUpdate, int syncState, int uid, String tag_list, String memo_name) {
        this.memo_id = memo_id;
        this.content = content;
        this.checksum = checksum;
        this.board_id = board_id;
        this.create_time = create_time;
        this.modify_time = modify_time;
        this.memo_type = memo_type;
        this.state = state;
        this.isUpdate = isUpdate;
        this.syncState = syncState;
        this.uid = uid;
        this.tag_list = tag_list;
        this.memo_name = memo_name;
    }

    /**
     * Leaves every field at its Java default, with isUpdate at 0.
     */
    public MemoInfo() {
    }

    public String getMemo_id() {
        return memo_id;
    }

    public void setMemo_id(String memo_id) {
        this.memo_id = memo_id;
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

    public String getBoard_id() {
        return board_id;
    }

    public void setBoard_id(String board_id) {
        this.board_id = board_id;
    }

    public int getMemo_type() {
        return memo_type;
    }

    public void setMemo_type(int memo_type) {
        this.memo_type = memo_type;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String getCreate_time() {
        return create_time;
    }

    @Override
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String getModify_time() {
        return modify_time;
    }

    @Override
    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    @Override
    public int getIsUpdate() {
        return isUpdate;
    }

    @Override
    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public String getMemo_name() {
        return memo_name;
    }

    public void setMemo_name(String memo_name) {
        this.memo_name = memo_name;
    }

    @Override
    public String toString() {
        return "MemoInfo{" +
                "memo_id='" + memo_id + '\'' +
                ", content='" + content + '\'' +
                ", checksum='" + checksum + '\'' +
                ", board_id='" + board_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", modify_time='" + modify_time + '\'' +
                ", memo_type=" + memo_type +
                ", state=" + state +
                ", isUpdate=" + isUpdate +
                ", syncState=" + syncState +
                ", uid=" + uid +
                ", tag_list='" + tag_list + '\'' +
                ", memo_name='" + memo_name + '\'' +
                '}';
    }

    @Override
    public void forceAdd(){
        // Marks the record as matching its stored copy: isUpdate goes back to 0, and syncState
        // becomes 0 through switchSyncedState.
        setIsUpdate(0);
        switchSyncedState(true);
    }

    @Override
    public void notifyIsUpdate(){
        // Raises isUpdate only when the record is already unsynced or already flagged. Example:
        // syncState 0 with isUpdate 0 stays at 0, while syncState 1 sets isUpdate to 1.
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
        // true sets state to 2 and false sets it back to 1, so isDeleted always follows the last
        // call.
        setState(删除? 2 : 1);
    }

    @Override
    public boolean isDeleted(){
        return getState() == 2;
    }


    @Override
    public String getUniId(){
        // memo_id serves as the sync identity.
        return getMemo_id();
    }

    @Override
    public Collection<String> getTags() {
        // Returns a new empty list on each call and does not read tag_list. getCopyText takes its
        // tags from the caller instead.
        return new ArrayList<>();
    }

    // memo_name + content + tags + modify_time, one per line
    public String getCopyText(List<String> tags){
        // Any empty part is skipped, and a newline is added only when something comes before it,
        // so the text has no leading or blank lines. Tags share one line as "#tag " each, which
        // leaves a trailing space. Example: name "A", empty content, tags [x, y] and modify_time
        // "T" give "A\n#x #y \nT".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(memo_name)){
            stringBuilder.append(memo_name);
        }
        if (!TextUtils.isEmpty(content)){
            if (stringBuilder.length()>0){
                stringBuilder.append("\n");
            }
            stringBuilder.append(content);
        }
        // A null or empty list adds nothing.
        if (tags != null && tags.size()>0){
            if (stringBuilder.length()>0){
                stringBuilder.append("\n");
            }
            for (String tag: tags){
                stringBuilder.append("#").append(tag).append(" ");
            }
        }
        if (!TextUtils.isEmpty(modify_time)){
            if (stringBuilder.length()>0){
                stringBuilder.append("\n");
            }
            stringBuilder.append(modify_time);
        }
        return stringBuilder.toString();
    }
}
