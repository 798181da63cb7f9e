/*
 * Abstract contract shared by BoardInfo, PlanInfo and TagInfo, so sync code can read and set the
 * id, owner uid, timestamps, tags, deletion state and sync flags without knowing the record type.
 */
package com.valreto.lib.database.tables;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

@Keep
public abstract class Syncable implements Serializable {

  public abstract String getCreate_time();

  public abstract int getIsUpdate();

  public abstract String getModify_time();

  public abstract int getState();

  public abstract int getSyncState();

  public abstract Collection<String> getTags();

  public abstract int getUid();

  public abstract String getUniId();

  public abstract boolean isDeleted();

  public abstract void notifyIsUpdate();

  public abstract void setCreate_time(String create_time);

  public abstract void setIsUpdate(int isUpdate);

  public abstract void setModify_time(String modify_time);

  public abstract void setTags(HashSet<String> tags);

  public abstract void setUid(int uid);

  /**
   * In each implementation here, clears isUpdate and marks the record synced.
   */
  public abstract void forceAdd();

  public abstract void switchDeleteState(boolean deleted);

  public abstract void switchSyncedState(boolean synced);
}
