package com.welriro.data

//标签信息
data class TagItemEntity(
    var id:Long = 0,//主键
    var tagId:String = "",//标签id
    var tagName:String = "",//标签名称
    var createTime:String = "",//创建时间
    var modifyTime:String = "",//修改时间
    var state:Long = 0L,//状态
)
