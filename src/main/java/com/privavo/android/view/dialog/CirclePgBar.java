/*
 * Draws a circular progress ring: a white full circle, a blue arc from the top whose sweep is the
 * progress share of 360 degrees, and the percentage as text. setProgress() stores the value and
 * invalidates the view. onDraw() copies the value into mProgress, lazily builds the arc rectangle
 * from the measured size, and paints. onMeasure() falls back to the ring's own diameter plus
 * stroke when the parent does not fix the size.
 */
package com.privavo.android.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义圆环进度条
 */

public class CirclePgBar extends View {
    //滑动条宽度
    private float mStrokeWidth = 10;
    /**
     * Derived from the initial stroke width, 10 / 2 = 5. It offsets the text and is the margin the
     * stroke needs inside the view bounds.
     */
    private float mHalfStrokeWidth = mStrokeWidth / 2;
    //半径
    private float mRadius = 100;
    //实时进度
    private int mProgress = 0;
    //外部设置的进度
    private int totalProgress = 0;
    //目标进度，实时进度不超过它时继续增长
    private int mTargetProgress = 100;
    //最大进度，整数
    private int mMax = 100;

    private RectF mRect;
    private Paint mBackPaint;
    private Paint mFrontPaint;
    private int mWidth;
    private int mHeight;
    private Paint mTextPaint;

    public CirclePgBar(Context context) {
        super(context);
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化设置
     */
    private void init() {
        // The back and front paints share the stroke width, so the blue arc lies exactly over the
        // white circle drawn beneath it.
        mBackPaint = new Paint();
        mBackPaint.setColor(Color.WHITE);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(Color.parseColor("#5263FE"));
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);


        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#5263FE"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(40);//设置TextSize
        mTextPaint.setTextAlign(Paint.Align.CENTER);//设置对齐方式
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each axis is resolved on its own by getRealSize, so a fixed width with a wrap_content
        // height gives a view that is not square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is built on the first draw, after onMeasure has set mWidth and mHeight.
        // While mProgress is at most 100, the step sets it to totalProgress outright. For example,
        // after setProgress(40) it becomes 40 and the sweep is 40 / 100 * 360 = 144 degrees,
        // starting at -90 (twelve o'clock). The text is drawn 5 px right of and below the centre.
        initRect();
        //如果实时进度小于目标进度就继续增加
        if (mProgress <= mTargetProgress) {
            //流畅动画增长
            mProgress +=totalProgress-mProgress;
        }
        //根据进度，计算出应该绘制的角度值
        float sweepAngle = ((float) mProgress / mMax) * 360;
        //画背景圆
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        //画前景圆
        canvas.drawArc(mRect, -90, sweepAngle, false, mFrontPaint);
        //画进度文本
        canvas.drawText(totalProgress + "%", mWidth / 2 + mHalfStrokeWidth, mHeight / 2 + mHalfStrokeWidth, mTextPaint);
    }

    /**
     * 设置进度百分比
     *
     * @param progress   进度（0-100）
     */
    public void setProgress( int progress) {
        // The redraw asked for here copies it into mProgress before drawing the arc and the text.
        totalProgress = progress;
        invalidate();
    }

    /**
     * 获取自定义控件真实大小
     */
    public int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST and UNSPECIFIED both get the intrinsic size 10 + 2 * 100 = 210 px, even if the
        // parent offers less. Only EXACTLY keeps the size the parent passed.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            size = (int) (mStrokeWidth + mRadius * 2);
        }
        return size;
    }


    /**
     * 画圆弧 ，和圆弧的外切四边形
     */
    private void initRect() {
        // Centres a 200 px square (twice the radius) in the view. For a 210 px view, left and top
        // are (210 - 200) / 2 = 5, giving 5..205 and keeping the 5 px half stroke inside the
        // bounds. The rectangle is built once, so it keeps the size seen at the first draw.
        if (mRect == null) {
            mRect = new RectF();
            int left = (int) (mWidth - mRadius * 2) / 2;
            int top = (int) (mHeight - mRadius * 2) / 2;
            int with = (int) (mRadius * 2);
            mRect.set(left, top, left + with, top + with);


        }
    }
}
