/*
 * Lets a FragmentActivity get a picture from the gallery or the camera, optionally passes it
 * through the system crop screen, and hands the final file to a JBUserCenterPLCallback. The three
 * result launchers are registered in the constructor, so the helper has to be built before the
 * activity reaches STARTED, as the activity result API requires. Gallery and camera results both
 * land in one shared temp file and its uri. From there they go either to the crop launcher or
 * straight to dealWithCompleteAction, which produces the file, notifies the callback and deletes
 * the temp file. A failed step reports a null file.
 */
package com.zalnevan.uc.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.zalnevan.uc.provider.JBUserCenterProviderUtil
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.FileUtils
import java.io.File

class JBUserCenterPLHelper(private val mActivity: FragmentActivity) {

    /**
     * A single temp slot shared by both flows: the camera writes into it directly and gallery
     * picks are copied into it, so each new result overwrites the previous one.
     */
    private val mTempPictureFile: File?
    private val mTempPictureUri: Uri?
    private val mPickPictureLauncher: ActivityResultLauncher<String> // 选择照片
    private val mTakePictureLauncher: ActivityResultLauncher<Uri> // 拍摄照片
    private val mCropPictureLauncher: ActivityResultLauncher<Uri> // 裁剪照片

    private var mTakePictureCallback: JBUserCenterPLCallback? = null
    private var mProcessBitmap: Boolean = true
    private var mWithCropAction: Boolean = true

    init {
        mTempPictureFile = JBUserCenterProviderUtil.getExternalCacheFile("jb_temp_photo_pic")
        // Clears any leftover file from an earlier run before its uri is derived.
        FileUtils.delete(mTempPictureFile)
        mTempPictureUri = JBUserCenterProviderUtil.getUriFromFile(mTempPictureFile)
        mPickPictureLauncher = mActivity.registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultCallback { uri ->
            if(uri != null) {
                // Copies the picked content into the temp file, so cropping and processing work on
                // a local copy instead of the picker's uri.
                val imageFile = JBUserCenterBmHelper.copyBitmapToLocalFile(uri, mTempPictureFile)
                val ableUri = JBUserCenterProviderUtil.getUriFromFile(imageFile)
                if (ableUri != null) {
                    if (mWithCropAction) {
                        startCropPicture(ableUri)
                    } else {
                        dealWithCompleteAction(ableUri)
                    }
                    // On success the null report below is skipped. A null pick, a failed copy or a
                    // null uri all fall through and report null.
                    return@ActivityResultCallback
                }
            }
            mTakePictureCallback?.onTakePictureComplete(null)
        })
        mTakePictureLauncher = mActivity.registerForActivityResult(ActivityResultContracts.TakePicture(), ActivityResultCallback { success ->
            if(success && mTempPictureUri != null) {
                if (mWithCropAction) {
                    startCropPicture(mTempPictureUri)
                } else {
                    dealWithCompleteAction(mTempPictureUri)
                }
                return@ActivityResultCallback
            }
            mTakePictureCallback?.onTakePictureComplete(null)
        })
        // A cancelled crop arrives here as null and still goes through dealWithCompleteAction.
        mCropPictureLauncher = mActivity.registerForActivityResult(JBUserCropPictureContract(), ActivityResultCallback { uri ->
            dealWithCompleteAction(uri)
        })
    }

    /**
     * Shared end point of all three launchers. mProcessBitmap is read here, so a change made
     * before the result arrives still applies. The temp file is deleted only after the callback
     * returns.
     */
    private fun dealWithCompleteAction(uri: Uri?) {
        val ctx: Context = CommonManager.getBaseContext()
        val imageFile = JBUserCenterBmHelper.processPictureFile(ctx, uri, mProcessBitmap)
        mTakePictureCallback?.onTakePictureComplete(imageFile)
        // 清除
        FileUtils.delete(mTempPictureFile)
    }

    private fun startCropPicture(uri: Uri) {
        mCropPictureLauncher.launch(uri)
    }

    fun setTakePictureCallback(callback: JBUserCenterPLCallback?) {
        mTakePictureCallback = callback
    }

    fun setProcessBitmap(processBitmap: Boolean) {
        mProcessBitmap = processBitmap
    }

    /**
     * Read when the pick or camera result arrives, not when the flow is launched.
     */
    fun setWithCropAction(withCropAction: Boolean) {
        mWithCropAction = withCropAction
    }

    /**
     * Opens a content picker limited to image MIME types; its result goes to the gallery callback
     * set up in init.
     */
    fun startPickPicture() {
        mPickPictureLauncher.launch("image/*")
    }

    fun startTakePicture() {
        mTakePictureLauncher.launch(mTempPictureUri)
    }


    interface JBUserCenterPLCallback {
        fun onTakePictureComplete(file: File?)
    }

    /**
     * Contract for the system crop intent, which asks for a square 200x200 JPEG written back over
     * the input uri. mOutputUri carries the input from createIntent to parseResult, so one
     * contract instance serves one crop at a time.
     */
    class JBUserCropPictureContract : ActivityResultContract<Uri, Uri?>() {

        private var mOutputUri: Uri? = null

        /**
         * Matches the manufacturer name case-insensitively by substring; a null or empty name
         * counts as no match.
         */
        private fun isLenovoDevice(): Boolean {
            val manufacturer = Build.MANUFACTURER?.lowercase()
            return !manufacturer.isNullOrEmpty() && manufacturer.contains("lenovo")
        }

        override fun createIntent(context: Context, input: Uri): Intent {
            mOutputUri = input

            val cropIntent = Intent("com.android.camera.action.CROP")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            cropIntent.setDataAndType(input, "image/*")

            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, input)
            cropIntent.putExtra("crop", "true")
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            cropIntent.putExtra("outputX", 200)
            cropIntent.putExtra("outputY", 200)
            cropIntent.putExtra("scale", true)
            // On devices matched by isLenovoDevice, the cropped bitmap is also requested inline in
            // the result, and parseResult then saves it to a file.
            cropIntent.putExtra("return-data", isLenovoDevice()) // 这一句为了拿到裁剪后的图像
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            cropIntent.putExtra("noFaceDetection", true)
            return cropIntent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode == Activity.RESULT_OK) {
                // 手机类型为lenovo
                if (isLenovoDevice()) {
                    // The inline bitmap is read from the "data" extra. If it is absent or the
                    // write fails, the code falls back to the in-place output uri.
                    val bitmap: Bitmap? = intent?.extras?.getParcelable("data")
                    if (bitmap != null) {
                        // Any previous crop_temp file is removed first, so the write starts from
                        // an empty file.
                        val cropTempFile: File? = JBUserCenterProviderUtil.getExternalCacheFile("crop_temp")
                        if (cropTempFile != null && cropTempFile.exists()) {
                            FileUtils.delete(cropTempFile)
                        }
                        val resultFile = JBUserCenterBmHelper.writeBitmapToLocalFile(bitmap, cropTempFile)
                        if (resultFile != null) {
                            return JBUserCenterProviderUtil.getUriFromFile(resultFile)
                        }
                    }
                }
                // On other devices the crop is expected to have been written into the input uri
                // through EXTRA_OUTPUT, so that uri is returned as the result.
                return mOutputUri
            }
            // A cancel or any non-OK code yields null, which ends the flow with a null file.
            return null
        }

    }
}
