/*
 * Holds one board record: its id, name, times, owner uid, type, deletion and sync flags, and a
 * filter rule kept as a JSON string. getRule parses that string into a Rule on every call. It
 * falls back to a default rule when the string is empty or unparsable, and it fills any missing
 * set. setTags parses the rule, edits it and serializes it back, so the string stays the stored
 * form. The Syncable methods map state 2 to deleted and 1 to live, and syncState 0 to synced and 1
 * to not synced.
 */
package com.valreto.lib.database.tables;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.valreto.easynote.ui.main.UserSession;
import com.valreto.lib.database.IdGenerator;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

@Keep
public class BoardInfo extends Syncable implements Serializable, MultiItemEntity {

  private static final long serialVersionUID = 1L;
  /**
   * getUniId returns this id, and a null id makes getItemType return 0.
   */
  private String board_id;
  private String board_name;

  private String create_time;
  private String modify_time;
  /**
   * JSON form of a Rule, read only through getRule. Edits made to a returned Rule are lost unless
   * they are serialized back here, as setTags does.
   */
  private String board_filter_rule;
  private String list_sort_result;
  private int uid;
  private int state;
  /**
   * Only 0 or 1 is set by the methods here: notifyIsUpdate raises it to 1 and forceAdd clears it.
   */
  private int isUpdate = 0;
  private int syncState;
  /** 看板类型 */
  private int type;

  public BoardInfo(
      String boardId,
      String board_name,
      String create_time,
      String modify_time,
      String board_filter_rule,
      String list_sort_result,
      int uid,
      int state,
      int isUpdate,
      int syncState,
      int type) {
    board_id = boardId;
    this.board_name = board_name;
    this.create_time = create_time;
    this.modify_time = modify_time;
    this.board_filter_rule = board_filter_rule;
    this.list_sort_result = list_sort_result;
    this.uid = uid;
    this.state = state;
    this.isUpdate = isUpdate;
    this.syncState = syncState;
    this.type = type;
  }

  /**
   * @param type 看板的类型
   */
  public static BoardInfo createNewInstance(int type) {
    // The new board gets a fresh id, an empty name, null times and rule, the current session uid,
    // state 1 (live), and isUpdate and syncState 0. The null rule makes getRule yield the default
    // rule until one is set.
    String uuid = IdGenerator.instance.newBoardId();
    return new BoardInfo(
        uuid, "", null, null, null, null, UserSession.instance.getUid(), 1, 0, 0, type);
  }

  public String getBoard_filter_rule() {
    return board_filter_rule;
  }

  @Override
  public String getUniId() {
    return board_id;
  }

  public String getBoard_id() {
    return board_id;
  }

  public String getBoard_name() {
    return board_name;
  }

  @Override
  public String getCreate_time() {
    return create_time;
  }

  @Override
  public int getIsUpdate() {
    return isUpdate;
  }

  @Override
  public int getItemType() {
    // Boards with no id report type 0 and all others 1; for example, a BoardInfo built with the
    // no-arg constructor stays 0 until setBoard_id is called.
    return board_id == null ? 0 : 1;
  }

  public String getList_sort_result() {
    return list_sort_result;
  }

  @Override
  public String getModify_time() {
    return modify_time;
  }

  public Rule getRule() {
    // Builds a new Gson on each call; getRule(Gson) lets one instance be reused when parsing many
    // boards.
    return getRule(new Gson());
  }

  @Override
  public int getState() {
    return state;
  }

  @Override
  public int getSyncState() {
    return syncState;
  }

  @Override
  public Collection<String> getTags() {
    // Returns the set from a freshly parsed Rule, so adding to it does not change the board;
    // setTags is the way to store tags.
    return getRule().contain_tag;
  }

  public int getType() {
    return type;
  }

  @Override
  public int getUid() {
    return uid;
  }

  @Override
  public boolean isDeleted() {
    return state == 2;
  }

  @Override
  public void notifyIsUpdate() {
    // Marks an update only when the record is already unsynced or already flagged. With syncState
    // 1 and isUpdate 0, isUpdate becomes 1; with syncState 0 and isUpdate 0, it stays 0.
    if (syncState != 0 || isUpdate != 0) {
      isUpdate = 1;
    }
  }

  public void setBoard_filter_rule(String board_filter_rule) {
    this.board_filter_rule = board_filter_rule;
  }

  public void setBoard_id(String board_id) {
    this.board_id = board_id;
  }

  public void setBoard_name(String board_name) {
    this.board_name = board_name;
  }

  @Override
  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  @Override
  public void setIsUpdate(int isUpdate) {
    this.isUpdate = isUpdate;
  }

  public void setList_sort_result(String list_sort_result) {
    this.list_sort_result = list_sort_result;
  }

  @Override
  public void setModify_time(String modify_time) {
    this.modify_time = modify_time;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setSyncState(int syncState) {
    this.syncState = syncState;
  }

  @Override
  public void setTags(HashSet<String> tags) {
    // The rule is parsed fresh, so the changed rule is written back to board_filter_rule.
    Rule rule = getRule();
    rule.contain_tag = tags;
    board_filter_rule = new Gson().toJson(rule);
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public void setUid(int uid) {
    this.uid = uid;
  }

  @Override
  public void forceAdd() {
    // Clears the update flag and marks the record synced (syncState 0).
    isUpdate = 0;
    switchSyncedState(true);
  }

  @Override
  public void switchDeleteState(boolean deleted) {
    state = deleted ? 2 : 1;
  }

  @Override
  public void switchSyncedState(boolean synced) {
    syncState = synced ? 0 : 1;
  }

  @Override
  public String toString() {
    return "BoardInfo{"
        + "board_id='"
        + board_id
        + '\''
        + ", board_name='"
        + board_name
        + '\''
        + ", create_time='"
        + create_time
        + '\''
        + ", modify_time='"
        + modify_time
        + '\''
        + ", board_filter_rule='"
        + board_filter_rule
        + '\''
        + ", list_sort_result='"
        + list_sort_result
        + '\''
        + ", uid="
        + uid
        + ", state="
        + state
        + ", isUpdate="
        + isUpdate
        + ", syncState="
        + syncState
        + ", type="
        + type
        + '}';
  }

  public Rule getRule(Gson gson) {
    // 1.解析字符串
    Rule parseRule;
    try {
      // TextUtils.isEmpty catches both null and the empty string, and createNewInstance leaves the
      // rule null.
      if (TextUtils.isEmpty(board_filter_rule)) {
        parseRule = Rule.createNewRule();
      } else {
        parseRule = gson.fromJson(board_filter_rule, Rule.class);
      }
    } catch (Exception e) {
      // 1.1 格式不对。重置为默认值
      parseRule = Rule.createNewRule();
    }
    // 2.判空
    {
      // Gson leaves fields that are absent from the JSON null. For example, {"contain_tag":["a"]}
      // yields contain_tag {a} with an empty contain_list and except_tag, not the default list
      // "1".
      if (parseRule.contain_list == null) parseRule.contain_list = new HashSet<>();
      if (parseRule.contain_tag == null) parseRule.contain_tag = new HashSet<>();
      if (parseRule.except_tag == null) parseRule.except_tag = new HashSet<>();
    }
    return parseRule;
  }

  public BoardInfo() {}

  /** 规则 */
  public static class Rule {
    /** 包含列表 */
    public HashSet<String> contain_list;
    /** 包含标签 */
    public HashSet<String> contain_tag;
    /** 例外标签 */
    public HashSet<String> except_tag;

    /**
     * Every set starts non-null, and only contain_list starts with an entry.
     */
    public static Rule createNewRule() {
      Rule rule = new Rule();
      rule.contain_tag = new HashSet<>();
      rule.except_tag = new HashSet<>();
      rule.contain_list = new HashSet<>();
      rule.contain_list.add("1");
      // 默认只有列表一
      return rule;
    }
  }
}
