/*
 * Draws a horizontally scrollable bar chart whose items run right to left: item 0 sits at the
 * right edge and later items extend leftward, each with a month and a year label under its bar.
 * onSizeChanged computes the layout rectangles. onDraw then translates the canvas to the
 * bottom-right corner of the bar area, so drawBar and drawText place everything at negative x
 * offsets shifted by mCurrentOrigin.x. Touches go through a GestureDetectorCompat whose listener
 * moves mCurrentOrigin on drag, starts OverScroller flings that computeScroll copies back each
 * frame, and selects a bar on press or tap. A selection repaints one bar in the normal color and
 * notifies an optional listener, and an entry animation grows all bars from their minimum height.
 */
package com.renvetro.mobile.framework.ui.views.barchart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import android.view.animation.DecelerateInterpolator;

import com.renvetro.mobile.framework.ui.R;

import java.util.List;

public class BarChart extends View {

    /**
     * 此属性的类型
     * none :不滑动
     * left :往左滑动
     * right:往右滑动
     */
    public enum Direction {
        NONE,
        LEFT,
        RIGHT,
        /**
         * Set when the first scroll step of a gesture is mostly vertical; it blocks horizontal
         * movement until the next onDown resets the direction to NONE.
         */
        VERTICAL
    }

    private int mWidth;// 本View的宽度
    private int mHeight;// 本View的高度


    private Paint mBarPaint;//矩形画笔
    private TextPaint mTextPaint;//文字画笔
    private Context mContext;
    /**
     * Horizontal scroll offset in pixels: 0 shows item 0 at the right edge, and larger values
     * shift all bars right to reveal later items. onDraw clamps it between 0 and the content width
     * minus the view width plus one gap.
     */
    private PointF mCurrentOrigin = new PointF(0.0F, 0.0F);//本view所处的Canvas的位置on  真实点不是预期点，矩阵变换之后的点
    /**
     * Locked on the first onScroll of a gesture; only LEFT and RIGHT move the chart, and onFling
     * copies it to decide whether to fling.
     */
    private Direction mCurrentScrollDirection = Direction.NONE;//当前MotionEvent对于该View的滑动方向,根据这个判断view是否可以滑动
    private Direction mCurrentFlingDirection = Direction.NONE;//当前MotionEvent对于该View的抛出方向

    private RectF mMainRect;//矩形区域 -- 可以用Canvas的width和height代替
    private RectF mTextRect;//文字区域  -- 可以用上面的矩形的相关参数代替

    /**
     * True while a press on a bar is held, so drawBar shrinks the selected bar by mPhaseTap and
     * adds the overlay; onTouchEvent clears it on ACTION_UP.
     */
    private boolean isOnTap;//是否点击
    /**
     * Entry animation progress from 0 to 1; it scales only the part of each bar above
     * mBarMinHeight.
     */
    private float mPhaseY;//矩形坐标比例0-1
    /**
     * Press animation factor running from 1 down to 0.98, applied to the pressed bar's whole
     * height.
     */
    private float mPhaseTap;//矩形坐标比例0-1,点击时
    private List<BarChartBean> mList;
    /**
     * Defaults to 0; setSelectedPosition clamps it into the list range, and taps only store
     * indices that pass the list size check.
     */
    private int mSelectedPosition;//选中的位置

    private OverScroller mScroller;//滚动类
    private GestureDetectorCompat mGestureDetector;
    private int fontSize = 13;

    private int textPadding = 4;
    private int margin_24 = 32;
    private int margin_48 = 48;

    private float mBarWidth;//矩形宽度，可以根据布局的宽度和Item计算
    private float mBarGapWidth;//矩形宽度间隔，可以根据布局的宽度和Item计算
    private float mTextSize;//文字尺寸
    private float mTextPaddingTop;//文字上间距
    private float mTextPaddingBottom;//文字下间距
    private float mPaddingTop;//View上间距
    private float mPaddingBottom;//View下间距
    private float mPaddingGap;//文字与柱状图的间距

    /**
     * These initializers call dp2px, which reads getContext(); this works because field
     * initializers run after the View super constructor has stored the context. onSizeChanged
     * keeps the bar area between this minimum and mBarMaxHeight, and every bar is at least this
     * tall.
     */
    private int mBarMinHeight = dp2px(16.0F);//矩形最小值
    private int mBarMaxHeight = dp2px(168.0F);//矩形最大值
    private int mBarRadius = dp2px(4.0F);//cornet 矩形圆角
    private int mBarNormalColor;//圆柱通常的颜色
    private int mBarOverlayColor = Color.parseColor("#1A000000");//圆柱覆盖一层 #1A000000
    private int mTextNormalColor;//文字正常色
    private int mInactiveColor;//不活跃的颜色
    private OnItemSelectedListener onItemSelectedListener;//选中回调

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    /**
     * Turns raw gestures into scrolling, flinging and selection; each handler writes shared fields
     * that onDraw reads on the next frame.
     */
    private final GestureDetector.SimpleOnGestureListener mGestureListener
            = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Resetting the direction lets each new gesture pick its axis afresh.
            mCurrentScrollDirection = Direction.NONE;
            // Returning true here is what makes GestureDetector deliver the later scroll, fling
            // and tap callbacks for this gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // fling 方向沿用当前的滑动方向
            mCurrentFlingDirection = mCurrentScrollDirection;

            // 停止当前滚动，再按指定方向 fling
            mScroller.forceFinished(true);

            // Only a horizontal gesture flings; for NONE or VERTICAL the scroller stays stopped.
            // The x bounds are unlimited, so the range is enforced by onDraw clamping the origin
            // each frame.
            switch (mCurrentFlingDirection) {
                case LEFT:
                case RIGHT:
                    //向左或向右fling
                    mScroller.fling((int) mCurrentOrigin.x,
                            (int) mCurrentOrigin.y, (int) velocityX, 0,
                            Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    break;
            }

            ViewCompat.postInvalidateOnAnimation(BarChart.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            //滑动时本View所处位置
            switch (mCurrentScrollDirection) {
                // On the first scroll step the larger axis wins. A positive distanceX means the
                // finger moved left, because GestureDetector reports the previous position minus
                // the current one, and it is recorded as RIGHT.
                case NONE:
                    // 判断横向和竖向的滑动距离
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        //横向滑动
                        //distanceX>0 向左滑动 <0向右滑动
                        //distanceX<0 向右滑动
                        if (distanceX > 0) {
                            mCurrentScrollDirection = Direction.RIGHT;
                        } else {
                            mCurrentScrollDirection = Direction.LEFT;
                        }
                    } else {
                        mCurrentScrollDirection = Direction.VERTICAL;
                    }
                    break;
                // Once a gesture is locked horizontal, a reversal of the dominant horizontal
                // motion flips the recorded direction; vertical steps never unlock it.
                case LEFT:
                    // 通过x和y的距离变化，判断手势方向
                    if (Math.abs(distanceX) > Math.abs(distanceY)
                            && distanceX < 0) {
                        mCurrentScrollDirection = Direction.RIGHT;
                    }
                    break;
                case RIGHT:
                    // 通过x和y的距离变化，判断手势方向
                    if (Math.abs(distanceX) > Math.abs(distanceY)
                            && distanceX > 0) {
                        mCurrentScrollDirection = Direction.LEFT;
                    }
                    break;
            }

            switch (mCurrentScrollDirection) {
                case LEFT:
                case RIGHT:
                    // Subtracting distanceX moves the bars with the finger. Dragging right gives a
                    // negative distanceX, which raises the origin and reveals later items on the
                    // left.
                    mCurrentOrigin.x -= distanceX;
                    ViewCompat.postInvalidateOnAnimation(BarChart.this);
                    break;
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            // onShowPress fires after the finger rests briefly without moving, so a held press
            // runs the shrink animation; the haptic tick below plays whether or not a bar was hit.
            checkClickPosition(e, true);
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);//反馈
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // If the press already selected and animated a bar, the tap is not processed again.
            // Quick taps that end before onShowPress select here with a plain redraw.
            if (!isOnTap) {
                checkClickPosition(e, false);
            }
            return true;
        }
    };

    /**
     * 点击指定位置
     */
    private void checkClickPosition(MotionEvent e, boolean isOnTap) {
        // Converts the touch into a distance measured leftward from the right edge into the
        // content, matching drawBar, where bar i covers distances from (i + 1) steps minus the bar
        // width up to (i + 1) steps. Example: width 1000, origin 0, step 160, bar width 80 and
        // touch x 900 give 100, position 0 and rightX 160; 100 lies in (80, 160), so bar 0 is hit.
        float x = mWidth - e.getX();
        x = Math.abs(mCurrentOrigin.x + x);
        int position = (int) (x / (mBarWidth + mBarGapWidth));//点击的位置从0开始
        float rightX = (float) (position + 1) * (mBarWidth + mBarGapWidth);
        //点击位置
        float y = e.getY();
        if (x > rightX - mBarWidth && x < rightX) {//点击在矩形范围内
            //点击的位置为实际值，不是预期值
            //点击的位置position位于mList范围内，点击的y坐标在矩形的Y值之内，其他无效
            if (mList != null && position < mList.size() && y > mMainRect.bottom - (
                    mBarMinHeight + mList.get(position).getPercentage() *
                            (mMainRect.height() - mBarMinHeight)) && y < mMainRect.bottom) {
                // The listener fires only when the selection actually changes, so pressing the
                // selected bar again just replays the press effect.
                if (mSelectedPosition != position) {
                    mSelectedPosition = position;//选中的位置
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, mSelectedPosition);
                    }
                }
                this.isOnTap = isOnTap;
                // A held press runs the shrink animation, while a tap only repaints with the new
                // selection.
                if (isOnTap) {
                    initTapAnimator();
                } else {
                    invalidate();//重新绘制
                }
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);//反馈
            }
        }
    }

    /**
     * 初始化point
     */
    private void init() {
        mGestureDetector = new GestureDetectorCompat(mContext, mGestureListener);
        // This scroller drives both flings and the animated scroll of setSelectedPosition;
        // computeScroll reads its position back.
        mScroller = new OverScroller(mContext, new DecelerateInterpolator());

        mBarPaint = new Paint();
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setAntiAlias(true);//抗锯齿

        mTextPaint = new TextPaint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);//抗锯齿
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextSize(mTextSize);//文字尺寸
        // The entry animation starts at construction, so bars grow over 700 ms from when the view
        // is created; setDatas does not restart it.
        initYAnimator();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
            mTextSize = ta.getDimension(R.styleable.BarChart_bc_text_size, sp2px(fontSize));//文字尺寸
            mInactiveColor = ta.getColor(R.styleable.BarChart_bc_text_inactive_color, Color.parseColor("#33FFFFFF"));
            mTextNormalColor = ta.getColor(R.styleable.BarChart_bc_text_normal_color, Color.parseColor("#FFFFFF"));
            // The default bar color is itself resolved from a theme attribute, with a fixed color
            // used if the theme lacks it.
            mBarNormalColor = ta.getColor(R.styleable.BarChart_bc_bar_normal_color, getThemeColor(R.attr.citiGridDark,
                    Color.parseColor("#52BAFA")));
            mTextPaddingTop = ta.getDimension(R.styleable.BarChart_bc_text_padding_top, dp2px(textPadding));//文字上间距
            mTextPaddingBottom = ta.getDimension(R.styleable.BarChart_bc_text_padding_bottom, dp2px(textPadding));//文字下间距
            mPaddingTop = ta.getDimension(R.styleable.BarChart_bc_padding_top, dp2px(margin_48));//矩形上间距
            mPaddingBottom = ta.getDimension(R.styleable.BarChart_bc_padding_bottom, dp2px(margin_48));//矩形下间距
            mPaddingGap = ta.getDimension(R.styleable.BarChart_bc_gap_padding, dp2px(textPadding));//矩形-文字间距
            mBarWidth = ta.getDimension(R.styleable.BarChart_bc_bar_width, dp2px(margin_24));//矩形宽度
            mBarGapWidth = ta.getDimension(R.styleable.BarChart_bc_bar_width, dp2px(margin_24));//矩形宽度间距
            ta.recycle();
            // The background comes from a theme attribute, falling back to a bundled drawable when
            // the theme does not define it.
            int bg_id = getResId(R.attr.segmentedBgColor, R.drawable.segmentedbgblue);
            Drawable drawable = ContextCompat.getDrawable(getContext(), bg_id);
            setBackground(drawable);
        } catch (Exception e) {
        }
    }

    private void initYAnimator() {
        // Runs linearly from 0 to 1 over 700 ms; each update stores the value in mPhaseY and
        // redraws.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(700);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void initTapAnimator() {
        // A new animator starts on each press and shrinks the pressed bar to 98% of its height
        // over 200 ms; for example, a 142 px bar ends at about 139 px.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.98f);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseTap = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 滑动速度是否已降为0
     */
    private boolean forceFinishScroll() {
        return mScroller.getCurrVelocity() <= 0;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The framework calls this during drawing. While the scroller runs, its position becomes
        // the origin and another frame is requested, which keeps the loop going until the scroll
        // ends.
        if (!mScroller.isFinished()) {
            //OverScroller#computeScrollOffset方法返回true说明动画还在继续
            if (mScroller.computeScrollOffset()) {
                // 惯性移动，更新currentOrigin的位置
                mCurrentOrigin.y = mScroller.getCurrY();
                mCurrentOrigin.x = mScroller.getCurrX();
                Log.e("BarChart", "computeScroll: mCurrentOrigin.x ==" + mCurrentOrigin.x);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        float fontH = mTextPaint.descent() - mTextPaint.ascent();//文字高度
        // Bar height is the space left after the paddings, the gap and one label block, clamped
        // between mBarMinHeight and mBarMaxHeight; when clamped, the bars stay anchored at
        // mPaddingTop. Example: height 600, paddings of 144 each, gap 12, fontH 40 and text
        // paddings of 12 each leave 236 px, so the bar area runs from 144 to 380.
        float height = (float) mHeight - mPaddingTop - mPaddingBottom - mPaddingGap - fontH - mTextPaddingBottom - mTextPaddingTop;//柱最高的高度
        if (height > mBarMaxHeight) {
            mMainRect = new RectF(0, mPaddingTop, w, mPaddingTop + mBarMaxHeight);
            mTextRect = new RectF(0, mPaddingTop + mBarMaxHeight + mPaddingGap, w
                    , mPaddingTop + mBarMaxHeight + mPaddingGap + fontH + mTextPaddingBottom + mTextPaddingTop);
        } else if (height < mBarMinHeight) {//最小高度
            mMainRect = new RectF(0, mPaddingTop, w, mPaddingTop + mBarMinHeight);
            mTextRect = new RectF(0, mPaddingTop + mBarMinHeight + mPaddingGap, w
                    , mPaddingTop + mBarMinHeight + mPaddingGap + fontH + mTextPaddingBottom + mTextPaddingTop);
        } else {
            mMainRect = new RectF(0, mPaddingTop, w, mHeight - mPaddingBottom - mPaddingGap - (fontH + mTextPaddingTop + mTextPaddingBottom));
            mTextRect = new RectF(0, mHeight - mPaddingBottom - mPaddingGap - (fontH + mTextPaddingTop + mTextPaddingBottom)
                    + mPaddingGap, w, mHeight - mPaddingBottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector handles every gesture. ACTION_UP is checked afterwards so that a held press
        // ends its overlay state when the finger lifts.
        boolean val = mGestureDetector.onTouchEvent(event);//动画结束 点击up后重置
        if (event.getAction() == MotionEvent.ACTION_UP && isOnTap) {
            isOnTap = false;
            invalidate();
        }
        return val;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽和高都以柱状图所需的高度作为期望尺寸
        int size = (int) (mBarMaxHeight + mPaddingGap + mPaddingTop + mPaddingBottom + dp2px(20));

        final int minHeight = getSuggestedMinimumHeight();
        final int minWidth = getSuggestedMinimumWidth();
        int measuredWidth = Math.max(minWidth, View
                .resolveSize(size, widthMeasureSpec));
        int measuredHeight = Math.max(minHeight, View
                .resolveSize(size, heightMeasureSpec));

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //自己手动计算所有的边界，方便根据所有的不同情况进行判断
        //根据当前相应的情况确定矩阵变换
        if (mList != null) {
            // Stops scrolling once the last item's bar sits one gap from the left edge. Example:
            // 10 items, step 160, gap 80 and width 1000 give a limit of 680, and bar 9 then starts
            // 80 px from the left.
            if (mCurrentOrigin.x > mList.size() * (mBarWidth + mBarGapWidth) - mWidth + mBarGapWidth) {
                mCurrentOrigin.x = mList.size() * (mBarWidth + mBarGapWidth) - mWidth + mBarGapWidth;//刚好是left说明最后一个完全显示
            }
        }
        // Keeps item 0 at the right edge. When all items fit in the view, the upper limit above is
        // negative and this resets the origin to 0.
        if (mCurrentOrigin.x < 0) {
            mCurrentOrigin.x = 0;
        }
        //显示的矩阵，x：寻找平移的x坐标，y：寻找平移y坐标 等高平移

        //左上角矩阵猜测,从上往下
        canvas.translate(mWidth, mMainRect.bottom);
        canvas.save();
        drawBar(canvas);
        drawText(canvas);
        canvas.restore();

    }

    private void drawBar(Canvas canvas) {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Only the part above the minimum height grows with mPhaseY. Example: bar area 236,
        // minimum 48 and percentage 0.5 at full progress give hb 188 and a bar top at -(48 + 94) =
        // -142.
        float hb = (mPhaseY) * (mMainRect.height() - mBarMinHeight);
        RectF rect;
        for (int i = 0; i < mList.size(); i++) {
            //canvas做矩阵变换后无法使用RectF.offset()方法
            rect = new RectF();
            // Bar i's left edge sits (i + 1) steps left of the right edge plus the scroll offset,
            // so its gap lies to its right.
            rect.left = -(i + 1) * (mBarWidth + mBarGapWidth) + mCurrentOrigin.x;
            rect.top = -(mBarMinHeight + mList.get(i).getPercentage() * hb);
            rect.right = rect.left + mBarWidth;
            rect.bottom = 0;
            // During a press the selected bar is scaled by mPhaseTap and drawn twice, with the
            // overlay color over the normal color; every other bar uses the inactive color in both
            // modes.
            if (isOnTap) {
                if (mSelectedPosition == i) {
                    // 点击时 normalColor + 蒙层
                    rect.top = -(mBarMinHeight + mList.get(i).getPercentage() * hb) * mPhaseTap;
                    mBarPaint.setColor(mBarNormalColor);
                    canvas.drawRoundRect(rect, mBarRadius, mBarRadius, mBarPaint);
                    mBarPaint.setColor(mBarOverlayColor);
                    canvas.drawRoundRect(rect, mBarRadius, mBarRadius, mBarPaint);
                } else {
                    rect.top = -(mBarMinHeight + mList.get(i).getPercentage() * hb);
                    mBarPaint.setColor(mInactiveColor);
                    canvas.drawRoundRect(rect, mBarRadius, mBarRadius, mBarPaint);
                }
            } else {
                rect.top = -(mBarMinHeight + mList.get(i).getPercentage() * hb);
                if (mSelectedPosition == i) {
                    mBarPaint.setColor(mBarNormalColor);
                    canvas.drawRoundRect(rect, mBarRadius, mBarRadius, mBarPaint);
                } else {
                    mBarPaint.setColor(mInactiveColor);
                    canvas.drawRoundRect(rect, mBarRadius, mBarRadius, mBarPaint);
                }
            }
        }
    }

    private void drawText(Canvas canvas) {
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            float fontH = mTextPaint.descent() - mTextPaint.ascent();//文字高度
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Each label is centered on its bar's horizontal midpoint.
            float x = -(i + 1) * (mBarWidth + mBarGapWidth) + mBarWidth / 2f + mCurrentOrigin.x;
            if (mSelectedPosition == i) {
                mTextPaint.setColor(mTextNormalColor);
            } else {
                mTextPaint.setColor(mInactiveColor);
            }
            // The month baseline sits one text height plus the gap below the bar area, and the
            // year sits 1.5 text heights lower.
            float y = fontH + mPaddingGap;
            canvas.drawText(mList.get(i).getMonth(), x, y, mTextPaint);
            y = y + fontH + fontH / 2;//下一个文字的y坐标
            canvas.drawText(mList.get(i).getYear(), x, y, mTextPaint);



        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    protected int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive input to the nearest pixel: 16 dp at
        // density 3.0 gives 48, and 4.5 dp at density 1.5 gives 7.25, which becomes 7.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    protected int sp2px(float spValue) {
        // Uses scaledDensity so the result follows the user's font scale; rounding works as in
        // dp2px.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据属性的 resId 查找实际的颜色值
     */
    private int getThemeColor(int attr, int def) {
        int[] attrsArray = new int[]{attr};
        // Resolves a single attribute against the current theme; def is returned when the theme
        // does not define it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrsArray);
        int result = typedArray.getColor(0, def);
        typedArray.recycle();
        return result;
    }

    private int getResId(int attr, int def) {
        int[] attrsArray = new int[]{attr};
        // Same lookup as getThemeColor, but it returns the referenced resource id, which is used
        // for the background drawable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrsArray);
        int result = typedArray.getResourceId(0, def);
        typedArray.recycle();
        return result;
    }

    public float getBarGapWidth() {
        return mBarGapWidth;
    }

    public int getBarNormalColor() {
        return mBarNormalColor;
    }

    public int getBarOverlayColor() {
        return mBarOverlayColor;
    }

    public int getBarRadius() {
        return mBarRadius;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public int getInactiveColor() {
        return mInactiveColor;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public int getTextNormalColor() {
        return mTextNormalColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setBarGapWidth(float barGapWidth) {
        // The gap is part of the step used by drawing, hit testing and the scroll clamp, so all of
        // them follow on the next redraw.
        mBarGapWidth = barGapWidth;
        invalidate();
    }

    public void setBarNormalColor(int barNormalColor) {
        mBarNormalColor = barNormalColor;
        invalidate();
    }

    public void setBarOverlayColor(int barOverlayColor) {
        mBarOverlayColor = barOverlayColor;
        invalidate();
    }

    public void setBarRadius(int barRadius) {
        mBarRadius = barRadius;
        invalidate();
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
        invalidate();
    }

    public void setDatas(List<BarChartBean> datas) {
        // A null or empty list is ignored, and the previous data stays shown.
        if (datas == null || datas.size() == 0) {
            return;
        }
        mList = datas;
        //如果修改后数据比position小 重新设置下选中矩形的位置
        if (mSelectedPosition > (mList.size() - 1)) {
            setSelectedPosition(mSelectedPosition);//检查mSelectedPosition
        } else {
            invalidate();
        }
    }

    public void setInactiveColor(int inactiveColor) {
        mInactiveColor = inactiveColor;
        invalidate();
    }

    /**
     * 设置覆盖的item选中
     */
    public void setSelectedPosition(int position) {
        // Does nothing before data is set, and never notifies onItemSelectedListener.
        if (mList == null) {
            return;
        }
        if (position < 0) {
            position = 0;
        }
        if (position > (mList.size() - 1)) {
            position = mList.size() - 1;
        }
        mSelectedPosition = position;

        int dx;
        // With a known width, the scroll target puts the bar's left edge at the view's center.
        // Example: position 5, step 160 and width 1000 target origin 460, putting bar 5's left
        // edge at x 500. Before layout, when the width is 0, the target places the bar's left edge
        // four steps from the right edge.
        if (mWidth > 0) {
            dx = (int) ((position + 1) * (mBarWidth + mBarGapWidth)
                    - mCurrentOrigin.x - mWidth / 2);
        } else {
            dx = (int) ((position + 1) * (mBarWidth + mBarGapWidth)
                    - mCurrentOrigin.x - 4 * (mBarWidth + mBarGapWidth));
        }
        // Only x moves; computeScroll applies the animated positions, and onDraw clamps them.
        mScroller.startScroll((int) mCurrentOrigin.x, (int) mCurrentOrigin.y,
                dx, 0);
        invalidate();//动画
    }

    public void setTextNormalColor(int textNormalColor) {
        mTextNormalColor = textNormalColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initAttrs must run before init, because init sets the text paint size from mTextSize.
        initAttrs(context, attrs);
        init();
    }

}
