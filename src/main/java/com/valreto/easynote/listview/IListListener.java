/*
 * Callback for single and double taps on a list item, passing the item's view and position.
 */
package com.valreto.easynote.listview;

import android.view.View;

public interface IListListener {

    void singleClick(View itemView, int position);

    void doubleClick(View itemView, int position);

}
