/*
 * Posts and cancels notifications, reports whether notifications are enabled, and guesses whether
 * the notification shade is dark. To judge darkness it builds a throwaway notification, inflates
 * its content layout and walks the view tree to find the title text color. It then compares that
 * color with black and caches the answer in sDarkNotificationFlag for the life of the process.
 * showNotification creates a missing channel on Android O and later before posting, so callers
 * need not create it. Errors from system services are caught and ignored throughout.
 */
package com.selbera.antweather.module.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * des : notification 辅助类, 方便更新通知
 */
object NotificationHelper {
    const val NOTIFY_CHANNEL_ID: String = "AntWeather"

    const val NOTIFY_CHANNEL_NAME: String = "蚂蚁天气通知"

    /**
     * Tri-state cache: 0 means not yet computed, 1 means dark and -1 means light. Only
     * isDarkNotificationBackground writes it, and nothing resets it.
     */
    private var sDarkNotificationFlag = 0 // 1:true -1:false

    /**
     * Finds the system's notification title color. It prefers the view with id android.R.id.title,
     * then the TextView with the largest text size, and returns 0 if neither exists. On N and
     * later the layout id comes from a recovered builder's content view; earlier releases read
     * contentView directly.
     */
    private fun getNotificationColorCompat(context: Context): Int {
        val dummyNotification = NotificationCompat.Builder(context, NOTIFY_CHANNEL_ID).build()

        val inflater = LayoutInflater.from(context)
        val dummyLayoutResId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification.Builder.recoverBuilder(context, dummyNotification).createContentView().layoutId
        } else {
            dummyNotification.contentView.layoutId
        }

        val container = inflater.inflate(dummyLayoutResId, null) as ViewGroup

        // 通知标题的 TextView id 是 android.R.id.title
        val titleViewId: Int = android.R.id.title
        val titleView = container.findViewById<View>(titleViewId) as TextView?

        if (titleView != null) {
            return titleView.currentTextColor
        } else {
            val textViewList: MutableList<TextView> = ArrayList()
            iteratorNotificationView(
                container,
                object : NotificationViewFilter {
                    override fun filter(view: View) {
                        if (view is TextView) {
                            textViewList.add(view)
                        }
                    }
                })

            // Starts below any real size so the first TextView always wins. On equal sizes the
            // earlier one in tree order is kept.
            var maxSize: Float = (-Integer.MAX_VALUE).toFloat()
            var applyTextView: TextView? = null
            for (textView in textViewList) {
                if (textView.textSize > maxSize) {
                    maxSize = textView.textSize
                    applyTextView = textView
                }
            }
            if (applyTextView != null) {
                return applyTextView.currentTextColor
            }
        }
        return 0
    }

    /**
     * Same as getNotificationColorCompat, except the fallback picks the TextView whose text equals
     * titleText, which is set as the content text.
     */
    private fun getNotificationColorInternal(context: Context): Int {
        val titleText = "DUMMY_TITLE"
        val dummyNotification = NotificationCompat.Builder(context, NOTIFY_CHANNEL_ID)
            .setContentText(titleText)
            .build()

        val inflater = LayoutInflater.from(context)
        val dummyLayoutResId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification.Builder.recoverBuilder(context, dummyNotification).createContentView().layoutId
        } else {
            dummyNotification.contentView.layoutId
        }

        val container = inflater.inflate(dummyLayoutResId, null) as ViewGroup

        // 通知标题的 TextView id 是 android.R.id.title
        val titleViewId: Int = android.R.id.title
        val titleView = container.findViewById<View>(titleViewId) as TextView?

        if (titleView != null) {
            return titleView.currentTextColor
        } else {
            // The one-slot array lets the anonymous filter store its match. If several views
            // match, the last one in tree order wins.
            val textView = arrayOfNulls<TextView>(1)
            iteratorNotificationView(
                container,
                object : NotificationViewFilter {
                    override fun filter(view: View) {
                        if (view is TextView) {
                            if (titleText == view.text.toString()) {
                                textView[0] = view
                            }
                        }
                    }
                })
            if (textView[0] != null) {
                return textView[0]!!.currentTextColor
            }
        }
        return 0
    }

    /**
     * [取消通知栏显示]
     */
    fun cancelNotification(context: Context?, id: Int) {
        if (context == null) {
            return
        }
        try {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.cancel(id)
        } catch (e: Throwable) {
        }
    }

    /**
     * AppCompatActivity contexts use the largest-text fallback; all other contexts use the
     * marker-text fallback. Both paths return 0 when no TextView is found.
     */
    @ColorInt fun getNotificationColor(context: Context): Int {
        if (context is AppCompatActivity) {
            return getNotificationColorCompat(context)
        }
        return getNotificationColorInternal(context)
    }

    /**
     * 返回当前通知栏的背景色是否为深色设计
     */
    fun isDarkNotificationBackground(context: Context?): Boolean {
        // Only the first call does the work, and its result is cached even on failure. A null
        // context or a thrown error stores -1, so later calls answer light even when given a valid
        // context.
        if (sDarkNotificationFlag == 0) {
            var isDarkInternal: Boolean? = null
            if (context != null) {
                try {
                    // The shade counts as dark when the title color is not close to black. For
                    // example, white text is about 441.7 from black, above 180, so the shade is
                    // dark. A 0 result becomes opaque black after masking, so it reads as light.
                    isDarkInternal =
                        !isSimilarColor(
                            Color.BLACK, getNotificationColor(
                                context
                            )
                        )
                } catch (e: Throwable) {
                }
            }

            val isDark: Boolean = isDarkInternal != null && isDarkInternal
            sDarkNotificationFlag = if (isDark) 1 else -1
            return isDark
        }
        return sDarkNotificationFlag > 0
    }

    /**
     * [通知栏显示通知]
     */
    fun showNotification(context: Context?, notify: Notification?, id: Int) {
        // Null inputs return silently, and posting errors are swallowed.
        if (context == null || notify == null) {
            return
        }
        try {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (manager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    initNotificationChannel(
                        manager,
                        notify.channelId,
                        getNotifyChannelName(notify.channelId)
                    )
                }
                manager.notify(id, notify)
            }
        } catch (throwable: Throwable) {
            // ignored
        }
    }

    /**
     * 查询系统的通知是否为启用状态
     */
    fun systemNotificationEnable(context: Context?): Boolean {
        // Returns false for a null context or a failed query, so an unknown state counts as
        // disabled.
        if (context != null) {
            var isEnabled: Boolean? = null
            try {
                isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            } catch (e: Throwable) {
            }
            if (isEnabled != null) {
                return isEnabled
            }
        }
        return false
    }

    private fun getNotifyChannelName(channelId: String?): String {
        if (channelId == NOTIFY_CHANNEL_ID) {
            return NOTIFY_CHANNEL_NAME
        }
        return NOTIFY_CHANNEL_NAME
    }

    @SuppressLint("WrongConstant")
    private fun initNotificationChannel(
        notificationManager: NotificationManager?, channelId: String?,
        channelName: String?
    ) {
        // A channel is created only when none exists under this id, so an existing channel's
        // settings are left alone. New channels use default importance, with lights, vibration and
        // sound off and private lockscreen visibility.
        if (notificationManager != null && !channelId.isNullOrEmpty() && !channelName.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nc =
                    notificationManager.getNotificationChannel(channelId)
                if (nc == null) {
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.enableLights(false)
                    channel.enableLights(false)
                    channel.enableVibration(false)
                    channel.setSound(null, null)
                    channel.lightColor = Color.RED
                    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }
    }

    private fun isSimilarColor(@ColorInt color1: Int, @ColorInt color2: Int): Boolean {
        // Forcing alpha to 0xFF makes the comparison depend on RGB only.
        val color1_opaque = 0xff000000.toInt() or color1
        val color2_opaque = 0xff000000.toInt() or color2
        val red = Color.red(color1_opaque) - Color.red(color2_opaque)
        val green = Color.green(color1_opaque) - Color.green(color2_opaque)
        val blue = Color.blue(color1_opaque) - Color.blue(color2_opaque)
        // Euclidean RGB distance below 180 counts as similar. For example, black against 0x808080
        // gives sqrt(3·128²) ≈ 221.7, not similar, while black against 0x606060 gives ≈ 166.3,
        // similar.
        return Math.sqrt((red * red + green * green + blue * blue).toDouble()) < 180.0
    }

    /**
     * Pre-order depth-first walk: the filter sees each view before its children, and children are
     * visited in index order.
     */
    private fun iteratorNotificationView(view: View?, iterator: NotificationViewFilter?) {
        if (view == null) {
            return
        }
        if (iterator == null) {
            return
        }

        iterator.filter(view)

        if (view is ViewGroup) {
            val container = view
            val childCount = container.childCount
            for (i in 0 until childCount) {
                iteratorNotificationView(container.getChildAt(i), iterator)
            }
        }
    }

    internal interface NotificationViewFilter {
        fun filter(view: View)
    }
}
