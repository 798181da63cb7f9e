/*
 * Wraps one list row: either a tip row holding only tipContent, or a data row wrapping an AddData.
 * For a data row whose state is 1, the constructor fills tipContent from the item's done time, or
 * from its modify time when the done time is empty, through Util.getBeforeDay. The adapters read
 * isTip to choose how to draw and whether to allow swiping.
 */
package com.valreto.easynote.listview;

import android.text.TextUtils;

import com.valreto.easynote.http.data.AddData;
import com.valreto.lib.log.L;
import com.valreto.lib.util.Util;

public class MainListModel {

    private AddData data; // 添加的请求数据对象
    private String tipContent; // 提示内容
    /**
     * 是否提示 eg已完成（个人）
     */
    private boolean isTip;


    /**
     * 提示项
     */
    public MainListModel(String tip) {
        this.tipContent = tip;
        isTip = true;
    }

    /**
     * A null item leaves data null and isTip false, so the row shows empty content. States other
     * than 1 leave tipContent null.
     */
    public MainListModel(AddData item) {
        if (item != null) {
            data = item;
            if (item.getState() == 1){
                // An empty or null done_time falls back to modify_time as the date source.
                if (TextUtils.isEmpty(item.getDone_time())) {
                    tipContent = Util.getBeforeDay(item.getModify_time());
                    // Logging runs only when L.debug is on.
                    if (L.debug) {
                        L.d("TAG", "time 1= " + item.getModify_time() + ", res = " +tipContent);
                    }
                }else{
                    tipContent = Util.getBeforeDay(item.getDone_time());
                    if (L.debug) {
                        L.d("TAG", "time 2= " + item.getDone_time() + ", res = " +tipContent);
                    }
                }
            }
        }
    }

    /**
     * Tip rows and rows built from a null item have no data, so they return an empty string.
     */
    public String getContent() {
        return data == null ? "" : data.getContent();
    }

    public AddData getData() {
        return data;
    }

    /**
     * Does nothing when data is null, so a tip row's content cannot be set.
     */
    public void setContent(String txt) {
        if (data != null) {
            data.setContent(txt);
        }
    }

    public boolean isTip() {
        return isTip;
    }

    public void setTip(boolean tip) {
        isTip = tip;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }
}
