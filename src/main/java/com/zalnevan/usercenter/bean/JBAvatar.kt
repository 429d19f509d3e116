package com.zalnevan.usercenter.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @desc: 头像
 */
class JBAvatar : Serializable{
    /** 头像url */
    @SerializedName("url")
    var imageUrl: String? = null
}
