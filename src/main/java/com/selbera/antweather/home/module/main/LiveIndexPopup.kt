/*
 * Shows a live index's description either as a small popup above the tapped item or as a full
 * LiveIndexDialog. For the popup, the item's column inside its row picks one of three background
 * images and a matching horizontal offset. generatePopupWindow builds and measures the content
 * first, and each show method then places the window using that size.
 */
package com.selbera.antweather.home.module.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.selbera.antweather.R
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.dordenia.database.core.model.DBMenuCity

object LiveIndexPopup {

    /**
     * itemCount is the number of items per row and must not be zero, because the modulo would
     * throw. For example, with 4 per row, index 4 is column 0 and gets the left style, index 7 is
     * column 3 and gets the right style, and index 5 is column 1 and gets the middle style.
     */
    fun showLiveIndexPopupWindow(
        context: Context?, value: LiveIndex?, index: Int, view: View?, itemCount: Int
    ) {
        // A null context, anchor or index shows nothing.
        if (context == null || view == null || value == null) return

        val zoneIndex = index % itemCount
        if (zoneIndex == 0) {
            // left
            showLeftPopupWindow(context, value.desc, view)
        } else if (zoneIndex == itemCount - 1) {
            // right
            showRightPopupWindow(context, value.desc, view)
        } else {
            // A row of one or two items never reaches this branch, since every column is either
            // first or last.
            showMiddlePopupWindow(context, value.desc, view)
        }
    }

    /**
     * Both placements derive from the anchor's centre, found from the on-screen x position plus
     * half the view's width. The left edge of the popup sits 42 units left of that centre.
     */
    private fun showLeftPopupWindow(context: Context?, value: String?, view: View) {
        val popupWindow = generatePopupWindow(
            context, value, R.mipmap.live_index_popup_bg_left
        )
        popupWindow.first?.apply {
            val width = popupWindow.second
            val height = popupWindow.third
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)
            val px = view.width / 2 + locations[0] - UIUtils.dimensionToPixel(42F).toInt()
            // Subtracting the measured height puts the popup's bottom edge on the anchor's top
            // edge.
            val py = locations[1] - height
            showAtLocation(view, Gravity.NO_GRAVITY, px, py)
        }
    }

    /**
     * Returns the window together with its measured width and height, which the callers need to
     * place it. If the context is null or the text is empty, it returns a null window with a zero
     * size, and the caller's first?.apply then shows nothing.
     */
    @SuppressLint("InflateParams")
    private fun generatePopupWindow(
        context: Context?, value: String?, @DrawableRes bgDrawableId: Int
    ): Triple<PopupWindow?, Int, Int> {
        if (context == null || value.isNullOrEmpty()) return Triple(null, 0, 0)

        val layoutView = LayoutInflater.from(context).inflate(R.layout.live_index_popup_view, null)
        layoutView.setBackgroundResource(bgDrawableId)

        val contentTextView = layoutView.findViewById<TextView>(R.id.live_index_popup_text_view)
        // A long press copies the shown text to the clipboard and shows a short toast.
        contentTextView?.setOnLongClickListener {
            SystemUtils.clipboard(it?.context, contentTextView.text?.toString())
            ToastUtils.showToastShort("已复制到剪切板")
            return@setOnLongClickListener true
        }
        contentTextView?.text = value

        // The size is measured from the detached layout before the window exists, because the
        // window is created with WRAP_CONTENT and reports no size of its own yet.
        val width = UIUtils.getViewWidth(layoutView)
        val height = UIUtils.getViewHeight(layoutView)

        val popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.contentView = layoutView
        // The transparent background drawable lets the background image's own shape show, and the
        // window is set to react to touches outside it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        return Triple(popupWindow, width, height)
    }

    private fun showMiddlePopupWindow(context: Context?, value: String?, view: View) {
        val popupWindow = generatePopupWindow(
            context, value, R.mipmap.live_index_popup_bg_middle
        )

        popupWindow.first?.apply {
            val width = popupWindow.second
            val height = popupWindow.third
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)
            // This centres the popup over the anchor. For example, an anchor at x 400 that is 80
            // px wide has its centre at 440, so a 200 px popup starts at 340.
            val px = view.width / 2 + locations[0] - width / 2
            val py = locations[1] - height
            showAtLocation(view, Gravity.NO_GRAVITY, px, py)
        }
    }

    private fun showRightPopupWindow(context: Context?, value: String?, view: View) {
        val popupWindow = generatePopupWindow(
            context, value, R.mipmap.live_index_popup_bg_right
        )

        popupWindow.first?.apply {
            val width = popupWindow.second
            val height = popupWindow.third
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)
            // This mirrors the left case: the right edge of the popup lands 42 units right of the
            // anchor's centre.
            val px = view.width / 2 + locations[0] - (width - UIUtils.dimensionToPixel(42F).toInt())
            val py = locations[1] - height
            showAtLocation(view, Gravity.NO_GRAVITY, px, py)
        }
    }

    /**
     * Nothing is shown when the index has no description or the context is not a FragmentActivity,
     * because the dialog needs that activity's supportFragmentManager.
     */
    fun showLiveIndexDialog(
        context: Context?, index: LiveIndex?, menuCity: DBMenuCity?, todayWeather: DailyWeather?
    ) {
        if (context == null || index == null || index.desc.isNullOrEmpty()) return
        if (context !is FragmentActivity) return

        val liveIndexDialog = LiveIndexDialog()
        liveIndexDialog.setCancelOutside(true)
        // The data is set before show, so the dialog's view setup can read it.
        liveIndexDialog.setLifeIndexData(index, menuCity, todayWeather)
        liveIndexDialog.show(context.supportFragmentManager, "live_index_dialog")
    }
}
