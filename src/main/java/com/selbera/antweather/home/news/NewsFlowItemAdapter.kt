/*
 * Binds a feed of IBasicCPUData items, covering ads, news, image posts and videos, into
 * RecyclerView rows built from one layout. For each row, setItemData reads the item into the
 * adapter's m-prefixed fields, and bindView then pushes those fields into the holder's views.
 * Those fields are shared scratch state for whichever row is being bound, so the two calls must
 * run back to back for the same item. Tapping a row's dislike icon removes that item and redraws
 * the list.
 */
package com.selbera.antweather.home.news

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load
import com.dordenia.common.log.Trace

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every row uses the same item_news_info layout, and each bind switches parts of it on or off, so
 * viewType is not used to choose a layout.
 */
class NewsFlowItemAdapter(
    context: Context,
    list: MutableList<IBasicCPUData>
) : BaseRecyclerAdapter<IBasicCPUData, NewsFlowItemAdapter.NewsItemViewHolder>(context, list) {

    /**
     * Scratch values for the row currently being bound: setItemData and readImageUrls write them
     * and bindView reads them, so they hold nothing for other rows.
     */
    private var mType: String? = null
    private var mTitle: String? = null

    private var mLeftImageUrl: String? = null
    private var mMidImageUrl: String? = null
    private var mRightImageUrl: String? = null

    private var mBottomFirstText: String? = null
    private var mBottomSecondText: String? = null

    /**
     * Caches every subview of item_news_info once per row, so a recycled row can be rebound
     * without looking its views up again.
     */
    class NewsItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        var mTopTextView: TextView? = null

        var mImageLeft: ImageView? = null
        var mImageMid: ImageView? = null
        var mImageRight: ImageView? = null

        var mImageSingleBig: ImageView? = null
        var mBtnPlayVideo: ImageView? = null

        var mBottomContainer: View? = null
        var mBottomFirstView: TextView? = null
        var mBottomSecondView: TextView? = null
        var mDislikeButton: ImageView? = null

        var mIvNewsAdDownload: ImageView? = null
        var mBottomAdView: TextView? = null
        var mBottomAdDownloadVisitCount: TextView? = null
        var mBtnDownload: TextView? = null

        var mAppDownloadContainer: View? = null
        var mAppName: TextView? = null
        var mAppVersion: TextView? = null
        var mAppPrivacyLink: TextView? = null
        var mAppPermissionLink: TextView? = null
        var mAppPublisher: TextView? = null

        /**
         * findViewById returns null when an id is missing from the layout, which is why every
         * field is nullable and each later use goes through ?.
         */
        init {
            mTopTextView = root.findViewById(R.id.top_text_view)

            mImageLeft = root.findViewById(R.id.image_left)
            mImageMid = root.findViewById(R.id.image_mid)
            mImageRight = root.findViewById(R.id.image_right)

            mImageSingleBig = root.findViewById(R.id.image_big_pic)
            mBtnPlayVideo = root.findViewById(R.id.video_play)

            mBottomContainer = root.findViewById(R.id.bottom_container)
            mBottomFirstView = root.findViewById(R.id.bottom_first_text)
            mBottomSecondView = root.findViewById(R.id.bottom_second_text)
            mDislikeButton = root.findViewById(R.id.dislike_icon)

            mIvNewsAdDownload = root.findViewById(R.id.iv_news_ad_download)
            mBottomAdView = root.findViewById(R.id.bottom_ad_text)
            mBottomAdDownloadVisitCount = root.findViewById(R.id.bottom_ad_download_visit_count)
            mBtnDownload = root.findViewById(R.id.btn_download)

            mAppDownloadContainer = root.findViewById(R.id.app_download_container)
            mAppName = root.findViewById(R.id.app_name)
            mAppVersion = root.findViewById(R.id.app_version)
            mAppPrivacyLink = root.findViewById(R.id.privacy_link)
            mAppPermissionLink = root.findViewById(R.id.permission_link)
            mAppPublisher = root.findViewById(R.id.app_publisher)
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, and passing parent still
     * lets the row's layout params be resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemViewHolder {
        val rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_news_info, parent, false)
        return NewsItemViewHolder(root = rootView)
    }

    /**
     * Calls the base bind first, then fills the row from the item at this position.
     */
    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setData(holder, getItem(position), position)
    }

    /**
     * Removes the item through the base adapter and redraws the whole list, but only when
     * removeDataAt returned an item, so an index that removes nothing changes nothing.
     */
    private fun onNewsDeleteAction(position: Int) {
        val removeItem = removeDataAt(position)
        if (removeItem != null) {
            notifyDataSetChanged()
        }
    }

    /**
     * A null item leaves the row exactly as it was. The impression is reported only after binding
     * finishes without an exception, and any Throwable from either step is logged instead of being
     * thrown into RecyclerView's layout pass.
     */
    private fun setData(holder: NewsItemViewHolder, item: IBasicCPUData?, position: Int) {
        item?.let {
            try {
                setItemData(item, holder, position)
                item.onImpression(holder.itemView)
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    /**
     * Fills the scratch fields from the item and sets which bottom area is visible, then calls
     * bindView, which depends on every field being set here first.
     */
    private fun setItemData(item: IBasicCPUData?, holder: NewsItemViewHolder, position: Int) {
        if (item == null) {
            return
        }
        mType = item.type
        mTitle = item.title
        readImageUrls(item)
        // Ads show the brand name, or a fixed fallback label when it is empty, and never a second
        // bottom text.
        if ("ad" == mType) {
            mBottomFirstText = item.brandName
            if (TextUtils.isEmpty(mBottomFirstText)) {
                mBottomFirstText = "精选推荐"
            }
            mBottomSecondText = ""
            holder.mBottomAdView?.visibility = View.VISIBLE
            // The app-download container and the plain bottom container are exclusive:
            // isNeedDownloadApp true shows only the download container, and false shows only the
            // bottom container.
            holder.mBottomContainer?.visibility = if (item.isNeedDownloadApp) View.GONE else View.VISIBLE
            holder.mAppDownloadContainer?.visibility = if (item.isNeedDownloadApp) View.VISIBLE else View.GONE

            if (item.isNeedDownloadApp) {
                holder.mIvNewsAdDownload?.visibility = View.VISIBLE
                holder.mBottomAdDownloadVisitCount?.let {
                    it.text = "${(40000..100000).random()}"
                }
                holder.mBottomAdDownloadVisitCount?.visibility = View.VISIBLE
                holder.mBtnDownload?.visibility = View.VISIBLE
            } else {
                holder.mBottomAdDownloadVisitCount?.visibility = View.GONE
                holder.mBtnDownload?.visibility = View.GONE
                holder.mIvNewsAdDownload?.visibility = View.GONE
            }
        } else {
            // Non-ad rows hide every ad-only view explicitly, because a recycled holder may still
            // show them from an earlier ad.
            holder.mBottomAdView?.visibility = View.GONE
            holder.mBottomAdDownloadVisitCount?.visibility = View.GONE
            holder.mBtnDownload?.visibility = View.GONE
            holder.mIvNewsAdDownload?.visibility = View.GONE
            holder.mAppDownloadContainer?.visibility = View.GONE

            holder.mBottomContainer?.visibility = View.VISIBLE

            if ("news" == mType) {
                mBottomFirstText = item.author
                mBottomSecondText = ""
            } else if ("image" == mType) {
                mBottomFirstText = item.author
                mBottomSecondText = ""
            } else if ("video" == mType) {
                mBottomFirstText = item.author
                mBottomSecondText = getFormatPlayCounts(item.playCounts)
            }
        }
        bindView(holder, position)
    }

    /**
     * Applies the scratch fields to the holder, hiding any view whose text is empty. The whole
     * body is wrapped so that a failure while binding one row is logged and does not crash the
     * list.
     */
    private fun bindView(holder: NewsItemViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        try {
            val isAdType = "ad" == mType
            val isVideoType = "video" == mType

            if (TextUtils.isEmpty(mTitle)) {
                holder.mTopTextView?.visibility = View.GONE
            } else {
                holder.mTopTextView?.visibility = View.VISIBLE
                holder.mTopTextView?.text = mTitle
            }

            // The three-image strip is used only when the middle and right URLs are both
            // non-empty, which readImageUrls allows only when the item has at least three small
            // images. Otherwise the single large image shows the left URL, which may come from
            // imageUrls or from thumbUrl.
            if (!TextUtils.isEmpty(mMidImageUrl)
                && !TextUtils.isEmpty(mRightImageUrl)
            ) {
                holder.mImageLeft?.load(mLeftImageUrl)
                holder.mImageMid?.load(mMidImageUrl)
                holder.mImageRight?.load(mRightImageUrl)

                holder.mImageSingleBig?.visibility = View.GONE
                holder.mImageLeft?.visibility = View.VISIBLE
                holder.mImageMid?.visibility = View.VISIBLE
                holder.mImageRight?.visibility = View.VISIBLE
            } else {
                holder.mImageSingleBig?.visibility = View.VISIBLE
                holder.mImageSingleBig?.load(mLeftImageUrl)

                holder.mImageLeft?.visibility = View.GONE
                holder.mImageMid?.visibility = View.GONE
                holder.mImageRight?.visibility = View.GONE
            }

            // The play overlay is shown only for the video type, including video rows whose image
            // falls back to the single large picture.
            holder.mBtnPlayVideo?.visibility = if (isVideoType) View.VISIBLE else View.GONE

            if (TextUtils.isEmpty(mBottomFirstText)) {
                holder.mBottomFirstView?.visibility = View.GONE
            } else {
                holder.mBottomFirstView?.visibility = View.VISIBLE
                holder.mBottomFirstView?.text = mBottomFirstText
            }
            if (TextUtils.isEmpty(mBottomSecondText)) {
                holder.mBottomSecondView?.visibility = View.GONE
            } else {
                holder.mBottomSecondView?.visibility = View.VISIBLE
                holder.mBottomSecondView?.text = mBottomSecondText
            }

            // A new listener is set on every bind, so a recycled row never keeps an older row's
            // action. It captures the position passed at bind time.
            holder.mDislikeButton?.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    try {
                        onNewsDeleteAction(position)
                    } catch (e: Throwable) {
                        Trace.e("Utils.runSafety", e)
                    }
                }
            })
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    private fun getTransformedDateString(dateString: String): String {
        var formatString = dateString
        try {
            val transformDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            val pubDate = transformDateFormat.parse(dateString)
            if (pubDate == null) {
                return formatString
            }
            val pubCalendar = Calendar.getInstance(Locale.US)
            pubCalendar.timeInMillis = pubDate.time

            val now = System.currentTimeMillis()
            if (now < pubCalendar.timeInMillis) {
                return formatString
            }

            val intervalSeconds = (now - pubCalendar.timeInMillis) / 1000
            if (intervalSeconds < TIME_SECOND_MINUTE) {
                formatString = "刚刚"
            } else if (intervalSeconds < TIME_SECOND_HOUR) {
                formatString = "${intervalSeconds / TIME_SECOND_MINUTE}分钟前"
            } else if (intervalSeconds < TIME_SECOND_DAY) {
                formatString = "${intervalSeconds / TIME_SECOND_HOUR}小时前"
            } else if (intervalSeconds < TIME_SECOND_MONTH) {
                formatString = "${intervalSeconds / TIME_SECOND_DAY}天前"
            } else if (intervalSeconds < TIME_SECOND_YEAR) {
                formatString = "${intervalSeconds / TIME_SECOND_MONTH}月前"
            } else {
                formatString = "${intervalSeconds / TIME_SECOND_YEAR}年前"
            }
        } catch (e: Throwable) {
        }
        return formatString
    }

    /**
     * Formats the count with a fixed prefix. Negative counts print 0, and counts below 10000 print
     * in full. Larger counts print in units of 10000 with one truncated decimal, which appears
     * only when the remainder is non-zero: 123456 gives 12 and 3456/1000 = 3, so "12.3"; 120000
     * gives "12"; and 10500 gives "1.0" because 500/1000 is 0.
     */
    private fun getFormatPlayCounts(playCounts: Int): String {
        val sb = StringBuilder()
        sb.append("播放: ")
        if (playCounts < 0) {
            sb.append(0)
        } else if (playCounts < 10000) {
            sb.append(playCounts)
        } else {
            sb.append(playCounts / 10000)
            val leftCounts = playCounts % 10000
            if (leftCounts > 0) {
                sb.append(".").append(leftCounts / 1000)
            }
            sb.append("万")
        }
        return sb.toString()
    }

    /**
     * Picks images in order of preference. With three or more small images it uses the first
     * three. Otherwise it uses the first entry of imageUrls, or thumbUrl when both lists are null
     * or too short. The two fallbacks set the middle and right URLs to empty strings so that
     * bindView chooses the single large image.
     */
    private fun readImageUrls(item: IBasicCPUData) {
        val imageUrls = item.imageUrls
        val smallImageUrls = item.smallImageUrls
        if (smallImageUrls != null && smallImageUrls.size > 2) {
            mLeftImageUrl = smallImageUrls[0]
            mMidImageUrl = smallImageUrls[1]
            mRightImageUrl = smallImageUrls[2]
        } else if (imageUrls != null && imageUrls.size > 0) {
            mLeftImageUrl = imageUrls[0]
            mMidImageUrl = ""
            mRightImageUrl = ""
        } else {
            mLeftImageUrl = item.thumbUrl
            mMidImageUrl = ""
            mRightImageUrl = ""
        }
    }

    companion object {
        private const val TIME_SECOND_MINUTE = 60L
        private const val TIME_SECOND_HOUR = 60 * TIME_SECOND_MINUTE
        private const val TIME_SECOND_DAY = 24 * TIME_SECOND_HOUR
        private const val TIME_SECOND_MONTH = 30 * TIME_SECOND_DAY
        private const val TIME_SECOND_YEAR = 365 * TIME_SECOND_DAY
    }
}
