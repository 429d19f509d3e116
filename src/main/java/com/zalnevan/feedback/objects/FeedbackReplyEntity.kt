/*
 * Gson-mapped reply to a comment, linked by comment_id. Its created_at in seconds becomes
 * replyTimeString.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName
import com.zalnevan.feedback.helper.FeedbackUtils
import java.io.Serializable

class FeedbackReplyEntity : Serializable {

    @SerializedName("id")
    var replyId: String? = null

    @SerializedName("comment_id")
    var commentId: String? = null

    @SerializedName("replier_name")
    var replier: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("created_at")
    var createdTime: Long = 0L

    val replyTimeString: String?
        get() = FeedbackUtils.getFormatTimeString(createdTime * 1000, "yyyy-MM-dd HH:mm:ss")
}
