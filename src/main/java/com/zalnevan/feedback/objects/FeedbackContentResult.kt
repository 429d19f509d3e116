/*
 * Gson-mapped response holding a mutable list of feedback comments.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackContentResult : Serializable {

    @SerializedName("comments")
    var comments: MutableList<FeedbackContentEntity>? = null

}
