/*
 * Draws one seven-day row of a calendar: a day number per column, optional main and extra labels
 * beneath it, a work or rest badge, and a rounded marker for today and the selected day.
 * setWeekParams fills a reused array of seven DrawNumberInfo records and records which columns
 * hold today and the selected day. onDraw then draws the markers first and the text over them, so
 * the markers stay behind it. Every column's x position comes from the same formula: width minus
 * both paddings, split into seven equal cells.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.month.MonthViewConstant
import com.selbera.antweather.common.objects.DateObjectManger
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.UIUtils
import com.dordenia.database.core.model.Holiday
import com.dordenia.database.service.DBHolidayHelper
import java.util.Calendar
import kotlin.math.abs

open class TinyWeekView : View {

    /**
     * Horizontal inset on both sides, read from resources in initializeView; every column formula
     * subtracts it twice.
     */
    private var mPadding = 0F
    /**
     * Approximate width of one digit, taken as half the bounds of "88" drawn with the number
     * paint.
     */
    private var mOneNumberWidth = 0F
    private var mWorkBitmap: Bitmap? = null
    private var mRestBitmap: Bitmap? = null


    private var mWidth = 0
    /**
     * Starts at the shared default height and is replaced by each setWeekParams call; onMeasure
     * reports it as the view's height.
     */
    private var mHeight = WEEK_DEFAULT_HEIGHT

    private val mWeekNumberPaint = Paint()
    private val mWeekNumberDefaultColor = Color.parseColor("#222222")
    private val mWeekOtherNumberDefaultColor = Color.parseColor("#33222222")
    private val mWeekNumberWeekendColor = Color.parseColor("#E64B3A")
    private val mWeekOtherNumberWeekendColor = Color.parseColor("#33E64B3A")

    private val mWeekInfoMainPaint = Paint()
    private val mWeekInfoMainColor = Color.parseColor("#666666")
    private val mWeekInfoExtraPaint = Paint()
    private val mWeekInfoExtraColor = Color.parseColor("#6E6037")
    private val mWeekInfoBgPaint = Paint()
    private val mWeekHolidayPaint = Paint()


    private val mWeekTodaySectionPaint = Paint()
    private val mWeekTodaySelectionColor = Color.parseColor("#E64B3A")
    private val mWeekTodayUnSelectionColor = Color.parseColor("#FBEDE9")

    /**
     * Column index 0..6 of today in the current week, or -1 when today falls outside it.
     */
    private var mTodayPosition = -1
    /**
     * Column index 0..6 of the selected day, or -1 when there is no selection or it falls outside
     * this week.
     */
    private var mSelectPosition = -1
    private var mSelectedLeft = 0f
    private var mSelectedRight = 0f

    private val mTodayRect = RectF()
    private val mSelectedRect = RectF()
    private val mHolidayRect = RectF()
    private val mExtraRect = RectF()

    private val mTextRect = Rect()
    /**
     * Seven records reused across weeks; setWeekParams overwrites their fields in place, so no new
     * objects are made per week.
     */
    private val mDrawNumberArray: Array<DrawNumberInfo> = Array(7) { DrawNumberInfo() }


    var mSelectedDay: Calendar? = null
    var mWeekStartDay: Calendar? = null

    val weekStartDay: Calendar?
        get() = mWeekStartDay

    val weekViewHeight: Int
        get() = mHeight


    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        initializeView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec, but the height spec is ignored in favour of mHeight.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.run {
            this@TinyWeekView.drawDaySeparator(this)
            this@TinyWeekView.drawWeekNumbers(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Column bounds depend on the width, so they are recomputed here once layout gives the
        // real width.
        mWidth = w
        updateSelectionPosition()
    }

    /**
     * For example, with width 1080, padding 20 and selection at column 2, left = 1040*2/7+20 ≈
     * 317.1 and right = 1040*3/7+20 ≈ 465.7.
     */
    private fun updateSelectionPosition() {
        if (mSelectPosition != -1) {
            mSelectedLeft = (mWidth - 2 * mPadding) * mSelectPosition / 7 + mPadding
            mSelectedRight = (mWidth - 2 * mPadding) * (mSelectPosition + 1) / 7 + mPadding
        }
    }

    /**
     * Maps an x coordinate to a date in this week, or null when it lies in the side padding.
     */
    fun getDayFromLocation(location: Float): Calendar? {
        if (location < mPadding || location > mWidth - mPadding) {
            return null
        }
        // Truncates to a column index. For example, with width 1080 and padding 20, x = 400 gives
        // 380*7/1040 ≈ 2.56, so column 2 and the start day plus two days.
        val dayPosition = ((location - mPadding) * 7 / (mWidth - mPadding - mPadding)).toInt()
        return Calendar.getInstance().apply {
            // If no week start has been set, the instance keeps the current time, so the result is
            // counted from now.
            timeInMillis = mWeekStartDay?.timeInMillis ?: timeInMillis
            add(Calendar.DAY_OF_MONTH, dayPosition)
        }
    }


    /**
     * Per-column draw data. A null or empty mainInfo or extraInfo makes drawWeekNumbers skip that
     * label.
     */
    class DrawNumberInfo {
        var number = ""
        var mainInfo: String? = null
        var mainInfoColor: Int = 0
        var extraInfo: String? = null
        var extraInfoColor: Int = 0
        var extraInfoBgColor: Int = 0
        var weekend: Boolean = false
        var focus: Boolean = false
        var holiday: Int = 0
        var holidayOffset: Float = 0F
    }

    /**
     * month is compared with Calendar.MONTH, so it uses Calendar's zero-based month numbering.
     * Columns in any other month are drawn faded.
     */
    fun setWeekParams(weekStartDay: Calendar, selectedDay: Calendar?, height: Int, month: Int) {
        mHeight = height
        mSelectedDay = if (selectedDay == null) null else selectedDay.copy()
        mWeekStartDay = weekStartDay.copy()
        // Both positions are reset so they stay -1 unless a day in this week matches during the
        // loop.
        mTodayPosition = -1
        mSelectPosition = -1
        val dayContext = weekStartDay.copy()
        val today = Calendar.getInstance()
        for (i in 0 until 7) {
            val drawNumberInfo = mDrawNumberArray[i]
            drawNumberInfo.focus = dayContext[Calendar.MONTH] == month
            // Weekend means Saturday or Sunday, whatever the week's first day is; those numbers
            // use the red colours.
            drawNumberInfo.weekend = dayContext[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY || dayContext[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
            if (DateManager.isSameDay(dayContext, mSelectedDay)) {
                mSelectPosition = i
            }
            if (DateManager.isSameDay(dayContext, today)) {
                mTodayPosition = i
            }
            val dateNumber = dayContext[Calendar.DATE]
            drawNumberInfo.number = dateNumber.toString()
            // The holiday status is reset for every column and is only queried again below when a
            // valid draw object exists.
            drawNumberInfo.holiday = Holiday.HOLIDAY_STATUS_NONE
            drawNumberInfo.holidayOffset = 0f
            val drawObject = DateObjectManger.getDateDrawObject(dayContext)
            when {
                drawObject != null && drawObject.isValidate() -> {
                    drawNumberInfo.mainInfo = drawObject.showMainName
                    drawNumberInfo.mainInfoColor = drawObject.showMainColor
                    drawNumberInfo.extraInfo = drawObject.showExtraName
                    drawNumberInfo.extraInfoColor = drawObject.showExtraColor
                    drawNumberInfo.extraInfoBgColor = drawObject.showExtraBgColor
                    drawNumberInfo.holiday = DBHolidayHelper.getHolidayStatus(dayContext)
                    // Numbers are centred, so the badge is pushed past the right edge of the text:
                    // half a digit width for one digit, a full digit width for two.
                    if (dateNumber < 10) {
                        drawNumberInfo.holidayOffset = WEEK_HOLIDAY_OFFSET + mOneNumberWidth / 2
                    } else {
                        drawNumberInfo.holidayOffset = WEEK_HOLIDAY_OFFSET + mOneNumberWidth
                    }
                }
                else -> {
                    // Empty strings are used rather than null; either way the draw loop skips the
                    // label.
                    drawNumberInfo.mainInfo = ""
                    drawNumberInfo.mainInfoColor = 0
                    drawNumberInfo.extraInfo = ""
                    drawNumberInfo.extraInfoColor = 0
                    drawNumberInfo.extraInfoBgColor = 0
                }
            }
            // Moves to the next calendar day, rolling over month ends, so each loop pass sees the
            // next column's date.
            dayContext.add(Calendar.DATE, 1)
        }
        // If this runs before layout, mWidth may still be 0; onSizeChanged recomputes the bounds
        // with the real width.
        updateSelectionPosition()
    }

    /**
     * Style defaults to STROKE and alignment to CENTER. The typeface is only replaced when one is
     * passed, so the other paints keep the default.
     */
    private fun initializePaint(paint: Paint?, textSize: Float, color: Int, fakeBold: Boolean = false,
                                antiAlias: Boolean = true, style: Paint.Style? = Paint.Style.STROKE,
                                align: Paint.Align? = Paint.Align.CENTER, typeface: Typeface? = null) {
        paint?.apply {
            isFakeBoldText = fakeBold
            isAntiAlias = antiAlias
            this.textSize = textSize
            this.color = color
            this.style = style
            this.textAlign = align
            typeface?.let { this.typeface = it }
        }
    }

    private fun initializeView() {
        initializePaint(mWeekNumberPaint, WEEK_NUMBER_TEXT_SIZE, mWeekNumberDefaultColor, style = Paint.Style.FILL,
                typeface = FontManager.sWeekNumberFont)
        initializePaint(mWeekInfoMainPaint, WEEK_INFO_MAIN_TEXT_SIZE, mWeekInfoMainColor, style = Paint.Style.FILL)
        initializePaint(mWeekInfoExtraPaint, WEEK_INFO_EXTRA_TEXT_SIZE, mWeekInfoExtraColor, style = Paint.Style.FILL)
        // This is the only paint here left on the default STROKE style.
        initializePaint(mWeekInfoBgPaint, WEEK_INFO_MAIN_TEXT_SIZE, mWeekInfoMainColor)
        initializePaint(mWeekHolidayPaint, WEEK_INFO_MAIN_TEXT_SIZE, mWeekInfoMainColor, style = Paint.Style.FILL)
        mWeekTodaySectionPaint.apply {
            strokeWidth = WEEK_SELECT_FRAME_WIDTH
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = mWeekTodaySelectionColor
        }
        // This must run before any setWeekParams call, because the holiday offsets there read
        // mOneNumberWidth, which is set below.
        mPadding = ResourceManager.getDimen(R.dimen.week_view_padding_left_right)

        val rect = Rect()
        mWeekNumberPaint.getTextBounds("88", 0, 2, rect)
        mOneNumberWidth = rect.width() / 2.0f
    }

    fun setWorkRestBitmaps(workBitmap: Bitmap?, restBitmap: Bitmap?) {
        mWorkBitmap = workBitmap
        mRestBitmap = restBitmap
    }

    private fun drawWeekNumbers(canvas: Canvas) {
        val contentHeight = abs(mWeekInfoMainPaint.ascent() - mWeekInfoMainPaint.descent())
        // Text lines are laid out upward from the bottom: padding, then the extra-label band, then
        // the main label, then the number above it.
        val textOffset = mHeight - WEEK_VIEW_BOTTOM_PADDING - WEEK_INFO_EXTRA_BG_HEIGHT - contentHeight
        // Baseline of the day number, lifted by the number font's descent so the digits sit just
        // above the main-label line.
        val firstLineTextY = textOffset - abs(mWeekNumberPaint.descent()) + UIUtils.dimensionToPixel(2f)
        val secondLineTextY = mHeight - WEEK_VIEW_BOTTOM_PADDING - WEEK_INFO_EXTRA_BG_HEIGHT - abs(mWeekInfoMainPaint.descent()) - UIUtils.dimensionToPixel(1f)
        // Adding the extra paint's ascent to the band's top puts the tops of the extra-label
        // glyphs near the band's top edge.
        val thirdLineTextY = mHeight - WEEK_VIEW_BOTTOM_PADDING - WEEK_INFO_EXTRA_BG_HEIGHT + abs(mWeekInfoExtraPaint.ascent()) + UIUtils.dimensionToPixel(0.5f)

        for (i in 0 until 7) {
            val drawNumberInfo = mDrawNumberArray[i]
            val textColor = when {
                // When today is also selected, its cell is filled with the solid selection colour,
                // so the number switches to white to stay readable.
                i == mTodayPosition && i == mSelectPosition -> Color.WHITE
                drawNumberInfo.focus -> if (drawNumberInfo.weekend) mWeekNumberWeekendColor else mWeekNumberDefaultColor
                else -> if (drawNumberInfo.weekend) mWeekOtherNumberWeekendColor else mWeekOtherNumberDefaultColor
            }
            mWeekNumberPaint.color = textColor

            // Centre of column i, halfway through its cell. For example, with width 1080, padding
            // 20 and i = 2, 1040*5/14+20 ≈ 391.4.
            val centerX = (mWidth - 2 * mPadding) * (2 * i + 1) / (2 * 7) + mPadding
            canvas.drawText(drawNumberInfo.number, centerX, firstLineTextY, mWeekNumberPaint)

            drawNumberInfo.mainInfo?.takeUnless { it.isEmpty() }?.let {
                mWeekInfoMainPaint.color = if (i == mTodayPosition && i == mSelectPosition) {
                    Color.WHITE
                } else {
                    drawNumberInfo.mainInfoColor
                }
                // Alpha is set after color on purpose, because setting the colour also replaces
                // the paint's alpha. Out-of-month columns use 255/5 = 51.
                mWeekInfoMainPaint.alpha = if (drawNumberInfo.focus) {
                    255
                } else {
                    255 / 5
                }
                canvas.drawText(it, centerX, secondLineTextY, mWeekInfoMainPaint)
            }

            drawNumberInfo.extraInfo?.takeUnless { it.isEmpty() }?.let {
                // The same paint draws the background pill first and then the text, so its colour
                // and alpha are set twice per column.
                mWeekInfoExtraPaint.color = drawNumberInfo.extraInfoBgColor
                mWeekInfoExtraPaint.alpha = if (drawNumberInfo.focus) {
                    255
                } else {
                    255 / 5
                }
                mWeekInfoExtraPaint.getTextBounds(it, 0, it.length, mTextRect)

                // The pill is the text width plus a small margin, but never narrower than
                // WEEK_MIN_EXTRA_BG_WIDTH; takeIf yields null when it is narrower, and the minimum
                // is used instead.
                val bgRectWidth = (mTextRect.width() + UIUtils.dimensionToPixel(6f)).takeIf {
                    it >= WEEK_MIN_EXTRA_BG_WIDTH
                } ?: WEEK_MIN_EXTRA_BG_WIDTH

                mExtraRect.left = centerX - bgRectWidth / 2
                mExtraRect.right = centerX + bgRectWidth / 2
                // The pill occupies the band from the bottom padding up by
                // WEEK_INFO_EXTRA_BG_HEIGHT, the same band the third-line text baseline is
                // computed from.
                mExtraRect.top = mHeight - WEEK_VIEW_BOTTOM_PADDING - WEEK_INFO_EXTRA_BG_HEIGHT
                mExtraRect.bottom = mExtraRect.top + WEEK_INFO_EXTRA_BG_HEIGHT
                canvas.drawRoundRect(mExtraRect, WEEK_INFO_EXTRA_RADIUS, WEEK_INFO_EXTRA_RADIUS, mWeekInfoExtraPaint)

                mWeekInfoExtraPaint.color = drawNumberInfo.extraInfoColor
                mWeekInfoExtraPaint.alpha = if (drawNumberInfo.focus) {
                    255
                } else {
                    255 / 5
                }
                canvas.drawText(it, centerX, thirdLineTextY, mWeekInfoExtraPaint)
            }

            mHolidayRect.left = centerX + drawNumberInfo.holidayOffset
            // The badge's top is placed one number-text-size above the number's baseline, which is
            // roughly the top of the digits.
            mHolidayRect.top = firstLineTextY - WEEK_NUMBER_TEXT_SIZE
            mWeekHolidayPaint.alpha = if (drawNumberInfo.focus) {
                255
            } else {
                255 / 5
            }
            val workBitmap = mWorkBitmap
            // Bitmaps are drawn at their own pixel size. A work day with no work bitmap falls
            // through to the rest check, which fails, so nothing is drawn.
            if (drawNumberInfo.holiday == Holiday.HOLIDAY_STATUS_WORK && workBitmap != null) {
                mHolidayRect.right = mHolidayRect.left + workBitmap.width
                mHolidayRect.bottom = mHolidayRect.top + workBitmap.height
                canvas.drawBitmap(workBitmap, null, mHolidayRect, mWeekHolidayPaint)
            } else if (drawNumberInfo.holiday == Holiday.HOLIDAY_STATUS_REST) {
                val restBitmap = mRestBitmap
                if (restBitmap != null) {
                    mHolidayRect.right = mHolidayRect.left + restBitmap.width
                    mHolidayRect.bottom = mHolidayRect.top + restBitmap.height
                    canvas.drawBitmap(restBitmap, null, mHolidayRect, mWeekHolidayPaint)
                }
            }
        }
    }

    private fun drawDaySeparator(canvas: Canvas) {
        // Runs before drawWeekNumbers in onDraw so the filled today cell lies beneath the text.
        if (mTodayPosition != -1) {
            fillTodayRect()
            val todayRadius = UIUtils.dimensionToPixel(10f)
            mWeekTodaySectionPaint.style = Paint.Style.FILL
            // A today that is also selected gets the strong fill, to match the white text chosen
            // in drawWeekNumbers; otherwise it gets the pale fill.
            if (mTodayPosition == mSelectPosition) {
                mWeekTodaySectionPaint.color = mWeekTodaySelectionColor
            } else {
                mWeekTodaySectionPaint.color = mWeekTodayUnSelectionColor
            }
            val drawNumberInfo = mDrawNumberArray[mTodayPosition]
            // The alpha follows the colour assignment, because setting the colour overwrites it; a
            // today outside the shown month is faded.
            mWeekTodaySectionPaint.alpha = if (drawNumberInfo.focus) {
                255
            } else {
                255 / 5
            }
            canvas.drawRoundRect(mTodayRect, todayRadius, todayRadius, mWeekTodaySectionPaint)
        }
        // The outline is skipped when the selection is today, since that cell is already filled in
        // the selection colour.
        if (mSelectPosition != -1 && mSelectPosition != mTodayPosition) {
            fillSelectRect()
            val selectRadius = UIUtils.dimensionToPixel(10f)
            mWeekTodaySectionPaint.style = Paint.Style.STROKE
            mWeekTodaySectionPaint.color = mWeekTodaySelectionColor
            // Alpha is forced back to full because the paint may still hold a faded alpha from the
            // today fill.
            mWeekTodaySectionPaint.alpha = 255
            canvas.drawRoundRect(mSelectedRect, selectRadius, selectRadius, mWeekTodaySectionPaint)
        }
    }

    private fun fillSelectRect() {
        // Inset by half the stroke width so the outline stays inside the cell's top edge.
        mSelectedRect.top = WEEK_SELECT_FRAME_WIDTH / 2
        // The bottom stops halfway into the extra-label band, above the bottom padding.
        mSelectedRect.bottom = mHeight - WEEK_VIEW_BOTTOM_PADDING - WEEK_INFO_EXTRA_BG_HEIGHT / 2 - WEEK_SELECT_FRAME_WIDTH / 2
        val circleDiameter = (mWidth - 2 * mPadding) / 7
        // Same centre as drawWeekNumbers: with width 1080, padding 20 and position 2, cell ≈ 148.6
        // and centre ≈ 148.6*2.5+20 ≈ 391.4.
        val centerX = circleDiameter * (mSelectPosition + 0.5f) + mPadding
        // Both sides are pulled in by half the stroke width so neighbouring cell outlines do not
        // overlap.
        mSelectedRect.left = WEEK_SELECT_FRAME_WIDTH / 2 + (centerX - circleDiameter / 2)
        mSelectedRect.right = centerX + circleDiameter / 2 - WEEK_SELECT_FRAME_WIDTH / 2
    }

    private fun fillTodayRect() {
        mTodayRect.top = WEEK_SELECT_FRAME_WIDTH / 2
        mTodayRect.bottom = mHeight - WEEK_VIEW_BOTTOM_PADDING - WEEK_INFO_EXTRA_BG_HEIGHT / 2 - WEEK_SELECT_FRAME_WIDTH / 2
        // Same geometry as fillSelectRect, but for the today column, so both markers line up with
        // the column centres.
        val circleDiameter = (mWidth - 2 * mPadding) / 7
        val centerX = circleDiameter * (mTodayPosition + 0.5f) + mPadding
        mTodayRect.left = WEEK_SELECT_FRAME_WIDTH / 2 + (centerX - circleDiameter / 2)
        mTodayRect.right = centerX + circleDiameter / 2 - WEEK_SELECT_FRAME_WIDTH / 2
    }

    private companion object {
        const val WEEK_DEFAULT_DAYS = 7

        /**
         * Values here are computed once, when the companion is first initialised, and are shared
         * by every instance.
         */
        val WEEK_DEFAULT_HEIGHT = MonthViewConstant.getWeekViewHeight()
        val WEEK_VIEW_BOTTOM_PADDING = UIUtils.dimensionToPixel(8f)
        val WEEK_NUMBER_TEXT_SIZE = UIUtils.dimensionToPixel(24f)
        val WEEK_INFO_MAIN_TEXT_SIZE = UIUtils.dimensionToPixel(12f)
        val WEEK_INFO_EXTRA_TEXT_SIZE = UIUtils.dimensionToPixel(9f)
        val WEEK_INFO_EXTRA_BG_HEIGHT = UIUtils.dimensionToPixel(12f)
        val WEEK_HOLIDAY_OFFSET = UIUtils.dimensionToPixel(0f)
        val WEEK_INFO_EXTRA_RADIUS = UIUtils.dimensionToPixel(2f)
        val WEEK_SELECT_FRAME_WIDTH = UIUtils.dimensionToPixel(1f)
        val WEEK_MIN_EXTRA_BG_WIDTH = UIUtils.dimensionToPixel(36f)
    }
}
