/*
 * Draws one week of a forty-day forecast as equal columns, each with a date or label, a weather
 * icon and, for the selected day, a rounded gradient highlight, and reports which column was
 * tapped. The constructor builds the paints, then initializeView loads the height, gesture
 * detector and highlight shader, then calculateAllYPosition fixes the row baselines every column
 * reuses. setDrawWeekItem and updateSelectedDay store new data and redraw; onDraw splits the width
 * by the day count and hands each column to drawOneDayView. A single tap is turned from its x
 * coordinate into a day item and passed to the listener.
 */
package com.selbera.antweather.home.module.forty.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.home.module.forty.listener.OnItemSelectedListener
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.UIUtils

import java.util.Calendar

class FortyWeatherWeekView : View, View.OnTouchListener {

    private val mIconSize = UIUtils.dimensionToPixel(22f)
    /**
     * Inset on both the left and the right; onDraw and getIndexFromLocation both subtract it
     * twice, so drawn and tapped columns start from the same origin.
     */
    private val mPaddingLeftRight = UIUtils.dimensionToPixel(12f)
    private lateinit var mGestureDetector: GestureDetector

    /**
     * Used by onMeasure, by the highlight gradient and by the highlight's bottom edge;
     * initializeView sets it from a dimension resource.
     */
    private var mViewHeight: Float = 0f

    /**
     * Compared with each item's calendar in drawOneDayView to decide which column gets the
     * highlight.
     */
    private var mSelectedDay: Calendar? = null

    private var mTempUnitWidth: Float = 0f

    private var mSelectShader: Shader? = null
    private val mSelectBgPaint: Paint
    private val mSelectStrokePaint: Paint
    private val mSelectBgRect: RectF = RectF()

    private val mFlagBitmapPaint: Paint
    private var mRainFlagBitmap: Bitmap? = null
    private var mSnowFlagBitmap: Bitmap? = null

    /**
     * Two date baselines: this one comes from the date paint at 14sp and is used for date numbers;
     * the next one comes from the paint at 13dp and is used for other labels.
     */
    private var mDrawDateYPosition: Float = 0f
    private var mDrawDateYPosition2: Float = 0f
    private var mDrawIconYPosition: Float = 0f
    private var mDrawTempHighYPosition: Float = 0f
    private var mDrawTempLowYPosition: Float = 0f
    private var mDrawFlagYPosition: Float = 0f

    private var mDrawIconRect: Rect = Rect()
    private val mDrawFlagRect: RectF = RectF()

    private val mDateDrawPaint: Paint
    private val mTempDrawPaint: Paint

    private var mDrawWeekItem: DrawWeekItem? = null

    private var mSelectedListener: OnItemSelectedListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The shader is still null here; initializeView assigns it once the height is known, which
        // is why every paint has to exist before initializeView runs.
        mSelectBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            shader = mSelectShader
        }
        mSelectStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = UIUtils.dp2px(0.5f)
            color = Color.parseColor("#33FFFFFF")
            style = Paint.Style.STROKE
        }
        mFlagBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mDateDrawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.sp2px(14f)
            color = Color.WHITE
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        mTempDrawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.sp2px(12f)
            color = Color.parseColor("#99FFFFFF")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        // Order matters: initializeView measures the degree sign with mTempDrawPaint and sets the
        // highlight shader, and calculateAllYPosition then leaves mDateDrawPaint at 13dp.
        initializeView(context)
        calculateAllYPosition()
    }

    private fun initializeView(context: Context?) {
        if (context == null) {
            return
        }

        mViewHeight = ResourceManager.getDimen(R.dimen.forty_week_view_default_height)
        mGestureDetector = GestureDetector(context, WeekViewGestureDetector())

        isClickable = true
        setOnTouchListener(this)

        mTempUnitWidth = DrawViewHelper.getFontWidth("°", mTempDrawPaint)

        // Vertical gradient from y 0 to the view height; with null positions the two colors are
        // spread evenly, and CLAMP repeats the end colors outside that range.
        mSelectShader = LinearGradient(0f, 0f, 0f, mViewHeight,
            intArrayOf(Color.parseColor("#33FFFFFF"), Color.parseColor("#1AFFFFFF")),
            null, Shader.TileMode.CLAMP)
        mSelectBgPaint.shader = mSelectShader
    }

    private fun calculateAllYPosition() {
        // 日期y = 顶部Padding + 日期Text高度/2
        val fromTop = UIUtils.dp2px(7f)

        val dateFontHeight = DrawViewHelper.getFontHeight(mDateDrawPaint)
        val dateTextCenterY = fromTop +  dateFontHeight / 2f
        mDrawDateYPosition = DrawViewHelper.getFontYPositionWithCenter(dateTextCenterY, mDateDrawPaint)
        // update dateDrawPaint text size
        mDateDrawPaint.textSize = UIUtils.dp2px(13f)
        // Same center line, recomputed at the smaller text size so that shorter labels stay
        // centered on the same row.
        mDrawDateYPosition2 = DrawViewHelper.getFontYPositionWithCenter(dateTextCenterY, mDateDrawPaint)

        // 天气icon = 顶部Padding + 日期Text + 日期文字距离顶部 dp2px(6f)
        mDrawIconYPosition = fromTop + dateFontHeight + UIUtils.dp2px(6f)

        val dateBottomY = mDrawIconYPosition + mIconSize
        // 温度 = 天气icon底部y + 高温温度Text距底部 dimensionToPixel(5f)
        val tempTopY = dateBottomY + UIUtils.dimensionToPixel(5f)
        mDrawTempHighYPosition = DrawViewHelper.getFontYPositionWithTop(tempTopY, mTempDrawPaint)
        mDrawTempLowYPosition = mDrawTempHighYPosition + DrawViewHelper.getFontHeight(mTempDrawPaint) + UIUtils.dp2px(2f)

        mDrawFlagYPosition = tempTopY + (DrawViewHelper.getFontHeight(mTempDrawPaint) * 2) + UIUtils.dp2px(4f)
    }

    /**
     * Scales the inner width into seven slots and returns null outside the insets. Example: with
     * measuredWidth 1000 and an inset of 12 the inner width is 976, and x = 500 gives 488 × 7 /
     * 976 = 3.5, truncated to index 3. The slot count is fixed at seven, so tap slots match the
     * drawn columns only when the week holds seven days.
     */
    private fun getIndexFromLocation(locationX: Float): Int? {
        if (locationX < mPaddingLeftRight || locationX > measuredWidth - mPaddingLeftRight) {
            return null
        }
        return ((locationX - mPaddingLeftRight) * 7 / (measuredWidth - mPaddingLeftRight - mPaddingLeftRight)).toInt()
    }

    /**
     * A missing week, or any index outside drawDays, yields null.
     */
    private fun getItemWithPosition(position: Int): DrawDayItem? {
        if (position < 0 || position >= (mDrawWeekItem?.drawDays?.size ?: 0)) {
            return null
        }
        return mDrawWeekItem?.drawDays?.get(position)
    }

    /**
     * The listener is called even when no item exists at the position; it then receives null.
     */
    private fun onDayTapped(position: Int) {
        val dayItem = getItemWithPosition(position)
        mSelectedListener?.onSelected(dayItem)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        val drawDays = mDrawWeekItem?.drawDays ?: return
        // Columns share the inner width equally. For example, width 1000, an inset of 12 and seven
        // days give 976 / 7 ≈ 139.4 per column, with the first center at 12 + 69.7 ≈ 81.7. A width
        // no wider than the two insets stops drawing.
        val unitWidth = (width - mPaddingLeftRight - mPaddingLeftRight) / drawDays.size
        if (unitWidth <= 0) {
            return
        }

        var drawCenterX = mPaddingLeftRight + unitWidth / 2
        drawDays.forEach { item ->
            drawOneDayView(canvas, item, drawCenterX, unitWidth)
            drawCenterX += unitWidth
        }
    }

    /**
     * The highlight is painted first so that the text and the icon land on top of it.
     */
    private fun drawOneDayView(canvas: Canvas, item: DrawDayItem?, centerX: Float, unitWidth: Float) {
        val selectedDay = mSelectedDay
        // Only non-empty items matching mSelectedDay are highlighted. The rectangle spans the
        // whole column, from 1dp below the top to 5dp above the view's bottom, and is filled with
        // the gradient and then outlined.
        if (item != null && !item.isEmpty && DateManager.isSameDay(item.calendar, selectedDay)) {
            mSelectBgRect.apply {
                left = centerX - unitWidth / 2
                top = UIUtils.dp2px(1f)
                right = centerX + unitWidth / 2
                bottom = mViewHeight - UIUtils.dp2px(5f)
            }
            canvas.drawRoundRect(mSelectBgRect, UIUtils.dp2px(6f), UIUtils.dp2px(6f), mSelectBgPaint)
            canvas.drawRoundRect(mSelectBgRect, UIUtils.dp2px(6f), UIUtils.dp2px(6f), mSelectStrokePaint)
        }

        val drawText = item?.getDrawText()
        if (item != null && drawText != null) {
            // The shared date paint is reconfigured for every item, setting alpha, size and color
            // each time so that no value carries over from the previous column; empty items are
            // drawn at half opacity.
            mDateDrawPaint.alpha = if (item.isEmpty) 128 else 255
            mDateDrawPaint.textSize = UIUtils.dp2px(if (item.isDateNumber) 16f else 14f)
            if (item.isWeekEnd) {
                // #3abeff
                mDateDrawPaint.color = Color.parseColor("#3ABEFF")
            } else {
                mDateDrawPaint.color = Color.parseColor("#FFFFFF")
            }
            // Date numbers use the baseline computed at the larger size, and other labels use the
            // second one.
            canvas.drawText(drawText, centerX,
                if (item.isDateNumber) mDrawDateYPosition else mDrawDateYPosition2, mDateDrawPaint)
        }

        // Items without text still get their icon; only a null item stops here.
        item ?: return

        val icon = item.iconDrawable
        if (icon != null) {
            // A square icon centered on the column, with its top at the precomputed icon row; the
            // edges are truncated to ints for Rect.
            mDrawIconRect.apply {
                left = (centerX - mIconSize / 2f).toInt()
                top = mDrawIconYPosition.toInt()
                right = (centerX + mIconSize / 2f).toInt()
                bottom = (mDrawIconYPosition + mIconSize).toInt()
            }
            icon.bounds = mDrawIconRect
            icon.draw(canvas)
        }
    }


    /**
     * Replaces the data and the selection together and redraws, keeping selectedDay.copy() instead
     * of the argument itself.
     */
    fun setDrawWeekItem(weekItem: DrawWeekItem?, selectedDay: Calendar? = null) {
        mDrawWeekItem = weekItem
        mSelectedDay = selectedDay?.copy()
        invalidate()
    }

    fun setRainSnowFlagBitmap(rainBitmap: Bitmap?, snowBitmap: Bitmap?) {
        mRainFlagBitmap = rainBitmap
        mSnowFlagBitmap = snowBitmap
    }

    fun updateSelectedDay(day: Calendar?) {
        mSelectedDay = day?.copy()
        invalidate()
    }

    fun getDrawWeekItem(): DrawWeekItem? = mDrawWeekItem

    /**
     * The measure specs are ignored: the width is the screen width minus 20dp and the height is
     * mViewHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = (UIUtils.getScreenWidth() - UIUtils.dp2px(20f)).toInt()
        val height: Int = mViewHeight.toInt()
        setMeasuredDimension(width, height)
    }

    /**
     * The detector returns true only when a single tap is released, since onSingleTapUp is the
     * only callback that returns true; only then is x mapped to a day. Returning false leaves
     * every other touch to the view's normal handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return false
        if (mGestureDetector.onTouchEvent(event)) {
            getIndexFromLocation(event.x)?.let {
                onDayTapped(it)
            }
            return true
        }
        return false
    }

    fun setSelectListener(listener: OnItemSelectedListener?) {
        mSelectedListener = listener
    }

    /**
     * Because onDown returns false, a down event is not reported as handled; a tap is recognized
     * only on release.
     */
    class WeekViewGestureDetector : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }
    }

}
