/*
 * Shrinks a picture given by content Uri so it fits within 800 by 800 pixels and saves it as a
 * compressed file under the app's "propic" directory. processPictureFile reads only the bounds and
 * MIME type first. getScaledBitmap then decodes a subsampled copy, with the factor from
 * calculateInSampleSize, and draws it scaled into a bitmap of the target size.
 * getStoragePictureFile names the file from a counter held by the object, and compressBitmap
 * lowers quality until the output is at most 500 KB. Each intermediate bitmap is recycled once it
 * has been drawn or written.
 */
package com.zalnevan.feedback.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.closeStream
import com.dordenia.common.utils.runSafety
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

object BitmapHelper {

    private const val PROCESS_PIC_DIRECTORY = "propic"

    private const val MAX_PICTURE_WIDTH = 800
    private const val MAX_PICTURE_HEIGHT = 800

    /**
     * Takes the smaller rounded ratio of raw side to required side, then raises it until the
     * sampled pixel count is at most twice the required area. Example: 1160x1160 against 800x800
     * gives round(1.45)=1, but 1,345,600 pixels exceed 1,280,000, so the loop returns 2. Returns 1
     * when the raw size is already within the required size.
     */
    private fun calculateInSampleSize(rawWidth: Int, rawHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            inSampleSize = (rawHeight.toFloat() / reqHeight).roundToInt()
            val widthSampleSize = (rawWidth.toFloat() / reqWidth).roundToInt()
            inSampleSize = min(inSampleSize, widthSampleSize)
        }

        // 为保证图片质量理论上只允许总像素压缩一倍，而不是边长压缩一倍
        val rawPixel = rawWidth.toFloat() * rawHeight
        val thresholdPixel = (reqWidth * reqHeight * 2).toFloat()
        while (rawPixel / (inSampleSize * inSampleSize) > thresholdPixel) {
            inSampleSize++
        }

        return inSampleSize
    }

    /**
     * Returns null for non-positive sizes, or when decoding or allocation fails. The target keeps
     * the aspect ratio with the longer side at 800: 1600x1200 becomes 800x600 and 900x1200 becomes
     * 600x800. Smaller pictures keep their size.
     */
    private fun getScaledBitmap(context: Context, uri: Uri, picWidth: Int, picHeight: Int): Bitmap? {
        // 计算图片的宽高比，若图大于最大宽高，则按宽高比缩放到最大宽高以内
        var sbWidth = picWidth
        var sbHeight = picHeight
        if (picWidth <= 0 || picHeight <= 0) {
            return null
        }
        val aspectRadio = picWidth.toFloat() / picHeight
        if (picHeight > MAX_PICTURE_HEIGHT || picWidth > MAX_PICTURE_WIDTH) {
            if (aspectRadio < 1) {
                sbWidth = (MAX_PICTURE_HEIGHT.toFloat() / sbHeight * sbWidth).toInt()
                sbHeight = MAX_PICTURE_HEIGHT
            } else if (aspectRadio > 1) {
                sbHeight = (MAX_PICTURE_WIDTH.toFloat() / sbWidth * sbHeight).toInt()
                sbWidth = MAX_PICTURE_WIDTH
            } else {
                sbWidth = MAX_PICTURE_WIDTH
                sbHeight = MAX_PICTURE_HEIGHT
            }
        }

        // 根据原图及目标图的宽高计算inSampleSize
        val inputStream = context.contentResolver?.openInputStream(uri)
        val options = BitmapFactory.Options().apply {
            inSampleSize = calculateInSampleSize(picWidth, picHeight, sbWidth, sbHeight)
            inJustDecodeBounds = false
            inPurgeable = true
            inInputShareable = true
            inTempStorage = ByteArray(16 * 1024)
        }

        // 根据inSampleSize值解析得到一个inSampleSize倍大小的Bitmap
        val bitmapSampled = runSafety { BitmapFactory.decodeStream(inputStream, null, options) }
        inputStream.closeStream()

        // 创建一个目标宽高的目标Bitmap
        val bitmapResult = runSafety { Bitmap.createBitmap(sbWidth, sbHeight, Bitmap.Config.ARGB_8888) }
        if (bitmapSampled == null || bitmapResult == null) {
            return null
        }

        // 计算目标Bitmap与inSampleSize倍Bitmap的缩放比例
        val scaleWidth = sbWidth.toFloat() / options.outWidth
        val scaleHeight = sbHeight.toFloat() / options.outHeight
        val scalePivotX = sbWidth.toFloat() / 2
        val scalePivotY = sbHeight.toFloat() / 2

        // 设定目标Bitmap按照指定的缩放比例进行缩放
        val matrix = Matrix()
        matrix.setScale(scaleWidth, scaleHeight, scalePivotX, scalePivotY)
        val canvas = Canvas(bitmapResult)
        canvas.setMatrix(matrix)

        // 缩放后的Bitmap中心与目标Bitmap中心对齐
        val xOffset = scalePivotX - bitmapSampled.width / 2
        val yOffset = scalePivotY - bitmapSampled.height / 2
        canvas.drawBitmap(bitmapSampled, xOffset, yOffset, Paint(Paint.FILTER_BITMAP_FLAG))

        // 释放原图以节省内存
        bitmapSampled.recycle()

        return bitmapResult
    }

    /**
     * Does nothing if file or bitmap is null. Any MIME type other than PNG is encoded as JPEG.
     */
    private fun compressBitmap(file: File?, bitmap: Bitmap?, mimeType: String?) {
        if (file == null || bitmap == null) {
            return
        }
        var format = Bitmap.CompressFormat.JPEG
        if (mimeType == "image/jpeg") {
            format = Bitmap.CompressFormat.JPEG
        }
        if (mimeType == "image/png") {
            format = Bitmap.CompressFormat.PNG
        }

        // Quality steps 95, 85 and so on down to 15, so there are at most nine encodings. The last
        // result is written even if it is still over 500 KB.
        var quality = 95
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(format, quality, byteArrayOutputStream)
            while (byteArrayOutputStream.size() > 500 * 1024 && quality > 15) {
                quality -= 10
                byteArrayOutputStream.reset()
                bitmap.compress(format, quality, byteArrayOutputStream)
            }
            byteArrayOutputStream.writeTo(fileOutputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            byteArrayOutputStream?.closeStream()
            fileOutputStream.closeStream()
        }
    }

    /**
     * Returns null when the storage directory is unavailable. Types other than JPEG and PNG get no
     * extension, and an existing file with the same name is reused.
     */
    private fun getStoragePictureFile(context: Context, outMimeType: String?): File? {
        val dir = StorageManger.getAppStorageDirectory(context, PROCESS_PIC_DIRECTORY) ?: return null
        var fileName = uniqueActionId
        if (outMimeType == "image/jpeg") {
            fileName = "$fileName.jpg"
        }
        if (outMimeType == "image/png") {
            fileName = "$fileName.png"
        }
        val file = File(dir, fileName)
        if (!file.exists()) {
            runSafety { file.createNewFile() }
        }
        return file
    }

    private var sStartTimeMillis = System.currentTimeMillis()

    /**
     * Each read adds 9 to the counter and returns the new value, so successive names within one
     * process differ.
     */
    private val uniqueActionId: String
        get() {
            sStartTimeMillis += 9
            return "$sStartTimeMillis"
        }

    /**
     * Returns null when context or uri is null, when the picture cannot be sized or decoded, or
     * when no storage file is available.
     */
    fun processPictureFile(context: Context?, uri: Uri?): File? {
        context ?: return null
        uri ?: return null

        val inputStream = context.contentResolver?.openInputStream(uri)
        // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.closeStream()

        val outMimeType = options.outMimeType
        val sampledBitmap = getScaledBitmap(context, uri, options.outWidth, options.outHeight)
            ?: return null

        // 保存Bitmap到文件
        val storageFile = getStoragePictureFile(context, outMimeType) ?: return null
        compressBitmap(storageFile, sampledBitmap, outMimeType)
        sampledBitmap.recycle()

        return storageFile
    }

}
