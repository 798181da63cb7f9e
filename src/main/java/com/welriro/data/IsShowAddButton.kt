package com.welriro.data

data class IsShowAddButton(
    val todo: Boolean,
    val plan: Boolean,
    val memo: Boolean,
)
