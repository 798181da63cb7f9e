package com.welriro.data

//数据库信息中的标签
data class TagItemHistoryEntity(
    var id:Long = 0,//主键
    var tagId:String = "",//标签id
    var tagName:String = "",//标签名字
    var createTime:String = "",//创建时间
    var state:Long = 0L,//状态
    var operation: Long = 0,//操作
    var submitState: Long = 0,//提交状态
)
