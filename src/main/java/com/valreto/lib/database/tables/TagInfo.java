/*
 * Holds one tag record with an id, name, times, owner uid, and the deletion and sync flags shared
 * through Syncable. One factory builds ordinary tags with a fresh id. The other builds a
 * placeholder whose id is the literal "noTag" and whose name comes from a string resource, and
 * isNoTag recognises that placeholder. Tags carry no tags of their own, so getTags is always empty
 * and setTags ignores its argument.
 */
package com.valreto.lib.database.tables;

import androidx.annotation.Keep;

import com.valreto.easynote.App;
import com.valreto.lib.database.IdGenerator;
import com.welriro.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

@Keep
public class TagInfo extends Syncable implements Serializable {

  private static final long serialVersionUID = 1L;
  private String tag_id;
  private String tag_name;
  private String create_time;
  private String modify_time;
  /**
   * Defaults to 1 (live) for the no-arg constructor; the full constructor overwrites it.
   */
  private int state = 1;
  private int syncState;
  private int isUpdate;
  private int uid;

  public TagInfo(
      String tag_id,
      String tag_name,
      String create_time,
      String modify_time,
      int state,
      int syncState,
      int isUpdate,
      int uid) {
    this.tag_id = tag_id;
    this.tag_name = tag_name;
    this.create_time = create_time;
    this.modify_time = modify_time;
    this.state = state;
    this.syncState = syncState;
    this.isUpdate = isUpdate;
    this.uid = uid;
  }

  public static TagInfo createNewTag(String tagName) {
    // The new tag gets a fresh id, while uid, syncState and isUpdate stay 0 and both times stay
    // null.
    TagInfo info = new TagInfo();
    info.tag_id = IdGenerator.instance.newTagId();
    info.tag_name = tagName;
    info.state = 1;
    return info;
  }

  public static TagInfo createNoTag() {
    TagInfo info = new TagInfo();
    info.tag_id = "noTag";
    // Needs the App context to be available, since the title is read from resources on each call.
    info.tag_name = App.getContext().getString(R.string.no_tag_title);
    info.state = 1;
    return info;
  }

  public static boolean isNoTag(TagInfo info) {
    // A null tag is never the placeholder. Matching is by id only, so any tag whose id is "noTag"
    // counts.
    return info != null && "noTag".equals(info.tag_id);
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

  @Override
  public int getState() {
    return state;
  }

  @Override
  public int getSyncState() {
    return syncState;
  }

  public String getTag_id() {
    return tag_id;
  }

  public String getTag_name() {
    return tag_name;
  }

  @Override
  public Collection<String> getTags() {
    // Returns a new empty list on each call, so adding to it changes nothing.
    return new ArrayList<>();
  }

  @Override
  public int getUid() {
    return uid;
  }

  @Override
  public String getUniId() {
    return tag_id;
  }

  @Override
  public boolean isDeleted() {
    return state == 2;
  }

  @Override
  public void notifyIsUpdate() {
    // Only an unsynced or already flagged tag is marked; a tag with syncState 0 and isUpdate 0
    // stays unmarked.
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

  public void setState(int state) {
    this.state = state;
  }

  public void setSyncState(int syncState) {
    this.syncState = syncState;
  }

  public void setTag_id(String tag_id) {
    this.tag_id = tag_id;
  }

  public void setTag_name(String tag_name) {
    this.tag_name = tag_name;
  }

  @Override
  public void setTags(HashSet<String> tags) {
    // do nothing
  }

  @Override
  public void setUid(int uid) {
    this.uid = uid;
  }

  @Override
  public void forceAdd() {
    // Resets both flags, so the tag reads as synced with no pending update.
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
    return "TagInfo{"
        + "tag_id='"
        + tag_id
        + '\''
        + ", tag_name='"
        + tag_name
        + '\''
        + ", create_time='"
        + create_time
        + '\''
        + ", modify_time='"
        + modify_time
        + '\''
        + ", state="
        + state
        + ", syncState="
        + syncState
        + ", isUpdate="
        + isUpdate
        + ", uid="
        + uid
        + '}';
  }

  public TagInfo() {}
}
