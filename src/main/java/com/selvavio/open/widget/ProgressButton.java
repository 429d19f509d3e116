/*
 * Draws a button as a rounded rectangle with a left-to-right progress fill. onDraw paints the
 * rounded background and clips the canvas to the same rounded shape so the fill's corners follow
 * it. It then draws a bar whose width is progress percent of the view width, and Button draws its
 * text on top.
 */
package com.selvavio.open.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import com.selvavio.open.core.SdkUtils;

public class ProgressButton extends Button {
    public Paint bgPaint;
    public Paint progressPaint;
    /**
     * Read as a percentage of the width. The shown code reads it only in onDraw, so a new value
     * appears only after the view redraws.
     */
    public int progress;
public ProgressButton(Context context) {
        this(context, null);
        }

public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        }

public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stored before init() because init needs the context for the dp conversion.
        this.context = context;
        init();
        }

public final void init() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#E6EBE9"));
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#FFF97C7C"));
        // A 16 dp corner radius converted to pixels, shared by the background and the clip path.
        radius = SdkUtils.dpToPx(context, 16.0F);
        clipPath = new Path();
        }

public float radius;
public Context context;
public Path clipPath;
public boolean pressed = false;

@SuppressLint("DrawAllocation")
@Override
public void onDraw(Canvas canvas) {
    String colorString;
    if (pressed) {
        colorString = "#FFF2EBEB";
        bgPaint.setColor(Color.parseColor(colorString));
    } else {
        colorString = "#FFF97C7C";
        bgPaint.setColor(Color.parseColor(colorString));
    }
    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
    canvas.drawRoundRect(rectF, radius, radius, bgPaint);

    clipPath.reset();
    clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
    // Clipping after the background keeps the square-cornered progress rectangle inside the
    // rounded corners.
    canvas.clipPath(clipPath);
    // For example, progress 40 on a 250 px wide view gives 0.4 * 250 = 100 px of fill.
    float width = progress / 100f * getWidth();
    rectF = new RectF(0, 0, width, getHeight());
    canvas.drawRect(rectF, progressPaint);

    // Calling super last draws the button's text over both layers.
    super.onDraw(canvas);
}


}
