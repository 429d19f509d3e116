/*
 * Gson-mapped feedback comment with its images, nickname and optional reply. created_at is treated
 * as seconds: commentTimeString multiplies it by 1000 and formats it as yyyy-MM-dd HH:mm:ss in the
 * default locale.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName
import com.zalnevan.feedback.helper.FeedbackUtils
import java.io.Serializable

class FeedbackContentEntity : Serializable {

    @SerializedName("id")
    var contentId: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("created_at")
    var createdTime: Long = 0L

    @SerializedName("images")
    var images: List<FeedbackImageEntity>? = null

    @SerializedName("nickname")
    var nickName: String? = null

    @SerializedName("follow_locations")
    var followLocations: String? = null

    @SerializedName("reply")
    var replyContent: FeedbackReplyEntity? = null

    val commentTimeString: String?
        get() = FeedbackUtils.getFormatTimeString(createdTime * 1000, "yyyy-MM-dd HH:mm:ss")
}
