package com.welriro.data

//备忘录实体类
data class MemoItemHistoryEntity(
    var id: Long = 0,
    var memoId: String = "",
    var memoName: String? = null,
    var content: String = "",
    var checksum: String? = null,
    var createTime: String = "",
    var memoType: Long = 0,
    var state: Long = 0,
    var tagList: List<String>? = null,
    var operation: Long = 0,
    var submitState: Long = 0,
    var doneTime: String? = "",
    var stickTime: String? = ""
)
