/*
 * Turns a picked image, given as a content Uri or an in-memory Bitmap, into a file in the propic
 * folder of the app storage directory. processPictureFile first decodes only the bounds to learn
 * the size and MIME type, then creates a new file, and then either copies the raw bytes or decodes
 * a sampled bitmap. In the second case it redraws the bitmap at a target size that fits within
 * 200x200 and compresses it, lowering the quality while the output exceeds 200 KB.
 * processPictureData skips decoding and only compresses the bitmap it is given. File names come
 * from a shared counter that every new file advances.
 */
package com.zalnevan.uc.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import com.dordenia.common.CommonManager
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.closeStream
import com.dordenia.common.utils.runSafety
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt

/**
 * 用户中心Bitmap处理类
 */
object JBUserCenterBmHelper {

    /**
     * 处理后的相片可存放的本地目录[StorageManger.getAppStorageDirectory]
     */
    private const val PROCESS_PIC_DIRECTORY = "propic"

    /**
     * 缩放图片的最大尺寸
     */
    private const val MAX_PICTURE_WIDTH = 200
    private const val MAX_PICTURE_HEIGHT = 200

    /**
     * Seeded with the wall-clock time when the object is first used; each getUniqueActionId call
     * adds 9, so consecutive names differ by 9.
     */
    private var sStartTimeMillis: Long = System.currentTimeMillis()

    /**
     * 计算缩放比例
     */
    private fun calculateInSampleSize(w: Int, h: Int, maxW: Int, maxH: Int): Int {
        var inSampleSize = 1
        // Takes the smaller of the two rounded ratios, so the decoded image stays at least about
        // as large as the target on one side.
        if (h > maxH || w > maxW) {
            val heightRatio: Int = (h.toFloat() / maxH).roundToInt()
            val widthRatio: Int = (w.toFloat() / maxW).roundToInt()
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }

        // Then raises the factor until the sampled pixel count is at most twice the target area.
        // Example: 4000x3000 scaled to 200x150 gives ratios of 20 and 20, and 12,000,000 / 400 =
        // 30,000 is under the 60,000 cap, so 20 is kept.
        val totalPixels = w.toFloat() * h
        val totalReqPixelsCap = (maxW * maxH * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }

        return inSampleSize
    }

    /**
     * 使用jpg或png压缩算法压缩bitmap并保存至指定的文件
     *
     * @param scaledBitmap 待压缩的Bitmap
     * @param file 将被处理后内容覆盖的文件
     * @param mimeType 压缩算法选择的图片类型
     */
    private fun compressBitmap(file: File?, scaledBitmap: Bitmap?, mimeType: String? = "image/jpeg") {
        // A missing file or bitmap writes nothing.
        if (file == null || scaledBitmap == null) {
            return
        }

        // A null or unlisted MIME type falls back to JPEG.
        val compressFormat: Bitmap.CompressFormat = when (mimeType) {
            "image/jpeg" -> Bitmap.CompressFormat.JPEG
            "image/png" -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }

        // Quality goes 95, 85, and so on down to 15, which is nine encodings at most. The loop
        // stops at 15 even if the output is still over 200 KB.
        var quality = 95
        val finalQuality = 15
        var outputStream: ByteArrayOutputStream? = null
        var fileOutputStream: FileOutputStream? = null

        try {
            // Opening the stream truncates the file before any encoding is done.
            fileOutputStream = FileOutputStream(file)

            outputStream = ByteArrayOutputStream()
            scaledBitmap.compress(compressFormat, quality, outputStream)

            val maxSize = 200 * 1024 // 200KB
            while (outputStream.size() > maxSize && quality > finalQuality) {
                quality -= 10
                outputStream.reset()
                scaledBitmap.compress(compressFormat, quality, outputStream)
            }

            // Only the last encoding, the one that passed the size check, is written to the file.
            outputStream.writeTo(fileOutputStream)
        } catch (e: Exception) {
            // Failures are printed, not rethrown, so callers get no signal from this method.
            e.printStackTrace()
        } finally {
            closeStream(outputStream)
            closeStream(fileOutputStream)
        }
    }

    /**
     * 获取Content Uri缩放过的bitmap，尺寸不超过[MAX_PICTURE_WIDTH]x[MAX_PICTURE_HEIGHT]
     */
    private fun getScaledBitmap(context: Context, fromUri: Uri, w: Int, h: Int): Bitmap? {
        // Non-positive bounds, such as those left by a failed bounds decode, give null.
        if (w <= 0 || h <= 0) {
            return null
        }

        val widthFloat = w.toFloat()
        val heightFloat = h.toFloat()
        val ratio = widthFloat / heightFloat
        var targetWidth = MAX_PICTURE_WIDTH
        val targetHeight: Int
        // The target keeps the aspect ratio within 200x200. For example, 800x400 is landscape, so
        // the width stays 200 and the height becomes 200 / 800 * 400 = 100. A 300x600 image gives
        // 100x200, and images already within the limit keep their size.
        if (h <= MAX_PICTURE_HEIGHT && w <= MAX_PICTURE_WIDTH) {
            targetWidth = w
            targetHeight = h
        } else if (ratio < 1.0f) {
            // 竖图：高度取最大值，宽度按比例缩放
            targetWidth = (MAX_PICTURE_HEIGHT / heightFloat * widthFloat).toInt()
            targetHeight = MAX_PICTURE_HEIGHT
        } else if (ratio > 1.0f) {
            // 横图：宽度取最大值，高度按比例缩放
            targetHeight = (MAX_PICTURE_WIDTH / widthFloat * heightFloat).toInt()
        } else {
            // A square image larger than the limit becomes 200x200, with targetWidth left at its
            // starting value.
            targetHeight = MAX_PICTURE_HEIGHT
        }

        // A second stream is opened because processPictureFile already read and closed the first
        // one for the bounds pass.
        val inputStream = context.contentResolver?.openInputStream(fromUri)
        val options = BitmapFactory.Options()
        // The sample size is computed against the target size, so the decoded bitmap is already
        // close to it before the exact redraw below.
        options.inSampleSize = calculateInSampleSize(w, h, targetWidth, targetHeight)
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        val sampledBitmap = runSafety {
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        closeStream(inputStream)

        val bitmap = runSafety {
            // A blank bitmap of exactly the target size that the sample is drawn into.
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        }

        if (sampledBitmap != null && bitmap != null) {
            val scaleWidth = targetWidth.toFloat() / options.outWidth
            val scaleHeight = targetHeight.toFloat() / options.outHeight

            val canvas = Canvas(bitmap)

            val px = targetWidth.toFloat() / 2
            val py = targetHeight.toFloat() / 2

            val matrix = Matrix()
            // Scaling around the target's center, with the sample drawn centered on that point,
            // stretches the sample to fill the target. Example: a 400x200 sample into 200x100 uses
            // a scale of 0.5 and is drawn from -100 to 300, which maps to 0 to 200.
            matrix.setScale(scaleWidth, scaleHeight, px, py)
            canvas.setMatrix(matrix)

            val paint = Paint(Paint.FILTER_BITMAP_FLAG)

            val left = px - (sampledBitmap.width / 2)
            val top = py - (sampledBitmap.height / 2)
            canvas.drawBitmap(sampledBitmap, left, top, paint)

            // The sample is recycled once it is drawn; only the target bitmap is returned.
            sampledBitmap.recycle()

            return bitmap
        }

        // Reached when either the decode or the target allocation produced no bitmap.
        return null
    }

    /**
     * 存储指定图片类型的本地文件
     * @param mimeType 图片类型，例："image/jpeg"、"image/png"
     * @return 返回File实例，null为存储失败
     */
    private fun getStoragePictureFile(
        context: Context, mimeType: String? = "image/jpeg"
    ): File? {
        // Null when the storage directory cannot be obtained, which makes both public processing
        // methods return null.
        val storageDir = StorageManger.getAppStorageDirectory(context, PROCESS_PIC_DIRECTORY)
        if (null == storageDir) {
            return null
        }

        var fileName = getUniqueActionId()
        // An unlisted or null MIME type gives a name with no extension.
        fileName = when (mimeType) {
            "image/jpeg" -> "$fileName.jpg"
            "image/png" -> "$fileName.png"
            else -> fileName
        }

        val file = File(storageDir, fileName)
        // The file is created up front, so it exists even if a later write step fails.
        if (!file.exists()) {
            runSafety { file.createNewFile() }
        }

        return file
    }

    private fun getUniqueActionId(): String {
        sStartTimeMillis += 9
        return sStartTimeMillis.toString()
    }

    /**
     * 将[fromUri]的文件内容copy至[fileToWrite]中，用于缓存本地图片文件，不做内存处理
     *
     * @return null为处理失败
     */
    fun copyBitmapToLocalFile(fromUri: Uri?, fileToWrite: File?): File? {
        if (null == fromUri || null == fileToWrite) {
            return null
        }

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // Reads through the application-wide context from CommonManager, not a caller-supplied
            // one.
            inputStream = CommonManager.baseContext.contentResolver.openInputStream(fromUri)
            if (null == inputStream) {
                return null
            }

            outputStream = FileOutputStream(fileToWrite)

            val bufferSize = 4096
            val buffer = ByteArray(bufferSize)
            val bufferedInputStream = BufferedInputStream(inputStream, bufferSize)
            val bufferedOutputStream = BufferedOutputStream(outputStream, bufferSize)
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            var readCount: Int = bufferedInputStream.read(buffer, 0, bufferSize)
            while (readCount != -1) {
                bufferedOutputStream.write(buffer, 0, readCount)
                readCount = bufferedInputStream.read(buffer, 0, bufferSize)
            }
            bufferedOutputStream.flush()

            // The finally block also closes the raw streams, which covers the path where an
            // exception skips these lines.
            bufferedInputStream.close()
            bufferedOutputStream.close()
        } catch (e: Throwable) {
            // Any Throwable, including running out of memory, gives null, and a partly written
            // file is left in place.
            return null
        } finally {
            closeStream(inputStream)
            closeStream(outputStream)
        }

        return fileToWrite
    }

    /**
     * 将[bitmap]以JPEG格式写入[fileToWrite]文件
     *
     * @return null为处理失败
     */
    fun writeBitmapToLocalFile(bitmap: Bitmap?, fileToWrite: File?): File? {
        if (null == bitmap || null == fileToWrite) {
            return null
        }

        var targetOutputStream: ByteArrayOutputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            targetOutputStream = ByteArrayOutputStream()
            // Quality 100 with no size limit, unlike compressBitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, targetOutputStream)

            outputStream = FileOutputStream(fileToWrite)
            val targetBytes = targetOutputStream.toByteArray()
            outputStream.write(targetBytes)

            targetOutputStream.flush()
            outputStream.flush()
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions propagate after the finally block
            // closes the streams.
            return null
        } finally {
            closeStream(outputStream)
            closeStream(targetOutputStream)
        }

        return fileToWrite
    }

    /**
     * 将[bitmap]压缩后存至本地临时文件中
     *
     * @return null为处理失败
     */
    fun processPictureData(context: Context?, bitmap: Bitmap?): File? {
        if (null == context || null == bitmap) {
            return null
        }

        // The file name ends in .jpg and compression uses JPEG, whatever the bitmap's source was.
        // The caller keeps ownership of bitmap, which is not recycled here.
        val processFile = getStoragePictureFile(context) ?: return null
        compressBitmap(processFile, bitmap)

        // Returned whether or not compression succeeded, since compressBitmap reports nothing.
        return processFile
    }

    /**
     * 将[fromUri]的图片处理后存至本地临时文件中
     *
     * @param untilPassed 为true时对图片进行缩放及压缩，为false时直接复制原文件内容
     * @return null为处理失败
     */
    fun processPictureFile(context: Context?, fromUri: Uri?, untilPassed: Boolean): File? {
        if (null == context || null == fromUri) {
            return null
        }

        val contentResolver = context.contentResolver
        val inputStream: InputStream? = contentResolver?.openInputStream(fromUri)

        val options = BitmapFactory.Options()
        // A bounds-only decode reads the size and MIME type without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inputStream, null, options)

        closeStream(inputStream)

        // Becomes both the file extension and the compression format; when it is null, the name
        // has no extension and compression uses JPEG.
        val mimeType = options.outMimeType

        val processFile = getStoragePictureFile(context, mimeType) ?: return null
        if (untilPassed) {
            // When scaling fails, null is returned and the empty file created above stays on disk.
            val scaledBitmap = getScaledBitmap(context, fromUri, options.outWidth, options.outHeight)
                ?: return null

            compressBitmap(processFile, scaledBitmap, mimeType)

            // The scaled bitmap belongs to this method and is recycled once written.
            scaledBitmap.recycle()
        } else {
            // Copies the bytes unchanged, with no size or dimension limit; the copy's return value
            // is not used, so processFile is returned either way.
            copyBitmapToLocalFile(fromUri, processFile)
        }

        return processFile
    }
}
