/*
 * Callback that receives a picked picture's Uri, which may be null.
 */
package com.zalnevan.feedback.helper

import android.net.Uri

interface SelectPictureCallback {
    fun onSelectPictureComplete(uri: Uri?)
}
