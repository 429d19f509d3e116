/*
 * Declares the Retrofit endpoints for the feedback feature: list all feedback, list the current
 * user's feedback, create a feedback entry and upload one image. Each endpoint returns an RxJava
 * Observable of the parsed result. The three text calls send form-encoded field maps, and the
 * upload sends a single multipart part. The companion builds one implementation through
 * RetrofitManager on first use and hands the same instance to every later caller.
 */
package com.zalnevan.feedback.service

import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import com.dordenia.common.http.RetrofitManager

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * <p>
 * Description: 意见反馈相关的服务
 */
interface FeedbackService {

    /**
     * Description: 查询所有用户的反馈信息
     * Params: [params] 反馈查询参数
     * Return: [Observable<FeedbackContentResult>] 反馈查询返回的内容
     */
    @FormUrlEncoded
    @POST("https://msg.service.example/api/comment/list")
    fun queryFeedbackAll(@FieldMap params: Map<String, String>): Observable<FeedbackContentResult>

    /**
     * Description: 查询当前用户的反馈信息
     * Params: [params] 反馈查询参数
     * Return: [Observable<FeedbackContentResult>] 反馈查询返回的内容
     */
    @FormUrlEncoded
    @POST("https://msg.service.example/api/comment/mine")
    fun queryFeedbackMine(@FieldMap params: Map<String, String>): Observable<FeedbackContentResult>

    /**
     * Description: 提交反馈信息
     * Params: [params] 反馈提交参数
     * Return: [Observable<FeedbackCommitResult>] 反馈提交返回的id
     */
    @FormUrlEncoded
    @POST("https://msg.service.example/api/comment/create")
    fun commitFeedback(@FieldMap params: Map<String, String>): Observable<FeedbackCommitResult>

    /**
     * Description: 意见反馈页面选择的图片，上传到服务器
     * Params: [imageParam] 图片文件参数
     * Return: [Observable<FeedbackUploadResult>] 反馈上传图片返回的id
     */
    @Multipart
    @POST("https://msg.service.example/api/comment/images")
    fun uploadPicture(@Part imageParam: MultipartBody.Part?): Observable<FeedbackUploadResult>

    companion object {
        // Volatile makes sure a reference written inside the lock is seen by threads that read it
        // without locking.
        @Volatile
        private var mFeedbackService: FeedbackService? = null
        fun getService(): FeedbackService {
            // This is double-checked locking. The fast path returns the cached instance without
            // locking. If it is still null, the code locks the companion and checks again, so
            // concurrent first calls create only one service.
            return mFeedbackService ?: synchronized(this) {
                mFeedbackService ?: RetrofitManager
                    .create(FeedbackService::class.java)
                    .also { mFeedbackService = it }
            }
        }
    }
}
