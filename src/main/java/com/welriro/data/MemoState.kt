/*
 * Holds two display flags: whether memo tags and edit times show.
 */
package com.welriro.data

data class MemoState(
    val showMemoTag: Boolean, 
    val showMemoEditTime: Boolean
)
