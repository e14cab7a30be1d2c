/*
 * Draws an animated ring chart whose slices are separated by gaps, colours each slice from a
 * themed palette, and turns the ring so that a touched or selected slice sits at the bottom.
 * setData stores the slices and starts a 0 to 360 degree reveal animation. On each frame, onDraw
 * moves the canvas origin to the ring centre, and drawPieChart builds one closed Path per slice,
 * cutting the drawing off at the animated angle. calc derives the inner radius and gap angles, and
 * onSizeChanged builds the bounding rectangles from those radii. Touch and selection handling walk
 * the same slice angles and rewrite mDrawStartAngle.
 */
package com.renvetro.mobile.framework.ui.views.cuDonut;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.donut.IDonutChart;
import com.renvetro.mobile.framework.ui.views.donut.PaletteUtil;
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean;

import java.util.ArrayList;

public class CuDonut extends View implements IDonutChart {

    private final static String TAG = "CuDonutChart";

    private static final String SHIMMER = "SHIMMER";
    private static final String OTHERS = "OTHERS";

    private float mOutRadius;
    private float mInRadius;
    /**
     * The angle of gap between two pieces
     */
    private float mDivideAngle;
    private float mArcThickness;
    private float mDivideThickness;
    private int mCenterTextColor;
    private float mTextSize;
    private Paint mPiePaint;
    private Paint mZeroPiePaint;
    private Paint mTextPaint;
    private RectF mOutRectF;
    private RectF mZeroPieRectF;
    private ArrayList<PieChartBean> mDatas;
    private float mDrawStartAngle;
    private int[] mColors;
    private RectF mInRectF;
    /**
     * Index of the chosen slice; -1 means no slice has been chosen yet.
     */
    private int mSelectedIndex;
    private Path mPath;
    private int centerX;
    private int centerY;
    private String mCenterText;
    /**
     * Extra angle added at the inner edge of each slice so the gap there stays about as wide as at
     * the outer edge; it comes from calc.
     */
    private float mInnerExtraSweepAngle;
    private boolean mClickable;
    private OnItemClickListener onItemClickListener;
    private Context context;//Context used for theme lookup and color resolution
    /**
     * Reveal progress in degrees from 0 to 360, written by the animator; drawPieChart draws no
     * slice area past this angle.
     */
    private float mAnimatedValue;

    public CuDonut(Context context) {
        this(context, null);
    }

    public CuDonut(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CuDonut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mDatas = new ArrayList<>();
        mSelectedIndex = -1;
        mClickable = true;
        mCenterText = "";
        initAttrs(context, attrs);
        // calc divides by mOutRadius, so it is skipped when XML gives no radius; setOuterRadius
        // must then supply one.
        if (mOutRadius > 0) {
            calc();
        }
        // init runs after initAttrs because the text paint takes its colour and size from the
        // attributes.
        init();
    }

    /**
     * Derived angles are recomputed only here, from the XML attributes and through setOuterRadius.
     */
    private void calc() {
        // Worked example: with outer radius 100, arc thickness 20 and divider thickness 4, the
        // inner radius is 80. The gap angle is 180*4/(100*pi), about 2.29 degrees, which is an arc
        // of length 4 on the outer circle. The inner extra is asin(2/80) in degrees (about 1.43)
        // minus half the gap (about 1.15), so about 0.29 degrees.
        mInRadius = mOutRadius - mArcThickness;
        mDivideAngle = (float) (180.0F * mDivideThickness / (mOutRadius * Math.PI));
        mInnerExtraSweepAngle = (float) (Math.asin(mDivideThickness / 2 / (mInRadius)) * 180 / Math.PI) - mDivideAngle / 2;
    }

    private void drawPieChart(Canvas canvas) {

        if (mDatas.size() == 0) {
            return;
        }

        // The palette is built once, on the first draw with data, from the theme's colour-array
        // attribute or the default array; setColors can replace it.
        if (mColors == null) {

            final String mCurrentTheme = ThemeManager.getCurrentTheme((Activity) getColorContext());

            int donutColorId = getResId(AppResources.attr.donutColorArray, AppResources.array.blue);
            //gradient palette with one color per slice
            mColors = PaletteUtil.getGradientList(mDatas.size(), getResources().getIntArray(donutColorId));


        }

        float startAngle = 0;
        boolean isZero = true;
        boolean isFinal = false;
        // startAngle is measured from mDrawStartAngle plus half a gap and grows by each drawn
        // sweep plus one gap, so slices follow each other clockwise.
        for (int i = 0; i < mDatas.size(); i++) {
            try {

                PieChartBean data = mDatas.get(i);

                String theme = ThemeManager.getCurrentTheme((Activity) getColorContext());

                boolean isShimmer = mDatas.get(i).getPieDesc().equalsIgnoreCase(SHIMMER);
                if (!isShimmer) {
                    // An OTHERS slice takes a colour chosen by theme name; if the theme matches
                    // none of the listed names, the paint keeps the previous slice's colour.
                    if (mDatas.get(i).getPieDesc().equalsIgnoreCase(OTHERS)) {
                        if ("THEME_CITI_BLUE".equals(theme) || "THEME_CITI_BLUE_NO_ACTTIONBAR".equals(theme) || "THEME_CITI_PRIORITY".equals(theme) || "THEME_CITI_PRIORITY_NO_ACTTIONBAR".equals(theme) || "THEME_CITI_GOLD".equals(theme) || "THEME_CITI_GOLD_NO_ACTTIONBAR".equals(theme) || "THEME_CITI_PRIVATEBANK".equals(theme) || "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR".equals(theme)) {
                            mPiePaint.setColor(ContextCompat.getColor(context, AppResources.color.cu_donut_asset_others));
                        } else if ("THEME_CITI_CPC".equals(theme) || "THEME_CITI_CPC_NO_ACTTIONBAR".equals(theme)) {
                            mPiePaint.setColor(ContextCompat.getColor(context, AppResources.color.citiPrivateCilentChipPressed));
                        } else if ("THEME_CITI_PLUS".equals(theme) || "THEME_CITI_PLUS_NO_ACTTIONBAR".equals(theme)) {
                            mPiePaint.setColor(ContextCompat.getColor(context, AppResources.color.cu_donut_others_cplus));
                        }
                    } else {
                        // mColors entries are resolved here as colour resource ids, and a resolved
                        // value of 0 leaves the paint colour from the previous slice.
                        if (ContextCompat.getColor(context, mColors[i]) != 0)
                            mPiePaint.setColor(ContextCompat.getColor(context, mColors[i]));
                    }
                } else {
                    // A shimmer slice starts an animator that runs from 360 to 360, so the reveal
                    // is pinned at the full circle, and its palette entry is used directly as a
                    // colour value.
                    initAnimator(360f);
                    mPiePaint.setColor(mColors[i]);
                }



                float sweepAngle = data.getSweepAngle();
                if (isZero && sweepAngle > 0) {
                    isZero = false;
                }
                if (sweepAngle > 0) {

                    float tempSweepAngle = sweepAngle;
                    // Reveal clipping, for example with sweeps 100 and 100, a gap of 2 and
                    // mAnimatedValue 150: the first slice draws fully, and the second starts at
                    // 102 and is cut to 48 degrees, after which the loop stops.
                    if (startAngle + sweepAngle > mAnimatedValue) {

                        isFinal = true;
                        sweepAngle = mAnimatedValue - startAngle;

                    }

                    // With one slice there is no neighbouring gap to keep parallel, so the inner
                    // offset is dropped.
                    if (mDatas.size() == 1) {
                        mInnerExtraSweepAngle = 0;
                    }
                    canvas.save();

                    // A slice narrower than the inner offset has no room for an inner arc, so its
                    // outline is the outer arc plus straight edges meeting at one inner point.
                    if (tempSweepAngle < mInnerExtraSweepAngle) {

                        float sin = (float) Math.sin(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + startAngle + tempSweepAngle) / 180);
                        float cos = (float) Math.cos(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + startAngle + tempSweepAngle) / 180);

                        mPath.moveTo(mInRadius * cos, mInRadius * sin);

                        float outSin = (float) Math.sin(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + tempSweepAngle) / 180);
                        float outCos = (float) Math.cos(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + tempSweepAngle) / 180);

                        mPath.lineTo(mOutRadius * outCos, mOutRadius * outSin);

                        mPath.arcTo(mOutRectF, mDrawStartAngle + (mDivideAngle / 2) + tempSweepAngle, tempSweepAngle);

                        // close back to the starting inner point
                        mPath.lineTo(mInRadius * cos, mInRadius * sin);

                    } else {

                        // Normal slice: start on the inner circle shifted forward by the inner
                        // extra, go out to the outer start, follow the outer arc, come back in to
                        // the inner end shifted back by the inner extra, then run the inner arc
                        // backwards.
                        float sin = (float) Math.sin(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + mInnerExtraSweepAngle + startAngle) / 180);
                        float cos = (float) Math.cos(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + mInnerExtraSweepAngle + startAngle) / 180);

                        mPath.moveTo(mInRadius * cos, mInRadius * sin);

                        sin = (float) Math.sin(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + startAngle) / 180);
                        cos = (float) Math.cos(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + startAngle) / 180);

                        mPath.lineTo(mOutRadius * cos, mOutRadius * sin);

                        mPath.arcTo(mOutRectF, mDrawStartAngle + (mDivideAngle / 2) + startAngle, sweepAngle);

                        sin = (float) Math.sin(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + startAngle + sweepAngle - mInnerExtraSweepAngle) / 180);
                        cos = (float) Math.cos(Math.PI * (mDrawStartAngle + (mDivideAngle / 2) + startAngle + sweepAngle - mInnerExtraSweepAngle) / 180);

                        mPath.lineTo(mInRadius * cos, mInRadius * sin);


                        // The inner arc spans the sweep minus twice the inner extra, with a
                        // negative sign so the path returns counter-clockwise and closes the ring
                        // segment.
                        mPath.arcTo(mInRectF, mDrawStartAngle + (mDivideAngle / 2f) + startAngle + sweepAngle - mInnerExtraSweepAngle, -sweepAngle + (mInnerExtraSweepAngle * 2));

                    }

                    canvas.drawPath(mPath, mPiePaint);
                    canvas.restore();
                    // mPath is reused across slices and frames. Without this reset, each slice
                    // would also fill the earlier outlines in its own colour.
                    mPath.reset();
                    if (isFinal) {
                        break;
                    }
                    startAngle += sweepAngle + mDivideAngle;

                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                break;
            }
        }
        // When no slice has a positive sweep, a stroked ring in the last palette colour is drawn
        // instead. It sits on the mid-radius rectangle with a stroke as wide as the arc, so it
        // fills the band between the two radii.
        if (isZero) {
            try {
                mZeroPiePaint.setColor(mColors[mColors.length - 1]);
                mZeroPiePaint.setStrokeWidth(mOutRadius - mInRadius);
                canvas.drawArc(mZeroPieRectF, mDrawStartAngle + startAngle, mAnimatedValue, false, mZeroPiePaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void drawText(Canvas canvas) {

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
        // Centres the text vertically on the origin; with ascent -30 and descent 8 the total is 38
        // and the baseline goes 11 below the centre.
        float offY = fontTotalHeight / 2 - fontMetrics.descent;
        float newY = 0 + offY;

        canvas.drawText(mCenterText, 0, newY, mTextPaint);
    }

    /**
     * Reads a resource id that the current theme assigns to typeId and falls back to defResId when
     * the theme has none.
     */
    private int getResId(int typeId, int defResId) {
        int[] attrIds = new int[]{typeId};
        TypedArray al = getContext().obtainStyledAttributes(attrIds);
        int id = al.getResourceId(0, defResId);
        al.recycle();
        return id;
    }

    private void init() {
        mPiePaint = new Paint();
        mPiePaint.setStyle(Paint.Style.FILL);
        mPiePaint.setAntiAlias(true);

        mZeroPiePaint = new Paint();
        mZeroPiePaint.setStyle(Paint.Style.STROKE);
        mZeroPiePaint.setAntiAlias(true);


        mPath = new Path();

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mCenterTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
    }

    private void initAnimator(float startValue) {
        // Runs from startValue to 360 over one second at constant speed, and each update redraws
        // the view.
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        animator.start();
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.CommonDonutChart);

        mOutRadius = a.getDimension(AppResources.styleable.CommonDonutChart_dc_out_radius, 0);
        mArcThickness = a.getDimension(AppResources.styleable.CommonDonutChart_dc_arc_thickness, 0);
        mDivideThickness = a.getDimension(AppResources.styleable.CommonDonutChart_dc_divider_thickness, 0);
        mDrawStartAngle = a.getFloat(AppResources.styleable.CommonDonutChart_dc_start_angle, 270);
        mCenterTextColor = a.getColor(AppResources.styleable.CommonDonutChart_dc_center_textcolor, Color.BLACK);
        mTextSize = a.getDimension(AppResources.styleable.CommonDonutChart_dc_center_textsize, sp2px(13));//默认13sp
        a.recycle();

    }

    protected int dp2px(float dpVal) {
        // Adding 0.5 before truncation rounds to the nearest pixel; at density 2.75, 10dp gives
        // 27.5+0.5, which is 28.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    public float getArcThickness() {
        return this.mArcThickness;
    }

    public Context getColorContext() {
        return context;
    }

    public float getDivideThickness() {
        return this.mDivideThickness;
    }

    @Override
    public float getDividerAngle() {
        return mDivideAngle;
    }

    public float getOutRadius() {
        return mOutRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Normalises the start angle into range: 450 becomes 90 and -90 becomes 270, while exactly
        // 360 is left as is.
        if (this.mDrawStartAngle > 360.0F) {
            this.mDrawStartAngle %= 360.0F;
        }

        if (this.mDrawStartAngle < 0.0F) {
            this.mDrawStartAngle = 360.0F - Math.abs(this.mDrawStartAngle % 360.0F);
        }

        // Moves the origin to the ring centre so that every path and rectangle can use coordinates
        // centred on zero.
        canvas.translate((float) this.centerX, this.mOutRadius + (float) this.getPaddingTop());
        canvas.save();
        drawPieChart(canvas);
        drawText(canvas);
        canvas.restore();
    }


    public void onItemSelected(int adapterIndex) {
        // A one-slice chart never rotates because there is no other slice to bring to the bottom.
        if (mDatas == null ||
                adapterIndex < 0 ||
                adapterIndex > mDatas.size() ||
                mDatas.size() == 1) {
            return;
        }
        float startAngle = mDrawStartAngle;
        for (int i = 0; i < mDatas.size(); i++) {
            float sweepAngle = mDatas.get(i).getSweepAngle();

            if (i == adapterIndex) {
                // Middle of slice i, measured the same way as the hit test in onTouchEvent: its
                // start plus one gap plus half its sweep.
                float middleAngle = startAngle + mDivideAngle + sweepAngle - sweepAngle / 2.f;
                // Shifts the start so this middle lands at 90 degrees, the bottom of the view. For
                // example, with start 270, a gap of 2 and sweeps 100 and 100, index 1 has its
                // middle at 424, so the start becomes -64, which onDraw turns into 296.
                mDrawStartAngle += 90 - middleAngle;
                mSelectedIndex = i;
                invalidate();
                return;
            }
            startAngle += mDivideAngle + sweepAngle;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mOutRadius = getOutRadius();
        mArcThickness = getArcThickness();
        mDivideThickness = getDivideThickness();
        // The requested measure specs are overridden: the view is always the ring diameter plus
        // padding on each axis.
        int mWidth = (int) (mOutRadius * 2 + getPaddingLeft() + getPaddingRight());
        int mHeight = (int) (mOutRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {

        super.onSizeChanged(w, h, oldW, oldH);
        this.centerX = (w + this.getPaddingLeft() - this.getPaddingRight()) / 2;
        this.centerY = (h + this.getPaddingTop() - this.getPaddingBottom()) / 2;

        // The rectangles surround the origin because onDraw has already moved the canvas to the
        // centre; they use the radii that calc derived before this layout.
        mOutRectF = new RectF(-mOutRadius, -mOutRadius, mOutRadius, mOutRadius);
        mInRectF = new RectF(-mInRadius, -mInRadius, mInRadius, mInRadius);
        float rectOffset = (mOutRadius + mInRadius) / 2;
        mZeroPieRectF = new RectF(-rectOffset, -rectOffset, rectOffset, rectOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDatas == null || mDatas.isEmpty() || !mClickable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Touches are tested in view coordinates against centerX and centerY; only points strictly
        // inside the band between the two radii select a slice.
        double distance = Math.sqrt(Math.pow(x - this.centerX, 2) + Math.pow(y - this.centerY, 2));
        if (distance <= mInRadius || distance >= mOutRadius) {
            return super.onTouchEvent(event);
        }

        if (mDatas.size() == 1) {
            mSelectedIndex = 0;
            return super.onTouchEvent(event);
        }

        // atan2 returns -180 to 180 with y growing downward, and points above the centre are
        // shifted by 360 to give a 0 to 360 clockwise angle; a point straight above the centre
        // gives -90, which becomes 270.
        double clickS = y < centerY ? 180 + Math.atan2(y - centerY, x - centerX) * (180 / Math.PI) + 180 : Math.atan2(y - centerY, x - centerX) * (180 / Math.PI);

        float startAngle = mDrawStartAngle;
        for (int i = 0; i < mDatas.size(); i++) {
            float sweepAngle = mDatas.get(i).getSweepAngle();

            boolean inSweep;
            float middleAngle = startAngle + mDivideAngle + sweepAngle - sweepAngle / 2.f;
            // For a slice that crosses 0 degrees, such as start 300, gap 2 and sweep 100 ending at
            // 402, a touch hits when the angle is above 302 or below 42.
            if (startAngle + mDivideAngle + sweepAngle > 360) {
                if ((clickS > startAngle + mDivideAngle && clickS < 360) || (clickS >= 0 && clickS < ((startAngle + mDivideAngle + sweepAngle) % 360))) {
                    inSweep = true;
                } else {
                    inSweep = false;
                }
            } else {
                inSweep = clickS > startAngle + mDivideAngle && clickS < startAngle + mDivideAngle + sweepAngle;
            }
            if (inSweep) {
                mSelectedIndex = i;

                mDrawStartAngle += 90 - middleAngle;
                invalidate();
                break;
            }
            startAngle += mDivideAngle + sweepAngle;

        }
        // After a hit, the default handling still runs, so click listeners registered through View
        // still fire.
        return super.onTouchEvent(event);

    }

    public void setCenterText(String centerText) {
        this.mCenterText = centerText;
    }

    @Override
    public void setClickable(boolean isClickable) {
        this.mClickable = isClickable;
    }

    /**
     * Replaces the palette and the context used to resolve colours and theme names; both take
     * effect on the next draw.
     */
    public void setColors(int[] colors, Context context) {
        this.mColors = colors;
        this.context = context;
        invalidate();
    }

    /**
     * The given list becomes the chart data as it stands, and the reveal animation restarts from
     * 0.
     */
    public void setData(ArrayList<PieChartBean> mDatas) {
        this.mDatas = mDatas;
        invalidate();
        initAnimator(0.0f);
    }

    public void setDivideAngle(float dividerSize) {
        // This sets the gap angle directly; a later setOuterRadius recomputes it from the divider
        // thickness.
        this.mDivideAngle = dividerSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOuterRadius(DonutSize outerRadius) {
        // DonutSize supplies the radius, arc thickness and divider thickness together, so calc can
        // derive the inner geometry from a consistent set.
        this.mOutRadius = outerRadius.getSize();
        this.mArcThickness = outerRadius.getArc();
        this.mDivideThickness = outerRadius.getDivide();
        calc();
    }

    protected int sp2px(float spVal) {
        // Same rounding as dp2px but uses scaledDensity, so the size follows the user's font
        // scale.
        return (int) (spVal * this.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
