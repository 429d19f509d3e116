/*
 * Feedback form view with a text box capped at 500 characters, an optional contact row with a copy
 * button, four image slots and a submit button. The host supplies a FeedbackEditViewAction to open
 * a picker. Each picked Uri arrives in onSelectPictureComplete, becomes an item in
 * mSelectPictureItems, is compressed on the IO thread and is then uploaded. The image slots are
 * redrawn after each state change. Slot i in mSelectPictureViews always shows item i, so the two
 * lists must stay aligned by index. Submitting validates the text, waits for pending uploads,
 * joins the uploaded image IDs and posts them with config and account fields. On success it clears
 * the form and notifies the host.
 */
package com.zalnevan.feedback.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.zalnevan.feedback.FeedbackConfig
import com.zalnevan.feedback.R
import com.zalnevan.feedback.databinding.FeedbackEditViewLayoutBinding
import com.zalnevan.feedback.helper.BitmapHelper
import com.zalnevan.feedback.helper.FeedbackEditViewAction
import com.zalnevan.feedback.helper.FeedbackUtils
import com.zalnevan.feedback.helper.SelectPictureCallback
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackSelectedImage
import com.zalnevan.feedback.objects.FeedbackUploadResult
import com.zalnevan.feedback.service.FeedbackService
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.img.load
import com.dordenia.common.profile.AccountProfileManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * <p>
 * Description: 意见反馈输入控件，包括输入框、联系方式、添加的图片、提交反馈按钮
 */
class FeedbackEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0
) : LinearLayout(context, attrs, defAttrs), SelectPictureCallback {

    /**
     * Passing this as the parent attaches the layout's views directly into this LinearLayout.
     */
    private val binding = FeedbackEditViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 输入框的最大可输入的字符长度
     */
    private val mMaxInputLength = 500

    /**
     * 添加图片按钮的点击事件
     */
    private val mAddPictureListener = View.OnClickListener {
        // Does nothing until setSelectPictureAction has supplied a handler. The picked picture
        // comes back through onSelectPictureComplete.
        mFeedbackEditViewAction?.selectPictureAction()
    }

    /**
     * 记录本地已选择的图片，列表长度即已选择的图片数量
     */
    private val mSelectPictureItems = ArrayList<FeedbackSelectedImage>()

    /**
     * 图片选择view集合，与图片选择集合一一对应
     */
    private val mSelectPictureViews = ArrayList<View>()

    /**
     * 图片选择控件回调，用于调用相册页面选择图片
     */
    private var mFeedbackEditViewAction: FeedbackEditViewAction? = null

    /**
     * 是否正在提交反馈内容，同一时刻只允许一个反馈提交
     */
    private var mCommitFeedbackInProgress = false

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Runs after the binding field is initialised, because initializeView reads the bound
        // views and the slot list.
        initializeView(context)
    }

    /**
     * Description: 初始化控件，包括输入框、拷贝按钮、提交按钮、添加的图片等
     * Params: [context] 上下文信息
     * Return: [Unit] 无返回值
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initializeView(context: Context) {
        // 基于嵌套滑动解决输入框内容多时不能滑动的问题
        binding.feedbackEditViewEditText.setOnTouchListener { view, event ->
            when (event?.action) {
                // While the finger is down or moving, the parent is asked not to intercept, so a
                // long text scrolls inside the edit box instead of moving the outer container.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    view?.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    view?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves normal EditText handling such as cursor placement, selection
            // and scrolling intact.
            return@setOnTouchListener false
        }

        // 处理输入框
        binding.feedbackEditViewEditText.run {
            // 限制最大可输入字符长度
            filters = arrayOf(InputFilter.LengthFilter(mMaxInputLength))
        }

        // 处理提交按钮
        binding.feedbackEditViewCommitView.setOnClickListener {
            // All validation and the in-progress guards live in preCommitFeedbackContent.
            preCommitFeedbackContent()
        }

        // 根据配置信息调整具体页面内容显示
        FeedbackConfig.run {
            // 根据模式显示投诉或留言
            if (sMode == 1) {
                // An sMode of 1 selects complaint wording. Any other value uses message wording,
                // which the empty-text and too-long messages also follow.
                binding.feedbackEditViewCommitView.text = "提交投诉"
            } else {
                binding.feedbackEditViewCommitView.text = "提交留言"
            }

            // 显示图片选择框
            binding.feedbackEditViewImagesTitle.visibility = VISIBLE
            // The image area is shown by default, and hideUploadImageView can hide it afterwards.
            binding.feedbackEditViewImagesContainer.visibility = VISIBLE

            // 有联系方式时才显示联系方式
            if (sContactWeChat.isNullOrEmpty()) {
                // When the contact value is null or empty, the whole contact row is hidden, so the
                // copy button cannot be reached.
                binding.feedbackEditViewContactContainer.visibility = GONE
            } else {
                binding.feedbackEditViewContactContainer.visibility = VISIBLE
                binding.feedbackEditViewContactNumber.text = sContactWeChat
            }
        }
        // 拷贝联系方式到剪切板
        binding.feedbackEditViewContactCopy.setOnClickListener {
            // Reads the config value when clicked, so it copies whatever is current at that
            // moment.
            SystemUtils.clipboard(context, FeedbackConfig.sContactWeChat)
            ToastUtils.showToastShort("已复制到剪切板")
        }

        // 处理选择图片控件
        mSelectPictureViews.run {
            // The four slot roots are added in this order, so index i maps to
            // mSelectPictureItems[i]. Only the first four selected items can be displayed.
            clear()
            add(binding.feedbackEditViewPicture1.root)
            add(binding.feedbackEditViewPicture2.root)
            add(binding.feedbackEditViewPicture3.root)
            add(binding.feedbackEditViewPicture4.root)
        }
        // 异步更新图片选择框
        post { refreshUploadImageViews() }
    }

    /**
     * Description: 隐藏图片选择部分内容
     * Params: [] 无参数
     * Return: [Unit] 无返回值
     */
    fun hideUploadImageView() {
        // Only hides the image area. Already selected items remain and their IDs are still
        // submitted.
        binding.feedbackEditViewImagesTitle.visibility = GONE
        binding.feedbackEditViewImagesContainer.visibility = GONE
    }

    /**
     * Description：设置事件回调，包括选择图片和提交完成
     * Params: [FeedbackEditViewAction] 事件回调接口
     * Return: [Unit] 无返回值
     */
    fun setSelectPictureAction(feedbackEditViewAction: FeedbackEditViewAction?) {
        mFeedbackEditViewAction = feedbackEditViewAction
    }

    /**
     * Description: 筛选是否存在图片在上传过程中
     * Return: [Boolean] 是否有图片在上传过程中
     */
    private fun isUploadingPicture(): Boolean {
        // Returns true if any item is still uploading. Submission is blocked while this is true.
        for (imageItem in mSelectPictureItems) {
            if (imageItem.isUploading()) {
                return true
            }
        }
        return false
    }

    // ================================================================================ //
    // ====================================== 自有方法 ====================================== //
    // ================================================================================ //

    /**
     * 刷新已选择的图片相关的显示内容
     */
    internal fun refreshUploadImageViews() {
        // Example with 2 items: slots 0 and 1 show pictures, slot 2 (index equal to count) shows
        // the add button, and slot 3 is invisible. With 4 items, no slot offers the add button.
        val selectPictureCount = mSelectPictureItems.size
        for (index in 0 until mSelectPictureViews.size) {
            val view = mSelectPictureViews[index]
            // Gets the item for this slot, or null, which the per-slot refresh treats as an empty
            // slot.
            val item = FeedbackUtils.getItem(index, mSelectPictureItems)
            refreshOneSelectPictureView(view, item, selectPictureCount == index, index)
        }
    }

    /**
     * Redraws one slot. An empty slot shows either the add button or nothing, and a filled slot
     * shows its picture, a delete button and upload progress. The lookups use !! and expect every
     * slot layout to contain the image, close and progress views.
     */
    private fun refreshOneSelectPictureView(view: View, feedbackSelectedImage: FeedbackSelectedImage?, showAddPictureBtn: Boolean, index: Int) {
        // 转换获取控件进行处理
        if (view !is ViewGroup) {
            return
        }
        val imageView = view.findViewById<ImageView>(R.id.feedback_upload_image_image)!!
        val closeView = view.findViewById<View>(R.id.feedback_upload_image_close)!!
        val progressView = view.findViewById<View>(R.id.feedback_upload_image_progress)!!

        // 首先置空点击事件监听
        imageView.setOnClickListener(null)
        // Listeners are cleared first so a slot that changed role does not keep its old handler,
        // such as the add listener on a now-filled slot.
        closeView.setOnClickListener(null)

        // 刷新具体的显示内容
        if (feedbackSelectedImage == null) {
            // 只在已选择图片数量对应的位置显示添加图片按钮，其余位置不显示
            if (!showAddPictureBtn) {
                // INVISIBLE rather than GONE keeps the slot's space, so the remaining slots do not
                // shift.
                view.visibility = INVISIBLE
            } else {
                view.visibility = VISIBLE
                imageView.setImageResource(R.mipmap.feedback_default_image)
                closeView.visibility = INVISIBLE
                progressView.visibility = INVISIBLE
                // Only this add slot opens the picker.
                imageView.setOnClickListener(mAddPictureListener)
            }
        } else {
            view.visibility = VISIBLE
            closeView.visibility = VISIBLE

            // 加载已选择的图片信息，根据图片状态分为两块：未上传完毕和已上传完毕
            if (feedbackSelectedImage.uploadComplete()) {
                // 已上传完毕，根据状态(成功/失败)显示结果
                progressView.visibility = INVISIBLE
                // After the upload finishes, the local picture is shown only on success. On
                // failure the error image replaces it.
                if (feedbackSelectedImage.uploadSuccess()) {
                    // 上传成功，显示本地图片
                    imageView.load(feedbackSelectedImage.imagePictureUri, error = R.mipmap.feedback_picture_error)
                } else {
                    // 上传失败，显示错误图片
                    imageView.setImageResource(R.mipmap.feedback_picture_error)
                }
            } else {
                // 未上传完毕，显示本地图片，根据状态显示正在上传/空闲
                imageView.load(feedbackSelectedImage.imagePictureUri, error = R.mipmap.feedback_picture_error)
                // The progress overlay is visible only while the item reports that it is
                // uploading.
                if (feedbackSelectedImage.isUploading()) {
                    progressView.visibility = VISIBLE
                } else {
                    progressView.visibility = INVISIBLE
                }
            }

            // 已选择的图片，删除图片
            closeView.setOnClickListener(DeletePictureListener(index))
        }
    }

    /**
     * Description: 压缩用户选择的本地图片文件到内部储存，压缩回来后调用上传接口完成对应接口请求
     * Params: [feedbackSelectedImage] 选择的图片
     * Return: [Unit] 无返回值
     */
    @SuppressLint("CheckResult")
    private fun compressPictureAndUpload(feedbackSelectedImage: FeedbackSelectedImage?) {
        // A null item is ignored and no state changes.
        if (feedbackSelectedImage == null) {
            return
        }

        // 设置为正在上传的状态
        feedbackSelectedImage.imageUploadState = 1
        // 刷新本地已选择的图片相关信息
        refreshUploadImageViews()

        // 先压缩图片到缓存目录，然后从缓存目录上传图片，获取图片ID提交反馈内容时使用
        ObservableCreate<File> {
            // 压缩失败直接抛出异常，由onError处理
            val imageFile = BitmapHelper.processPictureFile(context, feedbackSelectedImage.imagePictureUri)
                ?: throw Exception("compress picture failed, get file is null")
            // Compression runs on the IO scheduler, and the resulting file is delivered on the
            // main thread where the views are touched.
            it.onNext(imageFile)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                if (file != null) {
                    // The compressed path is stored before uploading because startUploadPicture
                    // reads it back from the item.
                    feedbackSelectedImage.imageCompressPath = file.absolutePath
                    startUploadPicture(feedbackSelectedImage)
                } else {
                    // 上传结束，没有图片ID
                    feedbackSelectedImage.imageUploadId = null
                    // Compression ending without a file also finishes the item with state 2 and no
                    // ID, the same as the error branch.
                    feedbackSelectedImage.imageUploadState = 2
                    refreshUploadImageViews()
                }
            }, {
                // 压缩失败，上传结束，没有图片ID
                feedbackSelectedImage.imageUploadId = null
                // State 2 with a null ID leaves this image out of getUploadImageIds and no longer
                // blocks submission.
                feedbackSelectedImage.imageUploadState = 2
                refreshUploadImageViews()
            })
    }

    /**
     * Sends the compressed file as one multipart part. Both callbacks run on the main thread, set
     * state 2 and redraw. Only success stores an image ID.
     */
    @SuppressLint("CheckResult")
    private fun startUploadPicture(feedbackSelectedImage: FeedbackSelectedImage?) {
        feedbackSelectedImage ?: return
        val imageCompressPath = feedbackSelectedImage.imageCompressPath
        // Without a compressed path, no request is made and the item keeps its current state.
        if (imageCompressPath.isNullOrEmpty()) {
            return
        }

        val imageFile = File(imageCompressPath)
        val requestFile = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form field is named "image" and carries the compressed file's own name.
        val imageParam = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)

        // 创建观察者
        val observer = object : HttpObserver<FeedbackUploadResult>() {
            // A failed upload clears the ID, so this image is skipped at submit.
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                feedbackSelectedImage.let {
                    it.imageUploadId = null
                    it.imageUploadState = 2
                }
                refreshUploadImageViews()
            }

            // The server's imageId is stored for later joining into the images parameter.
            override fun onNext(result: FeedbackUploadResult) {
                feedbackSelectedImage.let {
                    it.imageUploadId = result.imageId
                    it.imageUploadState = 2
                }
                refreshUploadImageViews()
            }
        }

        // 异步处理请求和结果回调，统一绑定观察器
        FeedbackService.getService().uploadPicture(imageParam)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Description: 处理提交反馈内容前的逻辑
     * Params: [] 无参数
     * Return: [Unit] 无返回值
     */
    private fun preCommitFeedbackContent() {
        // 检查是否有请求正在进行中
        if (mCommitFeedbackInProgress) {
            // Only one submission may run at a time. The flag is set in commitFeedbackContent and
            // cleared in both of its callbacks.
            ToastUtils.showToastShort("正在提交，请稍候！")
            return
        }

        // 检查是否存在图片正在上传的过程中
        if (isUploadingPicture()) {
            // Waiting for uploads ensures the IDs collected at submit are final.
            ToastUtils.showToastShort("正在上传图片，请稍候！")
            return
        }

        // 获取输入框的内容
        val text = binding.feedbackEditViewEditText.text?.toString()?.trim()

        // Text is trimmed first. For example, "  abcd  " becomes 4 characters and gets the
        // at-least-5 message, while "hello" passes.
        when {
            // 输入框内容为空
            text.isNullOrEmpty() || text.length < 5 -> {
                if (FeedbackConfig.sMode == 1) {
                    ToastUtils.showToastShort("请输入至少5个字的投诉！")
                } else {
                    ToastUtils.showToastShort("请输入至少5个字的留言！")
                }
            }

            // 输入框内容超出长度
            text.length > mMaxInputLength -> {
                // Compares the trimmed length against the same mMaxInputLength used by the input
                // filter.
                if (FeedbackConfig.sMode == 1) {
                    ToastUtils.showToastShort("请最多输入${mMaxInputLength}个字的投诉！")
                } else {
                    ToastUtils.showToastShort("请最多输入${mMaxInputLength}个字的留言！")
                }
            }

            // 输入框正常，提交反馈内容，然后关闭输入软键盘
            else -> {
                // Failed uploads have no ID and are silently left out. Submission continues with
                // whichever images succeeded.
                commitFeedbackContent(text, getUploadImageIds())
                AppUtils.hideSoftKeyBoard(context, binding.feedbackEditViewEditText)
            }
        }
    }

    /**
     * Description: 通过请求服务器，发送用户反馈的内容到后台服务器
     * Params: [text] 输入框中的文本内容
     * Params: [nullableImageIds] 选择图片完成后，服务器返回的图片ID对应的字符串
     * Return: [Unit] 无返回值
     */
    private fun commitFeedbackContent(text: String, nullableImageIds: String?) {
        // 创建观察者
        val observer = object : HttpObserver<FeedbackCommitResult>() {
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                // The flag is cleared in both callbacks before the result is handled, so the user
                // can submit again after a failure.
                mCommitFeedbackInProgress = false
                dealWithCommitFeedbackResult(null)
            }

            override fun onNext(t: FeedbackCommitResult) {
                mCommitFeedbackInProgress = false
                dealWithCommitFeedbackResult(t)
            }
        }
        // 处理网络请求修改状态，然后异步执行
        mCommitFeedbackInProgress = true
        // The flag is set before subscribing, so a second tap during the request is rejected.
        FeedbackService.getService().commitFeedback(getCommitRequestParams(text, nullableImageIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Description: 获取请求提交反馈内容的参数集合
     * Params: [content] 反馈内容
     * Params: [nullableImageIds] 服务器返回的图片ID字符串
     * Return: [Map<String, String>] 请求参数集合
     */
    private fun getCommitRequestParams(content: String, nullableImageIds: String?): Map<String, String> {
        // LinkedHashMap keeps the parameters in insertion order.
        val map = LinkedHashMap<String, String>()

        map["content"] = content
        // The images key is always sent, as an empty string when there are no IDs.
        map["images"] = nullableImageIds ?: ""
        FeedbackConfig.run {
            // Optional config values are added only when non-null, so absent ones are omitted from
            // the request entirely.
            sGpsArea?.let { map["location"] = it }
            sGeoString?.let { map["geo"] = it }
            sPushRegisterId?.let { map["reg_id"] = it }
            sUserAddedCities?.let { map["follow_locations"] = it }

            // 帐号绑定的手机号
            val userProfile = AccountProfileManager.getAccountProfile(FeedbackConfig.userId)
            // The phone comes from the account profile for FeedbackConfig.userId and falls back to
            // an empty string when there is no profile or phone.
            map["phone"] = userProfile?.userPhone ?: ""
        }

        return map
    }

    /**
     * Joins non-empty upload IDs with commas, in selection order. For example, IDs "a", null and
     * "c" give "a,c", and no IDs give "".
     */
    private fun getUploadImageIds(): String {
        val stringBuilder = StringBuilder()
        for (imageItem in mSelectPictureItems) {
            if (imageItem.imageUploadId.isNullOrEmpty()) {
                continue
            }

            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(",")
            }
            stringBuilder.append(imageItem.imageUploadId)
        }
        return stringBuilder.toString()
    }

    /**
     * Description: 处理提交反馈内容的结果，如果提交成功清空输入框和已选择的图片
     * Params: [commitResult] 提交反馈内容的结果
     * Return: [Unit] 无返回值
     */
    private fun dealWithCommitFeedbackResult(commitResult: FeedbackCommitResult?) {
        if (commitResult == null) {
            // On failure, the text and images are kept so the user can retry.
            ToastUtils.showToastShort("提交失败，请稍候重试！")
            return
        }

        // Clearing the items and redrawing resets all slots to a single add button at slot 0.
        mSelectPictureItems.clear()
        refreshUploadImageViews()
        binding.feedbackEditViewEditText.setText("")
        ToastUtils.showToastShort("提交成功")

        // The host is notified only after the form has been cleared.
        mFeedbackEditViewAction?.commitFeedbackComplete()
    }

    /**
     * Description: 图片选择完成后，更新到本地界面上
     * Params: [pictureUri] 图片在文件系统中的合法的URI
     * Return: [Unit] 无返回值
     */
    override fun onSelectPictureComplete(pictureUri: Uri?) {
        // 更新本地已选择图片的记录
        val feedbackSelectedImage = FeedbackSelectedImage()
        // The new item is appended, so it takes the next free slot, which is the one that showed
        // the add button.
        feedbackSelectedImage.imagePictureUri = pictureUri
        mSelectPictureItems.add(feedbackSelectedImage)

        // 异步压缩并上传选择的图片
        post { compressPictureAndUpload(feedbackSelectedImage) }
    }

    // 图片删除事件监听代理
    inner class DeletePictureListener(private val mIndex: Int) : View.OnClickListener {

        /**
         * The index was captured at the last refresh, so the bounds check ignores a stale index.
         * After removal, later items shift down, and the refresh rebinds each slot's listener with
         * its new index.
         */
        override fun onClick(view: View?) {
            if (mIndex < 0 || mIndex >= mSelectPictureItems.size) {
                return
            }
            mSelectPictureItems.removeAt(mIndex)
            refreshUploadImageViews()
        }
    }
}
