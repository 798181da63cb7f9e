/*
 * Keeps a local greenDAO table that maps each widget id to the board id it shows. Static helpers
 * save, delete and look up one mapping at a time.
 */
package com.valreto.lib.database.tables;

import androidx.annotation.Keep;

import com.valreto.lib.database.DbManager;
import com.valreto.lib.database.greendao.WidgetInfoDao;

import java.util.List;

/** 本地缓存的小部件与看板绑定的关系表 */
@Keep
public class WidgetInfo {
  private long widgetId;
  private String boardId;

  public WidgetInfo(long widgetId, String boardId) {
    this.widgetId = widgetId;
    this.boardId = boardId;
  }

  public static void addOrUpdateWidgetInfo(long widgetId, String boardId) {
    WidgetInfo info = new WidgetInfo();
    info.widgetId = widgetId;
    info.boardId = boardId;
    // insertOrReplace overwrites any row with the same widget id key, so binding a widget again
    // replaces its board.
    DbManager.getInstance().getDaoSession().getWidgetInfoDao().insertOrReplace(info);
  }

  public static void deleteWidgetInfo(long widgetId) {
    DbManager.getInstance().getDaoSession().getWidgetInfoDao().deleteByKey(widgetId);
  }

  public static void deleteWidgetsInfo(List<Long> widgetsIds) {
    // Deletes rows one at a time. Each id is unboxed, so the list and its elements must be
    // non-null.
    for (Long id : widgetsIds) {
      deleteWidgetInfo(id);
    }
  }

  public static String queryWidgetBoardId(long widgetId) {
    List<WidgetInfo> results =
        DbManager.getInstance()
            .getDaoSession()
            .getWidgetInfoDao()
            .queryBuilder()
            .where(WidgetInfoDao.Properties.widgetId.eq((widgetId)))
            .limit(1)
            .list();
    // Returns null when no row matches the widget id.
    if (results != null && results.size() > 0) return results.get(0).boardId;
    return null;
  }

  public String getBoardId() {
    return boardId;
  }

  public long getWidgetId() {
    return widgetId;
  }

  public void setBoardId(String boardId) {
    this.boardId = boardId;
  }

  public void setWidgetId(long widgetId) {
    this.widgetId = widgetId;
  }

  public WidgetInfo() {}
}
