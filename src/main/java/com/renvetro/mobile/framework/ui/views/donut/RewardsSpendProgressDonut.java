/*
 * Draws a ring chart of segments separated by fixed-width gaps, with one line of text centered
 * inside, and lets a tap on the ring rotate the chart. Attributes read at construction give the
 * radii, gap width and start angle, from which calc derives the inner radius and the gap angles.
 * onSizeChanged builds the arc rectangles around an origin that onDraw moves to the ring center.
 * setData starts a one-second animation whose value caps how many degrees drawPieChart draws, and
 * taps or onItemSelected change mDrawStartAngle and redraw.
 */
package com.renvetro.mobile.framework.ui.views.donut;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

import java.util.ArrayList;

public class RewardsSpendProgressDonut extends View implements IDonutChart{

    /**
     * TAG
     */
    private static final String TAG = "RewardsSpendProgressDonut";

    private int[] mColors;// 扇形颜色

    private Paint mPiePaint;

    private Paint mZeroPiePaint, mZeroPieBgPaint;
    private RectF mZeroPieRectF;
    int mWidth;
    int mHeight;
    private Paint mTextPaint;


    private float mOutRadius; // 外半径
    private float mInRadius;  // 内半径
    private float mStrokeWidth;  // 画笔宽度
    private float mDivideThickness;// 分隔宽度
    private float mArcThickness;// 饼宽度
    /**
     * Degrees in canvas convention, clockwise from the positive x axis; onDraw folds negatives
     * into range, so the default -90 becomes 270, the top of the ring.
     */
    private float mDrawStartAngle; // 绘制起始角度
    private float mDivideAngle;// 分隔角度
    private float mInnerExtraSweepAngle;// 内侧附加角度

    private int centerX; // 饼中心x坐标
    private int centerY; // 饼中心y坐标

    private RectF mOutRectF;//绘制外部弧形的矩形区域
    private RectF mInRectF;// 绘制内部弧形的矩形区域

    /**
     * Each bean's sweep angle is its share of the ring in degrees; setData keeps the passed list
     * itself.
     */
    private ArrayList<PieChartBean> mDatas = new ArrayList<PieChartBean>();
    /**
     * Total degrees allowed on screen during the entry animation, from 0 up to 360.
     */
    private float mAnimatedValue;// 同步刷新值
    private int mSelectedIndex = -1;// 选中位置，未选中为-1
    private boolean mClickable = true;// 是否可点击
    private Path mPath;
    float zeroPieRadius;

    private boolean mIsStartingPointVisible;
    private boolean mIsProgressBgVisible;
    private String mCenterText = "";

    private float mTextSize;
    private int mCenterTextColor;




    public RewardsSpendProgressDonut(Context context) {
        this(context, null);
    }

    public RewardsSpendProgressDonut(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardsSpendProgressDonut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes come first because calc and every paint set up in init depend on the radii,
        // stroke width, text size and color read there.
        initAttrs(context, attrs);

        init();
    }

    /**
     * 初始化数据
     */
    private void init() {

        // piePaint
        mPiePaint = new Paint();
        mPiePaint.setStyle(Paint.Style.FILL);
        mPiePaint.setStrokeWidth(mStrokeWidth);
        mPiePaint.setStrokeCap(Paint.Cap.ROUND);
        mPiePaint.setAntiAlias(true);

        // zeroPiePaint
        mZeroPiePaint = new Paint();
        mZeroPiePaint.setStyle(Paint.Style.FILL);
        mZeroPiePaint.setAntiAlias(true);
        mZeroPiePaint.setColor(ContextCompat.getColor(getContext(), AppResources.color.citiGreen));
        mZeroPiePaint.setStrokeWidth(mStrokeWidth);
        mZeroPiePaint.setStrokeCap(Paint.Cap.ROUND);

        // 进度圆环背景
        mZeroPieBgPaint = new Paint();
        mZeroPieBgPaint.setStyle(Paint.Style.STROKE);
        mZeroPieBgPaint.setAntiAlias(true);
        mZeroPieBgPaint.setColor(ContextCompat.getColor(getContext(), AppResources.color.citiGreyHint));
        // Ring thickness as stroke width, so a stroke along the midline radius zeroPieRadius
        // covers the band between the inner and outer radius.
        mZeroPieBgPaint.setStrokeWidth(mOutRadius - mInRadius);
        mZeroPieBgPaint.setStrokeCap(Paint.Cap.ROUND);

        mPath = new Path();

        // textPaint
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mCenterTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.RewardsSpendProgressDonut);

        // Each dimension falls back to a dp default converted by dp2px, e.g. 30dp at density 2
        // gives a 60px outer radius.
        mOutRadius = typedArray.getDimension(AppResources.styleable.RewardsSpendProgressDonut_dc_out_radius, dp2px(30));
        mArcThickness = typedArray.getDimension(AppResources.styleable.RewardsSpendProgressDonut_dc_arc_thickness, dp2px(6));
        mDivideThickness = typedArray.getDimension(AppResources.styleable.RewardsSpendProgressDonut_dc_divider_thickness, dp2px(4));
        mStrokeWidth = typedArray.getDimension(AppResources.styleable.RewardsSpendProgressDonut_progress_arc_stroke_width, dp2px(5));

        mDrawStartAngle = typedArray.getFloat(AppResources.styleable.RewardsSpendProgressDonut_dc_start_angle, -90);
        mCenterTextColor = typedArray.getColor(AppResources.styleable.RewardsSpendProgressDonut_dc_center_textcolor, 0xff000000);
        mTextSize = typedArray.getDimension(AppResources.styleable.RewardsSpendProgressDonut_dc_center_textsize, sp2px(12));

        typedArray.recycle();

        // calc gives the inner radius, the gap angle (the arc of mDivideThickness on the outer
        // circle, in degrees) and the inner extra angle that widens each gap's inner edge so its
        // sides stay parallel. With 30px radius, 6px thickness and 4px gap: inner radius 24, gap
        // angle 180*4/(30π) ≈ 7.64°, extra angle asin(2/24) ≈ 4.78° minus 3.82° ≈ 0.96°.
        calc();
    }

    /**
     * 读取主题属性对应的资源id
     */
    private int getResId(int attr, int defValue) {
        // Resolves one theme attribute to its resource id, returning defValue when the theme
        // supplies none.
        int[] attrs = {attr};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        int resourceId = typedArray.getResourceId(0, defValue);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * sp转px
     */
    protected int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to nearest: 30 at scale 2.625
        // gives 79.25, so 79.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp转px
     */
    protected int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 计算角度
     */
    private void calc() {
        // 计算内部半径
        mInRadius = mOutRadius - mArcThickness;

        // 计算分隔角度
        mDivideAngle = (float) (180 * mDivideThickness / (mOutRadius * Math.PI));

        // 计算内部半径右侧弧度和外部弧度差
        mInnerExtraSweepAngle = (float) (Math.asin(mDivideThickness / 2f / mInRadius) * 180 / Math.PI) - mDivideAngle / 2;
    }

    /**
     * 绘制饼图
     */
    private void drawPieChart(Canvas canvas) {
        // With an empty list nothing is drawn, not even the background ring.
        if (mDatas.size() == 0) {
            return;
        }
        float totalAngle = 0;// 扫过的总角度
        // Stays true only if no segment has a positive sweep; the empty-state ring is then drawn
        // after the loop.
        boolean isSweepZero = true;
        boolean isLast = false;

        // 绘制扇形区域
        for (int i = 0; i < mDatas.size(); i++) {
            PieChartBean pieChartBean = mDatas.get(i);
            if (mColors != null) {
                // Colors match segments by position; with no color array the paint keeps its
                // previous color.
                mPiePaint.setColor(mColors[i]);
            }
            float sweepAngle = pieChartBean.getSweepAngle();
            if (isSweepZero && sweepAngle > 0) {
                isSweepZero = false;
            }
            if (sweepAngle <= 0) {
                continue;
            }
            // 动画进行中实际绘制的角度
            float drawAngle = sweepAngle;
            // Example: with the animated value at 100, a 7.64 gap and sweeps 80 and 120, the first
            // segment draws fully, totalAngle becomes 87.64, the second draws 12.36 degrees and
            // the loop stops.
            if (totalAngle + sweepAngle > mAnimatedValue) {
                drawAngle = mAnimatedValue - totalAngle;
                isLast = true;
            }

            // With one segment the inner extra angle is set to zero (the field keeps that for
            // later draws), the grey ring is drawn up to the animated angle, and a dot marks the
            // ring midline at the top unless the percentage is above 0.95 and below 1.
            if (mDatas.size() <= 1) {
                mInnerExtraSweepAngle = 0;
                canvas.drawArc(mZeroPieRectF, mDrawStartAngle + totalAngle, mAnimatedValue, false, mZeroPieBgPaint);
                if (mDatas.get(0).getPercentage() <= 0.95 || mDatas.get(0).getPercentage() == 1) {
                    canvas.drawCircle(0, -(mInRadius + mArcThickness / 2), mArcThickness / 2 + 2, mZeroPiePaint);
                }

            }

            canvas.save();

            // 扇形角度小于内侧附加角度
            if (sweepAngle < mInnerExtraSweepAngle) {
                // Below the inner extra angle the inner arc's sweep, drawAngle minus twice the
                // extra, would be negative, so this outline uses one inner point and the outer arc
                // only.
                float inX1 = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + totalAngle + sweepAngle) * Math.PI / 180);
                float inY1 = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + totalAngle + sweepAngle) * Math.PI / 180);
                // The Y-named value holds the cosine and goes to x, giving x = r·cos θ and y =
                // r·sin θ, the same clockwise-degree convention arcTo uses, so lines and arcs
                // meet.
                mPath.moveTo(inY1 * mInRadius, inX1 * mInRadius);
                float outX2 = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + sweepAngle) * Math.PI / 180);
                float outY2 = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + sweepAngle) * Math.PI / 180);
                mPath.lineTo(outY2 * mOutRadius, outX2 * mOutRadius);
                mPath.arcTo(mOutRectF, mDrawStartAngle + mDivideAngle / 2 + sweepAngle, sweepAngle);
                mPath.lineTo(inY1 * mInRadius, inX1 * mInRadius);
            } else { // 正常情况下如下排版
                // Normal outline: inner corner at start plus the extra angle, line to the outer
                // start, outer arc of drawAngle, line in to the inner end minus the extra angle,
                // then the inner arc back. Shifting every angle by half the gap angle centers each
                // gap between neighbours.
                float inX1 = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + mInnerExtraSweepAngle + totalAngle) * Math.PI / 180);
                float inY1 = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + mInnerExtraSweepAngle + totalAngle) * Math.PI / 180);
                mPath.moveTo(inY1 * mInRadius, inX1 * mInRadius);

                float outX1 = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + totalAngle) * Math.PI / 180);
                float outY1 = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + totalAngle) * Math.PI / 180);
                mPath.lineTo(outY1 * mOutRadius, outX1 * mOutRadius);

                mPath.arcTo(mOutRectF, mDrawStartAngle + mDivideAngle / 2 + totalAngle, drawAngle);

                float inX2 = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + totalAngle + drawAngle - mInnerExtraSweepAngle) * Math.PI / 180);
                float inY2 = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + totalAngle + drawAngle - mInnerExtraSweepAngle) * Math.PI / 180);
                mPath.lineTo(inY2 * mInRadius, inX2 * mInRadius);

                // A negative sweep runs the inner arc counter-clockwise back toward the first
                // corner, closing the band.
                mPath.arcTo(mInRectF, mDrawStartAngle + mDivideAngle / 2 + totalAngle + drawAngle - mInnerExtraSweepAngle, -drawAngle + mInnerExtraSweepAngle * 2);
            }
            canvas.drawPath(mPath, mPiePaint);

            canvas.restore();

            // The shared Path must be emptied, or the next segment's outline would be appended and
            // this one drawn again.
            mPath.reset();
            if (isLast) {
                break;
            }
            // Each drawn segment advances the start by its angle plus one full gap.
            totalAngle += (drawAngle + mDivideAngle);
        }
        // Empty state: grey ring up to the animated angle plus the dot at the top.
        if (isSweepZero) {
            canvas.drawArc(mZeroPieRectF, mDrawStartAngle + totalAngle, mAnimatedValue, false, mZeroPieBgPaint);
            canvas.drawCircle(0, -(mInRadius + mArcThickness / 2), mArcThickness / 2 + 2, mZeroPiePaint);
        }
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The resulting baseline equals -(ascent+descent)/2, placing the midpoint between ascent
        // and descent on y = 0, the ring center.
        float fontHeight = (fm.descent - fm.ascent) / 2;
        float baseline = fontHeight - fm.descent;
        canvas.drawText(mCenterText, 0, baseline, mTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 将起始角度规范到（0,360）范围
        if (mDrawStartAngle > 360) {
            // Example: 450 becomes 90; 360 itself is left as is.
            mDrawStartAngle = mDrawStartAngle % 360;
        }
        if (mDrawStartAngle < 0) {
            // Example: -90 gives 360 - 90 = 270, and -450 also gives 270.
            mDrawStartAngle = 360 - Math.abs(mDrawStartAngle % 360);
        }

        // 移动位置到中央，外部注意设置padding
        canvas.translate(centerX, mOutRadius + getPaddingTop());
        // The origin now sits at the horizontal center and one outer radius below the top padding;
        // every rectangle and point in drawPieChart and drawText is relative to it.
        canvas.save();
        // 绘制饼图
        drawPieChart(canvas);
        // 绘制文字
        drawText(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's constraints are then overridden: the view is the outer diameter plus
        // padding, e.g. 60x60px for a 30px radius and no padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 重新设定宽高
        setMeasuredDimension((int) (mOutRadius * 2 + getPaddingLeft() + getPaddingRight()),
                (int) (mOutRadius * 2 + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算中心点坐标
        centerX = (getPaddingLeft() + w - getPaddingRight()) / 2;
        // centerX and centerY are view coordinates for hit testing in onTouchEvent; drawing uses
        // the translated origin instead.
        centerY = (getPaddingTop() + h - getPaddingBottom()) / 2;

        // 设置外部、内部及进度圆环的绘制区域
        mOutRectF = new RectF(-mOutRadius, -mOutRadius, mOutRadius, mOutRadius);
        // Rectangles are centered on (0,0) because onDraw translates the canvas to the ring center
        // first.
        mInRectF = new RectF(-mInRadius, -mInRadius, mInRadius, mInRadius);
        zeroPieRadius = (mOutRadius + mInRadius) / 2;
        mZeroPieRectF = new RectF(-zeroPieRadius, -zeroPieRadius, zeroPieRadius, zeroPieRadius);
        mWidth = w;
        mHeight = h;
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        // Each call builds and starts a fresh animator from 0 to 360 over 1000 ms at constant
        // speed, so halfway through up to 180 degrees show.
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame stores the value and requests a redraw, which clips segments in
                // drawPieChart.
                mAnimatedValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * 选中某项
     */
    public void onItemSelected(int selectedIndex) {
        // Nothing changes for a null list, a negative index, a single segment, or an index with no
        // matching segment.
        if (mDatas == null || selectedIndex < 0 || selectedIndex > mDatas.size() || mDatas.size() == 1) {
            return;
        }
        float startTemp = mDrawStartAngle;

        for (int i = 0; i < mDatas.size(); i++) {
            PieChartBean pieChartBean = mDatas.get(i);
            float sweepAngle = pieChartBean.getSweepAngle();
            if (i == selectedIndex) {
                // sweep minus half of it leaves half the sweep, so offsetAngle is the segment's
                // center plus one full gap; the start shifts by 90 minus it, moving that center
                // toward 90°, straight down. Example: start 270, gap 7.64, first sweep 80 gives
                // 317.64, so the start becomes 42.36.
                float offsetAngle = startTemp + mDivideAngle + sweepAngle - sweepAngle / 2;
                mDrawStartAngle += (90 - offsetAngle);
                mSelectedIndex = i;
                invalidate();
                break;
            }
            startTemp += (sweepAngle + mDivideAngle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDatas == null || mDatas.isEmpty() || !mClickable) {
            return super.onTouchEvent(event);

        }
        float xDown = event.getX();
        float yDown = event.getY();
        // Only touches strictly between the inner and outer radius count as hits.
        double distance = Math.sqrt(Math.pow(xDown - centerX, 2) + Math.pow(yDown - centerY, 2));

        // 没有点中环
        if (distance <= mInRadius || distance >= mOutRadius) {
            return super.onTouchEvent(event);
        }

        // A single segment is marked selected but not rotated.
        if (mDatas.size() == 1) {
            mSelectedIndex = 0;
            return super.onTouchEvent(event);
        }

        double angle;
        // atan2 returns -180..180 with y pointing down; adding 360 above the center maps it to
        // 0..360 clockwise like the draw angles, e.g. a tap straight above gives -90, then 270.
        if (yDown < centerY) {
            angle = 360 + (Math.atan2(yDown - centerY, xDown - centerX) * 180 / Math.PI);
        } else {
            angle = (Math.atan2(yDown - centerY, xDown - centerX) * 180 / Math.PI);
        }

        float startTemp = mDrawStartAngle;
        boolean clicked = false;
        for (int i = 0; i < mDatas.size(); i++) {
            PieChartBean pieChartBean = mDatas.get(i);
            float sweepAngle = pieChartBean.getSweepAngle();
            float endTemp = startTemp + mDivideAngle + sweepAngle;
            float timeOffsetAngle = endTemp - sweepAngle / 2;
            // 扇形跨过360度时分两段判断
            if (endTemp > 360) {
                if (angle > startTemp + mDivideAngle && angle < 360 || angle >= 0 && angle < (endTemp % 360)) {
                    clicked = true;
                }
            } else {
                if (angle > startTemp + mDivideAngle && angle < endTemp) {
                    clicked = true;
                }
            }

            if (clicked) {
                mSelectedIndex = i;
                // Same rotation as onItemSelected, moving the tapped segment's center toward the
                // bottom.
                mDrawStartAngle += (90 - timeOffsetAngle);
                invalidate();
                break;
            }
            startTemp += (sweepAngle + mDivideAngle);
        }
        // The touch still goes to View's own handling, whose result is returned whether or not a
        // segment was hit.
        return super.onTouchEvent(event);
    }

    @Override
    public float getDividerAngle() {
        // Gap angle in degrees from calc, about 7.64 for a 4px gap on a 30px outer radius.
        return mDivideAngle;
    }

    /**
     * 设置是否可点击
     */
    @Override
    public void setClickable(boolean clickable) {
        // Only this view's touch selection reads the flag; super.setClickable is not called, so
        // View's own clickable state is unchanged.
        this.mClickable = clickable;
    }

    public void setData(ArrayList<PieChartBean> datas) {
        // New data restarts the entry animation from zero.
        mDatas = datas;
        invalidate();
        initAnimator();
    }

    public void setColors(int[] colors) {
        // Indexed by segment position, so the array needs an entry for each segment drawn.
        mColors = colors;
        invalidate();
    }

    public void setCenterText(String text) {
        // No redraw is requested; the new text shows on the next draw.
        mCenterText = text;
    }



}
