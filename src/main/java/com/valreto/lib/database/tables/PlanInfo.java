/*
 * Holds one plan record: id, name, type, a rule string, a tag list, creation and modification
 * times, a plan_create_note_time string, an owner uid, and the deletion and sync flags shared
 * through Syncable. Tags are stored as a JSON array string in tag_list. getTags parses that string
 * on each call and setTags replaces it, so tags can be read and written without touching the other
 * fields. The flag methods use state 2 for deleted and 1 for live, and syncState 0 for synced and
 * 1 for not synced.
 */
package com.valreto.lib.database.tables;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@Keep
public class PlanInfo extends Syncable implements Serializable {

  private static final long serialVersionUID = 1L;
  private String plan_id;
  private String plan_name;
  private int plan_type;

  /**
   * Stored and returned as an opaque string; nothing in this class parses it.
   */
  private String plan_rule;
  /** JSON 数组形式保存的标签 */
  private String tag_list;

  private String create_time;
  private String modify_time;
  private String plan_create_note_time;
  private int state;
  private int isUpdate = 0;
  private int syncState;
  private int uid;

  public PlanInfo(
      String plan_id,
      String plan_name,
      int plan_type,
      String plan_rule,
      String tag_list,
      String create_time,
      String modify_time,
      String plan_create_note_time,
      int state,
      int isUpdate,
      int syncState,
      int uid) {
    this.plan_id = plan_id;
    this.plan_name = plan_name;
    this.plan_type = plan_type;
    this.plan_rule = plan_rule;
    this.tag_list = tag_list;
    this.create_time = create_time;
    this.modify_time = modify_time;
    this.plan_create_note_time = plan_create_note_time;
    this.state = state;
    this.isUpdate = isUpdate;
    this.syncState = syncState;
    this.uid = uid;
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
  public String getModify_time() {
    return modify_time;
  }

  public String getPlan_create_note_time() {
    return plan_create_note_time;
  }

  public String getPlan_id() {
    return plan_id;
  }

  public String getPlan_name() {
    return plan_name;
  }

  public String getPlan_rule() {
    return plan_rule;
  }

  public int getPlan_type() {
    return plan_type;
  }

  @Override
  public int getState() {
    return state;
  }

  @Override
  public int getSyncState() {
    return syncState;
  }

  public String getTag_list() {
    return tag_list;
  }

  @Override
  public Collection<String> getTags() {
    // A null or empty tag_list makes Gson return null, and malformed JSON throws; both give an
    // empty list.
    try {
      List<String> tags = new Gson()
          .fromJson(tag_list, new TypeToken<List<String>>() {}.getType());
      // Each call returns a fresh parse, so changing the list does not change tag_list. For
      // example, tag_list ["a","a"] gives [a, a], with the duplicate kept.
      return tags == null ? new ArrayList<>() : tags;
    } catch (Exception e) {
      return new ArrayList<>();
    }
  }

  @Override
  public int getUid() {
    return uid;
  }

  @Override
  public String getUniId() {
    return plan_id;
  }

  @Override
  public boolean isDeleted() {
    return state == 2;
  }

  @Override
  public void notifyIsUpdate() {
    // Sets isUpdate to 1 only when the plan is unsynced or already flagged; a synced plan with
    // isUpdate 0 stays at 0.
    if (syncState != 0 || isUpdate != 0) {
      isUpdate = 1;
    }
  }

  @Override
  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  @Override
  public void setIsUpdate(int isUpdate) {
    this.isUpdate = isUpdate;
  }

  @Override
  public void setModify_time(String modify_time) {
    this.modify_time = modify_time;
  }

  public void setPlan_create_note_time(String plan_create_note_time) {
    this.plan_create_note_time = plan_create_note_time;
  }

  public void setPlan_id(String plan_id) {
    this.plan_id = plan_id;
  }

  public void setPlan_name(String plan_name) {
    this.plan_name = plan_name;
  }

  public void setPlan_rule(String plan_rule) {
    this.plan_rule = plan_rule;
  }

  public void setPlan_type(int plan_type) {
    this.plan_type = plan_type;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setSyncState(int syncState) {
    this.syncState = syncState;
  }

  public void setTag_list(String tag_list) {
    this.tag_list = tag_list;
  }

  @Override
  public void setTags(HashSet<String> tags) {
    // Writes the set as a JSON array in HashSet iteration order, so {a, b} becomes ["a","b"] or
    // ["b","a"]. A null set is written as the text null, which getTags reads back as an empty
    // list.
    this.tag_list = new Gson().toJson(tags);
  }

  @Override
  public void setUid(int uid) {
    this.uid = uid;
  }

  @Override
  public void forceAdd() {
    // Marks the plan as having no pending update and sets syncState 0.
    isUpdate = 0;
    switchSyncedState(true);
  }

  @Override
  public void switchDeleteState(boolean deleted) {
    // Passing deleted=false always restores state 1, whatever the prior value was.
    state = deleted ? 2 : 1;
  }

  @Override
  public void switchSyncedState(boolean synced) {
    syncState = synced ? 0 : 1;
  }

  @Override
  public String toString() {
    return "PlanInfo{"
        + "plan_id='"
        + plan_id
        + '\''
        + ", plan_name='"
        + plan_name
        + '\''
        + ", plan_type="
        + plan_type
        + ", plan_rule='"
        + plan_rule
        + '\''
        + ", tag_list='"
        + tag_list
        + '\''
        + ", create_time='"
        + create_time
        + '\''
        + ", modify_time='"
        + modify_time
        + '\''
        + ", plan_create_note_time='"
        + plan_create_note_time
        + '\''
        + ", state="
        + state
        + ", isUpdate="
        + isUpdate
        + ", syncState="
        + syncState
        + ", uid="
        + uid
        + '}';
  }

  /**
   * Leaves every string null and every int 0, so getTags returns an empty list.
   */
  public PlanInfo() {}
}
