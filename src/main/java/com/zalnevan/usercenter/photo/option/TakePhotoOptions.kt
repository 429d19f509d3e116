package com.zalnevan.usercenter.photo.option

import java.io.Serializable

/**
 * 拍照Options
 */
class TakePhotoOptions : Serializable{
    /**
     * 是否使用自带相册
     */
    private var withOwnGallery: Boolean = false

    /**
     * 是否纠正图片
     */
    private var correctImage: Boolean = false
}
