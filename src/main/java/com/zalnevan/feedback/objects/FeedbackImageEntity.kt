/*
 * Gson-mapped image of a comment, giving the full URL and the thumbnail.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackImageEntity : Serializable {

    @SerializedName("url")
    var imageUrl: String? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null
}
