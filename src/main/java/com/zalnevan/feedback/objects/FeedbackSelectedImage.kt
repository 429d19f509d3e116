/*
 * Local state of a picked feedback picture: its Uri, action id, compressed path and upload
 * progress.
 */
package com.zalnevan.feedback.objects

import android.net.Uri
import java.io.Serializable

class FeedbackSelectedImage : Serializable {

    /**
     * Values for imageUploadState. New instances start at UPLOAD_STATE_READY.
     */
    companion object {
        const val UPLOAD_STATE_READY = 0
        const val UPLOAD_STATE_UPLOADING = 1
        const val UPLOAD_STATE_COMPLETE = 2
    }

    var imagePictureUri: Uri? = null
    var imageActionId = 0L
    var imageCompressPath: String? = null

    var imageUploadState = UPLOAD_STATE_READY
    var imageUploadId: String? = null

    fun isUploading(): Boolean {
        return imageUploadState == UPLOAD_STATE_UPLOADING
    }

    fun uploadComplete(): Boolean {
        return imageUploadState == UPLOAD_STATE_COMPLETE
    }

    /**
     * uploadComplete needs only the COMPLETE state. This check also needs a non-empty upload id,
     * so a completed upload without an id does not count as a success.
     */
    fun uploadSuccess(): Boolean {
        return imageUploadState == UPLOAD_STATE_COMPLETE && !imageUploadId.isNullOrEmpty()
    }

}
