/*
 * Draws a ring of two stroked arcs inside one square, which is computed when the size changes and
 * reused by onDraw. Colours, widths, an optional gradient and the starting progress come from XML
 * attributes. setProgress clamps the value and redraws. The square is inset by half the thicker
 * stroke so that neither ring is clipped.
 */
package com.gallebex.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallebex.baselibrary.R;

/**
 * Ring progress (0-100) of the picture loading popup: a back ring, and over it an arc from the
 * top, clockwise, in progColor or in a gradient from progStartColor to progFirstColor when both
 * are given.
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint;
    private final Paint mProgPaint;
    private final RectF mRectF = new RectF();
    /**
     * Decided once in the constructor. Later changes to the colours do not switch the gradient on
     * or off.
     */
    private final boolean mGradient;
    private final int mProgStartColor;
    private final int mProgFirstColor;
    /**
     * Progress from 0 to 100, mapped to a sweep of 0 to 360 degrees.
     */
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes must be recycled after reading, which the last line of the
        // constructor does.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));
        // The default dimension is used in raw pixels, not dp.
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));

        mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10));

        // The gradient is used only when both colours are set. Otherwise the two defaults of 0
        // below are read but never used.
        mGradient = typedArray.hasValue(R.styleable.CircularProgressView_progStartColor)
                && typedArray.hasValue(R.styleable.CircularProgressView_progFirstColor);
        mProgStartColor = typedArray.getColor(R.styleable.CircularProgressView_progStartColor, 0);
        mProgFirstColor = typedArray.getColor(R.styleable.CircularProgressView_progFirstColor, 0);
        // The initial XML value is not clamped, unlike values given through setProgress.
        mProgress = typedArray.getInteger(R.styleable.CircularProgressView_progress, 0);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        // Uses the smaller padded side, so the ring stays round in a non-square view.
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2;
        // For w=200, h=160, no padding and strokes of 5 and 10: stroke=10, size=160, left=20+5=25,
        // top=5, so the rect is 25,5 to 175,155. That is a centred 150 square.
        mRectF.set(left, top, left + size - stroke, top + size - stroke);
        if (mGradient) {
            // The gradient runs diagonally from the rect's top-left to its bottom-right. It is
            // rebuilt on each size change because it depends on the rect's coordinates.
            mProgPaint.setShader(new LinearGradient(mRectF.left, mRectF.top, mRectF.right, mRectF.bottom,
                    mProgStartColor, mProgFirstColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // An angle of 0 is at three o'clock, so 270 starts the arc at the top, and a positive
        // sweep runs clockwise. For example, progress 25 gives a 90 degree sweep.
        canvas.drawArc(mRectF, 270, 360 * mProgress / 100f, false, mProgPaint);
    }

    /**
     * 设置进度，0-100
     */
    public void setProgress(int progress) {
        // Clamps to 0 to 100. For example, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        // invalidate only schedules onDraw. Several calls in one frame draw once.
        invalidate();
    }
}
