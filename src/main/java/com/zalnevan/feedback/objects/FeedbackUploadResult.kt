/*
 * Gson-mapped upload response giving the stored image's id and cloud path.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackUploadResult : Serializable {

    @SerializedName("id")
    var imageId: String? = null

    @SerializedName("cloud_path")
    var imageUrl: String? = null

}
