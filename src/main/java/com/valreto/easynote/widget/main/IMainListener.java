/*
 * Lets a panel ask its host to show or reset a panel by type.
 */
package com.valreto.easynote.widget.main;

public interface IMainListener {

    public void onShow(int type);

    public void onReset(int type);
}
