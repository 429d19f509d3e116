/*
 * Draws a horizontally scrollable strip of hourly weather columns on a fixed-height canvas. Each
 * column shows time, icon, condition, wind and an air-quality tag, with a smoothed temperature
 * curve across all columns. setWeatherData turns HourWeather entries into TrendViewData, finds the
 * temperature range and precomputes point positions and the curve path. onDraw only paints those
 * cached values. Touch and fling input move the view's scrollX, and scrollTo clamps it to the
 * content width. State changes are reported through OnScrollListener.
 */
package com.selbera.antweather.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.selbera.antweather.module.weather.constant.MgrAirQuality;
import com.selbera.antweather.module.weather.constant.MgrConditions;
import com.selbera.antweather.module.weather.objects.weather.HourWeather;
import com.dordenia.common.utils.NumberUtils;
import com.dordenia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Everything is painted in content coordinates, with column i starting at i * ONE_ITEM_WIDTH;
 * scrolling shifts the canvas through the view's own scrollX, so drawing code never subtracts an
 * offset.
 */
@SuppressWarnings("unused")
public class HourlyTrendView extends ViewGroup {

    /**
     * Listeners are told only about real transitions, because onScrollStateChange drops repeats of
     * the current state.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(HourlyTrendView view, int scrollState);
    }

    /**
     * One precomputed column: the strings, icon and colour are resolved once in
     * analyseOneTrendData so onDraw does no parsing.
     */
    public static class TrendViewData {
        public String drawTime;
        public String drawCond;
        /**
         * Whole degrees; also the input for the curve's y position and the label drawn above each
         * point.
         */
        public int drawTemp;
        public Drawable drawIcon;
        public String drawAQI;
        public String windDir;
        public String windLevel;
        /**
         * Colour int used as the fill of the rounded AQI tag behind drawAQI.
         */
        public int AQIColor;
    }

    // 动画滑动减速时，速度调整参数
    private static final int SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT = 4;

    // 中间变量
    private static float mDensity; // 屏幕像素密度
    /**
     * Pixel width of one column, sized so six columns fill the screen width minus a padding;
     * setItemWidth recomputes it with a caller padding.
     */
    private float ONE_ITEM_WIDTH; // 单个UI占据的宽度
    /**
     * Pixels per degree, or 0 when all temperatures are equal, which puts every point on
     * mTrendStartY.
     */
    private float mOneTempHeight; // 1摄氏度占据的高度，在setWeatherData里赋值

    // 视图高度，自设置
    private float TREND_VIEW_HEIGHT = 235;

    /**
     * These sizes start as dp values and become pixels once initializeTrendView multiplies them by
     * mDensity.
     */
    private float TIME_SIZE = 15; // 时间字体大小
    private float COND_SIZE = 15; // 天气状况字体大小
    private float TEMP_SIZE = 15; // 温度字体大小
    private float AQI_SIZE = 12; // 空气质量字体大小
    private float WIND_DIR_SIZE = 14; // 风向字体大小
    private float WIND_LEVEL_SIZE = 14; // 风力字体大小

    private Paint mTimePaint; // 时间画笔
    /**
     * Shared by all columns: top and bottom are fixed by calculateAllYPosition, while left and
     * right are rewritten for each icon before drawing.
     */
    private Rect mIconRect = new Rect(); // 图标显示区域
    private Paint mCondPaint; // 天气状况画笔
    private Paint mTempPaint; // 温度画笔
    private Paint mAqiPaint; // 空气质量文字画笔
    /**
     * Shared tag rectangle; top and bottom are fixed, and left and right are set per column around
     * its centre.
     */
    private RectF mAqiTagRect = new RectF(); // 用作健康度矩形背景区域
    private Paint mAqiTagPaint; // 用作绘制健康度矩形背景
    private Paint mWindDirPaint; // 风向画笔
    private Paint mWindLevelPaint; // 风力画笔
    private Paint mPointPaint; // 温度点画笔
    private Paint mTrendPaint; // 温度曲线画笔

    // XXXBaselineY表示文字基线Y坐标
    private float mTimeBaselineY;
    private float mCondBaselineY;
    /**
     * Y of the highest temperature; lower temperatures sit further down by mOneTempHeight per
     * degree.
     */
    private float mTrendStartY; // 温度曲线起始Y坐标
    /**
     * Vertical span between the highest and lowest temperature points.
     */
    private float mTrendAreaHeight; // 气温展示区域，曲线活动范围
    private float mWindDirBaselineY;
    private float mWindLevelBaselineY;
    /**
     * Baseline chosen so the AQI text sits vertically centred inside mAqiTagRect.
     */
    private float mAqiBaselineY;
    // 温度文字相对描点向上的偏移量
    private float mTrendInterval;
    // 每个数据点对应的X、Y坐标信息
    private float[][] mTrendPoints;
    // 温度曲线路径
    private Path mTrendPath;
    // 绑定数据源
    private List<TrendViewData> mData = new ArrayList<>();

    /**
     * Drives fling animation; computeScroll advances it and converts its movement into scrollBy
     * deltas.
     */
    private Scroller mFlingScroller;
    private Scroller mAdjustScroller;
    /**
     * Scroller x seen on the previous frame; 0 means no frame has run since fling reset it.
     */
    private int mPreviousScrollerX;
    private VelocityTracker mVelocityTracker;
    private int mMinimumFlingVelocity;
    /**
     * The system maximum divided by SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT, so flings here top out
     * at a quarter of the usual speed.
     */
    private int mMaximumFlingVelocity;
    private boolean mPerformClickOnTap;
    private int mTouchSlop;
    /**
     * Updated on every MOVE so that finger scrolling applies only the delta since the previous
     * event, while mLastDownEventX keeps the gesture origin for slop and tap checks.
     */
    private float mLastDownOrMoveEventX;
    private float mLastDownEventX;
    private float mLastDownEventY;
    private long mLastDownEventTime;
    /**
     * One of the OnScrollListener SCROLL_STATE constants; only onScrollStateChange writes it.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Once true, the rest of the gesture is passed to the plain View handling so the parent can
     * take the vertical drag; cleared on each new DOWN.
     */
    private boolean mAllowInterceptTouchEvent;

    private OnScrollListener mOnScrollListener;
    /**
     * Chooses the colour set, the icon variant and whether a next-midnight entry gets the tomorrow
     * label.
     */
    private boolean mUseInHome = false;

    public HourlyTrendView(Context context) {
        this(context, null);
    }

    public HourlyTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Paints and scaled sizes must exist before calculateAllYPosition reads their font metrics and
     * TREND_VIEW_HEIGHT, so the two calls cannot swap.
     */
    public HourlyTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeTrendView(context);
        calculateAllYPosition();
    }


    /**
     * The height mode and size are ignored; the view always asks for TREND_VIEW_HEIGHT pixels, and
     * width is whatever size the parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) TREND_VIEW_HEIGHT;
        setMeasuredDimension(width, height);
    }

    /**
     * No child views are placed; all content is drawn in onDraw.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Called on each frame after invalidate; advances the fling scroller, or the adjust scroller
     * if the fling one is done, and converts its x change into a scroll.
     */
    @Override
    public void computeScroll() {
        boolean finished;
        Scroller idleScroller = mFlingScroller;
        finished = idleScroller.isFinished();
        if (finished) {
            idleScroller = mAdjustScroller;
            finished = idleScroller.isFinished();
            if (finished) {
                return;
            }
        }

        idleScroller.computeScrollOffset();
        int x = idleScroller.getCurrX();
        // fling sets this to 0, so the first frame takes the scroller's start x as reference; with
        // a start of Integer.MAX_VALUE and a first currX of MAX_VALUE - 40, the view scrolls by
        // +40.
        if (mPreviousScrollerX == 0) {
            mPreviousScrollerX = idleScroller.getStartX();
        }
        // The sign is reversed: a rising scroller x moves content toward the start, and a falling
        // one moves toward the end; scrollTo then clamps the result.
        scrollBy(-x + mPreviousScrollerX, 0);
        mPreviousScrollerX = x;
        // Keeps invalidating until the scroller stops, then reports the finish instead of asking
        // for another frame.
        if (idleScroller.isFinished()) {
            onScrollerFinished(idleScroller);
        } else {
            invalidate();
        }
    }

    /**
     * Draws columns first, then the curve, then labels and dots, so the dots cover the curve's
     * joints.
     */
    @Override
    public void onDraw(Canvas canvas) {
        List<TrendViewData> data = mData;
        for (int index = 0; index < data.size(); index++) {
            float offsetX = index * ONE_ITEM_WIDTH;
            drawOneItemView(canvas, offsetX, data.get(index));
        }

        drawTrendPath(canvas);
        drawTrendTextAndPoint(canvas);
    }

    /**
     * Claims every gesture at DOWN so later events reach onTouchEvent here; direction is decided
     * there, and vertical drags are released back to the parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mAllowInterceptTouchEvent = false;
                mLastDownEventX = event.getX();
                mLastDownEventY = event.getY();
                mLastDownEventTime = event.getEventTime();
                mLastDownOrMoveEventX = mLastDownEventX;
                mPerformClickOnTap = false;
                // Blocks the parent from intercepting until onTouchEvent sees a vertical drag
                // beyond the touch slop.
                getParent().requestDisallowInterceptTouchEvent(true);

                // A touch stops any running animation; only an interrupted fling reports IDLE,
                // because only the fling path reports non-idle states.
                if (!mFlingScroller.isFinished()) {
                    mFlingScroller.forceFinished(true);
                    mAdjustScroller.forceFinished(true);
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                } else if (!mAdjustScroller.isFinished()) {
                    mFlingScroller.forceFinished(true);
                    mAdjustScroller.forceFinished(true);
                }
                // Returning true for DOWN makes this view the handler of the whole gesture,
                // including the DOWN event itself.
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * The DOWN that onInterceptTouchEvent claimed also arrives here; it is only fed to the
     * velocity tracker, as the switch has no DOWN case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Once a vertical drag is handed off, events skip velocity tracking and scrolling for the
        // rest of the gesture.
        if (mAllowInterceptTouchEvent) {
            return super.onTouchEvent(event);
        }

        // The tracker is recycled and nulled on UP, so each new gesture obtains a fresh one here.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                boolean isTouchScroll = mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                final float currentMoveX = event.getX();
                final float currentMoveY = event.getY();
                if (isTouchScroll) {
                    // 跟随手指横向滚动内容
                    float offsetX = -(currentMoveX - mLastDownOrMoveEventX);
                    // Finger from x=200 to x=180 gives offsetX=20, so scrollX grows by 20 and the
                    // content follows the finger left.
                    scrollBy((int) offsetX, 0);
                    invalidate();
                } else {
                    // Distances are measured from the DOWN point, not the last move, so slow drift
                    // still crosses the slop.
                    final int dx = (int) Math.abs(currentMoveX - mLastDownEventX);
                    final int dy = (int) Math.abs(currentMoveY - mLastDownEventY);

                    // 当滑动角度偏向Y轴、且超过滑动的临界值之后，放弃事件拦截
                    if (dy > mTouchSlop && dy >= dx) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        mAllowInterceptTouchEvent = true;
                        return super.onTouchEvent(event);
                    }

                    // 当X轴已经滑动超过临界值之后，
                    // 修改滚动处理状态（SCROLL_STATE_TOUCH_SCROLL），实际处理交给下次MOVE消息
                    if (dx > mTouchSlop) {
                        onScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                }
                // Written in every MOVE branch except the vertical hand-off, which returns first.
                mLastDownOrMoveEventX = currentMoveX;
                break;
            }

            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in pixels per second, capped at the reduced mMaximumFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A positive velocity means the finger moved right; fling turns that into
                // scrolling back toward the first column.
                if (Math.abs(velocityX) > mMinimumFlingVelocity) {
                    fling(velocityX);
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                } else {
                    // Without a fling, a release within the slop and the tap timeout counts as a
                    // tap; any other release just returns the state to IDLE.
                    int upDx = (int) Math.abs((int) event.getX() - mLastDownEventX);
                    long upDt = event.getEventTime() - mLastDownEventTime;
                    if (upDx <= mTouchSlop && upDt < ViewConfiguration.getTapTimeout()) {
                        if (mPerformClickOnTap) {
                            mPerformClickOnTap = false;
                            performClick();
                        }
                    }
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                }
                // Recycled only on UP; the next gesture's onTouchEvent obtains a new tracker.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            }
        }

        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Every scrollBy goes through here, so touch and fling scrolling share one bound: with 24
     * columns of 60px in a 360px view, x is clamped to 0..1080, and content narrower than the view
     * pins x to 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        int measureWidth = getWidth();
        int contentWidth = getContentWidth();

        int offsetLeft = 0;
        int offsetRight = contentWidth - measureWidth;
        if (x < offsetLeft || offsetRight < 0) {
            x = 0;
        } else {
            if (x > offsetRight) {
                x = offsetRight;
            }
        }

        super.scrollTo(x, y);
    }

    /**
     * Only recolours paints; icons and labels already built keep their variant until
     * setWeatherData runs again, so call this first.
     */
    public void setColorMode(boolean useInHome) {
        mUseInHome = useInHome;
        if (useInHome) {
            mTimePaint.setColor(Color.parseColor("#FFFFFF"));
            mCondPaint.setColor(Color.parseColor("#FFFFFF"));
            mWindDirPaint.setColor(Color.parseColor("#FFFFFF"));
            mWindLevelPaint.setColor(Color.parseColor("#b3ffffff"));
            mTempPaint.setColor(Color.parseColor("#FFFFFF"));
            mPointPaint.setColor(Color.parseColor("#FFFFFF"));
            mTrendPaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            mTimePaint.setColor(Color.parseColor("#333333"));
            mCondPaint.setColor(Color.parseColor("#333333"));
            mWindDirPaint.setColor(Color.parseColor("#333333"));
            mWindLevelPaint.setColor(Color.parseColor("#999999"));
            mTempPaint.setColor(Color.parseColor("#333333"));
            mPointPaint.setColor(Color.parseColor("#66CCFF"));
            mTrendPaint.setColor(Color.parseColor("#66CCFF"));
        }
    }

    /**
     * Cached points are computed from this width in setWeatherData, so set it before loading data;
     * with a 1080px screen and 12px padding, each column is 178px.
     */
    public void setItemWidth(int xPadding) {
        ONE_ITEM_WIDTH = (UIUtils.getScreenWidth() - xPadding) / 6f;
    }

    /**
     * Null or empty input returns at once and keeps the previous data; otherwise the list is
     * rebuilt and the point positions and curve path are recomputed.
     */
    public void setWeatherData(List<HourWeather> data, Boolean isNeedReset) {
        // Guard clause; nothing is cleared or redrawn for null or empty input.
        if (data == null || data.size() <= 0) {
            return;
        }
        clearTrendViewData();

        int maxTemp = Integer.MIN_VALUE;
        int minTemp = Integer.MAX_VALUE;
        TrendViewData viewData;
        for (HourWeather weather : data) {
            viewData = analyseOneTrendData(weather);
            if (viewData == null) {
                continue;
            }
            int temp = viewData.drawTemp;
            minTemp = Math.min(temp, minTemp);
            maxTemp = Math.max(temp, maxTemp);
            appendToTrendViewData(viewData);
        }

        // Range 20..25 with a 100px area gives 20px per degree; if every entry is null, the list
        // stays empty and generateControlPoints only clears the path.
        int tempSection = maxTemp - minTemp;
        mOneTempHeight = tempSection > 0 ? (mTrendAreaHeight / tempSection) : 0;
        // Measured from the maximum so the warmest hour sits at mTrendStartY and lower values hang
        // below it.
        generateControlPoints(maxTemp);
        if (isNeedReset) {
            scrollTo(0, 0);
        }
        invalidate();
    }

    /**
     * 将HourWeather解析成TrendViewData对象
     */
    private TrendViewData analyseOneTrendData(HourWeather weather) {
        if (weather == null) {
            return null;
        }

        TrendViewData result = new TrendViewData();
        // The hour comes from the device's default time zone through Calendar.
        long time = weather.getTimeMillis();
        Calendar calInst = Calendar.getInstance();
        calInst.setTimeInMillis(time);
        int hour = calInst.get(Calendar.HOUR_OF_DAY);
        String condition = weather.getCondition();
        // Unparseable values fall back to -1 for AQI and 0 for temperature.
        int aqi = NumberUtils.parseIntNumber(weather.getAqi(), -1);
        int temperature = NumberUtils.parseIntNumber(weather.getTemperature(), 0);

        // A timestamp in the current hour of today gets a fixed label instead of a clock time; the
        // next-day-midnight label applies only in home mode.
        if (isTodayCurHour(time)) {
            result.drawTime = "现在";
        } else if (mUseInHome && isTomorrowZeroHour(time)) {
            result.drawTime = "明天";
        } else {
            result.drawTime = String.format(Locale.getDefault(), "%02d:00", hour);
        }
        result.drawCond = condition;

        // Hours 6 through 18, both inclusive, take the day icon.
        boolean day = hour >= 6 && hour <= 18;
        String conditionId = weather.getConditionId();
        // Outside home mode the icon is requested with the opposite flag, so each colour mode gets
        // its own icon set.
        int resId = MgrConditions.getWeatherIconResourceId(conditionId, false, !mUseInHome, day);
        Drawable icon = getResources().getDrawable(resId);
        result.drawIcon = icon;

        result.drawTemp = temperature;

        String aqiDesc = MgrAirQuality.getAirQualityDesc(aqi, true);
        result.drawAQI = aqiDesc;
        result.AQIColor = MgrAirQuality.getAirQualityColor(aqi);
        result.windDir = weather.getWindDirection();
        result.windLevel = weather.getWindLevelDesc();
        return result;
    }

    /**
     * Builds the paints, scrollers and scaled sizes; it scales the size fields in place, so it
     * must run exactly once per instance.
     */
    private void initializeTrendView(Context context) {
        setWillNotDraw(false);

        // Static and shared by all instances; it is read from the system display metrics on first
        // use and reused afterwards.
        if (mDensity == 0) {
            mDensity = Resources.getSystem().getDisplayMetrics().density;
        }

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity()
                / SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT;

        // Default width uses a 4dp padding; setItemWidth can replace it.
        ONE_ITEM_WIDTH = (UIUtils.getScreenWidth() - UIUtils.dp2px(4f)) / 6f;
        // 235dp at density 3 becomes 705px.
        TREND_VIEW_HEIGHT = TREND_VIEW_HEIGHT * mDensity;
        TIME_SIZE = TIME_SIZE * mDensity;
        COND_SIZE = COND_SIZE * mDensity;
        TEMP_SIZE = TEMP_SIZE * mDensity;
        AQI_SIZE = AQI_SIZE * mDensity;
        WIND_DIR_SIZE = WIND_DIR_SIZE * mDensity;
        WIND_LEVEL_SIZE = WIND_LEVEL_SIZE * mDensity;

        mTimePaint = new Paint();
        mTimePaint.setFakeBoldText(false);
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextSize(TIME_SIZE);
        mTimePaint.setColor(Color.parseColor("#333333"));
        mTimePaint.setStyle(Paint.Style.FILL);
        mTimePaint.setTextAlign(Paint.Align.CENTER);

        mCondPaint = new Paint();
        mCondPaint.setFakeBoldText(false);
        mCondPaint.setAntiAlias(true);
        mCondPaint.setTextSize(COND_SIZE);
        mCondPaint.setColor(Color.parseColor("#333333"));
        mCondPaint.setStyle(Paint.Style.FILL);
        mCondPaint.setTextAlign(Paint.Align.CENTER);


        mWindDirPaint = new Paint();
        mWindDirPaint.setFakeBoldText(false);
        mWindDirPaint.setAntiAlias(true);
        mWindDirPaint.setTextSize(WIND_DIR_SIZE);
        mWindDirPaint.setColor(Color.parseColor("#333333"));
        mWindDirPaint.setStyle(Paint.Style.FILL);
        mWindDirPaint.setTextAlign(Paint.Align.CENTER);

        mWindLevelPaint = new Paint();
        mWindLevelPaint.setFakeBoldText(false);
        mWindLevelPaint.setAntiAlias(true);
        mWindLevelPaint.setTextSize(WIND_LEVEL_SIZE);
        mWindLevelPaint.setColor(Color.parseColor("#999999"));
        mWindLevelPaint.setStyle(Paint.Style.FILL);
        mWindLevelPaint.setTextAlign(Paint.Align.CENTER);


        mTempPaint = new Paint();
        mTempPaint.setFakeBoldText(false);
        mTempPaint.setAntiAlias(true);
        mTempPaint.setTextSize(TEMP_SIZE);
        mTempPaint.setColor(Color.parseColor("#333333"));
        mTempPaint.setStyle(Paint.Style.FILL);
        mTempPaint.setTextAlign(Paint.Align.CENTER);

        mPointPaint = new Paint();
        mPointPaint.setFakeBoldText(false);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.parseColor("#66CCFF"));
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        mTrendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrendPaint.setStrokeWidth(mDensity);
        mTrendPaint.setStyle(Paint.Style.STROKE);
        mTrendPaint.setColor(Color.parseColor("#66CCFF"));
        mTrendPaint.setAlpha(102);


        mAqiPaint = new Paint();
        mAqiPaint.setFakeBoldText(false);
        mAqiPaint.setAntiAlias(true);
        mAqiPaint.setTextSize(AQI_SIZE);
        mAqiPaint.setColor(Color.WHITE);
        mAqiPaint.setStyle(Paint.Style.FILL);
        mAqiPaint.setTextAlign(Paint.Align.CENTER);

        mAqiTagPaint = new Paint();
        mAqiTagPaint.setAntiAlias(true);
        mAqiTagPaint.setStyle(Paint.Style.FILL);


        mFlingScroller = new Scroller(context);
        mAdjustScroller = new Scroller(context);
        // This first tracker is used by the first gesture; after each UP a new one is obtained
        // lazily in onTouchEvent.
        mVelocityTracker = VelocityTracker.obtain();

        Paint.FontMetrics tempMetrics = mTempPaint.getFontMetrics();
        // The gap between a point and its temperature baseline: the font's descent below the
        // baseline plus 8dp, so the text bottom clears the dot.
        mTrendInterval = tempMetrics.bottom + 8 * mDensity;
        mTrendPath = new Path();
    }

    /**
     * Lays rows from top to bottom: time, icon, condition, temperature curve, wind direction and
     * wind level; the AQI tag is placed from the bottom edge.
     */
    private void calculateAllYPosition() {
        float paddingTop = 10 * mDensity;
        Paint.FontMetrics metrics;

        float textHeight;

        // 预留上边间隙
        metrics = mTimePaint.getFontMetrics();
        // font metrics top is negative, so subtracting it puts the baseline one ascent below the
        // current top.
        mTimeBaselineY = paddingTop - metrics.top;
        textHeight = metrics.bottom - metrics.top;
        paddingTop = paddingTop + textHeight;

        paddingTop += 10 * mDensity; // 文字与图标间隔
        // Icon height is fixed at 20dp; the width is derived per icon from its aspect ratio.
        mIconRect.top = (int) paddingTop;
        mIconRect.bottom = (int) (paddingTop + 20 * mDensity);

        paddingTop += 25 * mDensity; // 预留上天气状况与图标间隙
        metrics = mCondPaint.getFontMetrics();
        mCondBaselineY = paddingTop - metrics.top;
        textHeight = metrics.bottom - metrics.top;
        paddingTop = paddingTop + textHeight;

        // The warmest point sits 37dp below the condition text.
        mTrendStartY = paddingTop + 37 * mDensity; // 天气状况与温度曲线区域

        metrics = mWindDirPaint.getFontMetrics();
        float windDirTextHeight = metrics.bottom - metrics.top;
        paddingTop += 75 * mDensity;
        // Wind direction is placed 75dp below the condition row; combined with the 37dp curve
        // start and a 10dp gap above the wind text, mTrendAreaHeight always comes to 28dp, for
        // example 84px at density 3.
        mWindDirBaselineY = paddingTop + windDirTextHeight;

        metrics = mWindLevelPaint.getFontMetrics();
        textHeight = metrics.bottom - metrics.top;
        mWindLevelBaselineY = mWindDirBaselineY + textHeight + 2 * mDensity;

        // The tag ends 8dp above the view's bottom: it starts 24dp up and is 16dp tall.
        paddingTop = TREND_VIEW_HEIGHT - 12 * mDensity - 12 * mDensity;
        mAqiTagRect.top = paddingTop;
        mAqiTagRect.bottom = paddingTop + 16 * mDensity;

        metrics = mAqiPaint.getFontMetrics();
        textHeight = metrics.bottom - metrics.top;
        // Adds half the space left after the text height so the text is vertically centred in the
        // 16dp tag.
        paddingTop = (16 * mDensity - textHeight) / 2f + paddingTop;
        mAqiBaselineY = paddingTop - metrics.top;

        // 温度曲线活动区域高度：曲线起点到风向文字上方
        mTrendAreaHeight = mWindDirBaselineY - 10 * mDensity - windDirTextHeight - mTrendStartY;
    }

    /**
     * Straight-line distance between the two points.
     */
    private float calculateDistance(float beginX, float beginY, float endX, float endY) {
        return (float) Math.sqrt(Math.pow((endX - beginX), 2.0) + Math.pow((endY - beginY), 2.0));
    }

    /**
     * Drops repeats so listeners see each state only when it changes.
     */
    private void onScrollStateChange(int scrollState) {
        if (mScrollState == scrollState) {
            return;
        }
        mScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChange(this, scrollState);
        }
    }

    /**
     * Only the fling scroller ends a reported state; the adjust scroller finishing leaves it
     * unchanged.
     */
    private void onScrollerFinished(Scroller scroller) {
        if (scroller == mFlingScroller) {
            onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    /**
     * The scroller only supplies a moving coordinate; computeScroll turns its change into scrollBy
     * deltas, and scrollTo clamps them.
     */
    private void fling(int velocityX) {
        mPreviousScrollerX = 0;
        if (velocityX > 0) {
            mFlingScroller.fling(0, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
        } else {
            // For leftward velocity the coordinate falls, so it starts at Integer.MAX_VALUE to
            // leave room above the minX of 0.
            mFlingScroller.fling(Integer.MAX_VALUE, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
        }
        invalidate();
    }

    /**
     * 绘制单个小时天气详细视图数据，包括：（1）时间；（2）天气图标；（3）天气状况；（4）风向；（5）风力；（6）空气质量
     */
    private void drawOneItemView(Canvas canvas, float offsetX, TrendViewData viewData) {
        if (viewData == null) {
            return;
        }

        // Every element of the column is centred horizontally on this x.
        final float centerX = offsetX + ONE_ITEM_WIDTH / 2f;
        // 时间
        if (viewData.drawTime != null) {
            canvas.drawText(viewData.drawTime, centerX, mTimeBaselineY, mTimePaint);
        }

        // 天气图标
        if (viewData.drawIcon != null) {
            float halfWidth;
            int intrinsicHeight = viewData.drawIcon.getIntrinsicHeight();
            // Drawables with no intrinsic size report a non-positive height and get a fixed 25dp
            // width; for example, a 40x32 icon in a 60px-tall rect is 75px wide.
            if (intrinsicHeight > 0) {
                float whRatio = viewData.drawIcon.getIntrinsicWidth() / (intrinsicHeight * 1f);
                halfWidth = (whRatio * mIconRect.height()) / 2f;
            } else {
                halfWidth = 12.5f * mDensity;
            }

            // The rect's top and bottom were fixed earlier, so only its horizontal extent changes
            // per column.
            mIconRect.left = (int) (centerX - halfWidth);
            mIconRect.right = (int) (centerX + halfWidth);
            viewData.drawIcon.setBounds(mIconRect);
            viewData.drawIcon.draw(canvas);
        }

        // 天气状况
        if (viewData.drawCond != null) {
            canvas.drawText(viewData.drawCond, centerX, mCondBaselineY, mCondPaint);
        }

        if (viewData.windDir != null) {
            canvas.drawText(viewData.windDir, centerX, mWindDirBaselineY, mWindDirPaint);
        }

        if (viewData.windLevel != null) {
            canvas.drawText(viewData.windLevel, centerX, mWindLevelBaselineY, mWindLevelPaint);
        }

        // The tag is drawn even when drawAQI is null, using whatever AQIColor holds.
        mAqiTagPaint.setColor(viewData.AQIColor);
        mAqiTagRect.left = centerX - 15 * mDensity;
        mAqiTagRect.right = centerX + 15 * mDensity;
        canvas.drawRoundRect(mAqiTagRect, 4 * mDensity, 4 * mDensity, mAqiTagPaint);

        if (viewData.drawAQI != null) {
            canvas.drawText(viewData.drawAQI, centerX, mAqiBaselineY, mAqiPaint);
        }

    }

    /**
     * 绘制温度曲线显示文本和描点
     */
    private void drawTrendTextAndPoint(Canvas canvas) {
        if (mTrendPoints == null) {
            return;
        }

        // 绘制描点
        for (int i = 0; i < mTrendPoints.length; i++) {
            // Point i and data item i share an index, so the label matches the point drawn below
            // it.
            int temp = getTemperatureByPosition(i);
            String result = temp + "°";
            canvas.drawText(result, mTrendPoints[i][0],
                    mTrendPoints[i][1] - mTrendInterval, mTempPaint);
            canvas.drawCircle(mTrendPoints[i][0], mTrendPoints[i][1], 3 * mDensity, mPointPaint);
        }
    }

    /**
     * The path is built in generateControlPoints; an empty data set leaves it reset, so nothing is
     * drawn.
     */
    private void drawTrendPath(Canvas canvas) {
        canvas.drawPath(mTrendPath, mTrendPaint);
    }

    /**
     * Returns 0 for an index outside the list.
     */
    private int getTemperatureByPosition(int index) {
        if (mData != null) {
            if (index >= 0 && index < mData.size()) {
                return mData.get(index).drawTemp;
            }
        }
        return 0;
    }

    private int getTrendViewDataSize() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Clears in place; the list instance is never replaced.
     */
    private void clearTrendViewData() {
        if (mData != null) {
            mData.clear();
        }
    }

    private void appendToTrendViewData(TrendViewData data) {
        if (mData != null && data != null) {
            mData.add(data);
        }
    }

    /**
     * 根据最高温度计算各数据点坐标及曲线控制点
     */
    private void generateControlPoints(int maxTemperature) {
        int dataSize = getTrendViewDataSize();
        mTrendPoints = new float[dataSize][2];
        for (int i = 0; i < dataSize; i++) {
            int temp = getTemperatureByPosition(i);
            // Columns 60px wide put point 2 at x=150; 22° with max 25° and 20px per degree lands
            // 60px below mTrendStartY.
            mTrendPoints[i][0] = ONE_ITEM_WIDTH * i + ONE_ITEM_WIDTH / 2f;
            mTrendPoints[i][1] = mTrendStartY + mOneTempHeight * (maxTemperature - temp);
        }

        // 计算贝塞尔曲线
        float midPoints[][] = new float[dataSize][2];
        // Slot 2k holds the incoming control of point k+1 and slot 2k+1 its outgoing control;
        // midPoints' last slot is never filled.
        float controlPoints[][] = new float[2 * dataSize][2];
        // 曲线各段中点坐标
        for (int i = 0; i < dataSize - 1; i++) {
            midPoints[i][0] = (mTrendPoints[i][0] + mTrendPoints[i + 1][0]) / 2f;
            midPoints[i][1] = (mTrendPoints[i][1] + mTrendPoints[i + 1][1]) / 2f;
        }

        // 计算各数据点两侧的控制点：以数据点为中心，沿相邻两段中点连线方向各偏移一半
        for (int i = 0; i < dataSize - 2; i++) {
            // The offset equals a quarter of P[i+2]-P[i], so the tangent at each inner point is
            // parallel to its neighbours' chord; P0=(30,100), P1=(90,60), P2=(150,80) give
            // controls (60,65) and (120,55).
            controlPoints[i * 2][0] = mTrendPoints[i + 1][0] - (midPoints[i + 1][0] - midPoints[i][0]) * 0.5f;
            controlPoints[i * 2][1] = mTrendPoints[i + 1][1] - (midPoints[i + 1][1] - midPoints[i][1]) * 0.5f;
            controlPoints[i * 2 + 1][0] = mTrendPoints[i + 1][0] + (midPoints[i + 1][0] - midPoints[i][0]) * 0.5f;
            controlPoints[i * 2 + 1][1] = mTrendPoints[i + 1][1] + (midPoints[i + 1][1] - midPoints[i][1]) * 0.5f;
        }

        mTrendPath.reset();
        // Checked after the arrays are built; with no data the path stays empty and the loops
        // above run zero times.
        if (dataSize == 0) {
            return;
        }
        // With one point, no segment is added and the path holds only this move.
        mTrendPath.moveTo(mTrendPoints[0][0], mTrendPoints[0][1]);
        for (int i = 0; i < dataSize - 1; i++) {
            if (i == 0) {
                // The first segment has no control on P0's side, so a quadratic through P1's
                // incoming control is used.
                mTrendPath.quadTo(
                        controlPoints[i][0],
                        controlPoints[i][1],
                        mTrendPoints[i + 1][0],
                        mTrendPoints[i + 1][1]);
            } else if (i < dataSize - 2) {
                // The middle segment from Pi to Pi+1 uses Pi's outgoing control (slot 2i-1) and
                // Pi+1's incoming control (slot 2i).
                mTrendPath.cubicTo(
                        controlPoints[i * 2 - 1][0],
                        controlPoints[i * 2 - 1][1],
                        controlPoints[i * 2][0],
                        controlPoints[i * 2][1],
                        mTrendPoints[i + 1][0],
                        mTrendPoints[i + 1][1]);
            } else if (i == dataSize - 2) {
                // 修正最后一个控制点
                mTrendPath.moveTo(mTrendPoints[i][0], mTrendPoints[i][1]);
                // The last segment restarts the contour at Pi, where the previous curve ended, and
                // uses only Pi's outgoing control.
                mTrendPath.quadTo(
                        controlPoints[i * 2 - 1][0],
                        controlPoints[i * 2 - 1][1],
                        mTrendPoints[i + 1][0],
                        mTrendPoints[i + 1][1]);
            }
        }
    }

    /**
     * 计算三个点之间的距离比值，（1）start到middle距离；（2）middle到end距离；
     */
    private float calculatePercent(float[] start, float[] middle, float[] end) {
        // Returns the share of the total distance covered by the first leg.
        float startToMiddle = calculateDistance(start[0], start[1],
                middle[0], middle[1]);
        float middleToEnd = calculateDistance(middle[0], middle[1],
                end[0], end[1]);
        float totalDistance = startToMiddle + middleToEnd; // 两段距离之和
        // Legs of 3 and 1 give 0.75; if all three points coincide, the float division 0/0 yields
        // NaN.
        float percent = startToMiddle / totalDistance;
        return percent;
    }

    /**
     * Truncated to int; scrollTo subtracts the view width from this to get the largest scrollX.
     */
    private int getContentWidth() {
        if (mData != null && !mData.isEmpty()) {
            return (int) (mData.size() * ONE_ITEM_WIDTH);
        }
        return 0;
    }

    /**
     * scrollTo clamps, so this shows the first column.
     */
    public void resetTrendView() {
        scrollTo(0, 0);
    }

    /**
     * One listener at a time; passing null stops notifications.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * 验证某个时间戳是否是今天的当前小时
     *
     * @param time 时间（毫秒数）
     * @return true表示是
     */
    private boolean isTodayCurHour(long time) {
        // Reads the current date and hour before the same calendar is reused for the timestamp.
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currHour = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.setTimeInMillis(time);
        return currYear == calendar.get(Calendar.YEAR)
                && currMonth == calendar.get(Calendar.MONTH)
                && currDay == calendar.get(Calendar.DAY_OF_MONTH)
                && currHour == calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 验证某个时间戳是否是明天0点
     *
     * @param time 时间（毫秒数）
     * @return true表示是
     */
    private boolean isTomorrowZeroHour(long time) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so a Dec 31 now yields Jan 1 of the next
        // year.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(time);
        boolean sameDay = currYear == calendar.get(Calendar.YEAR)
                && currMonth == calendar.get(Calendar.MONTH)
                && currDay == calendar.get(Calendar.DAY_OF_MONTH);
        boolean isZeroHour = calendar.get(Calendar.HOUR_OF_DAY) == 0;

        return sameDay && isZeroHour;
    }
}
