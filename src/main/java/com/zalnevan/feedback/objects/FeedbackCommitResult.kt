/*
 * Gson-mapped commit response that wraps the created feedback comment.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackCommitResult : Serializable {

    @SerializedName("comment")
    var comment: FeedbackContentEntity? = null

}
