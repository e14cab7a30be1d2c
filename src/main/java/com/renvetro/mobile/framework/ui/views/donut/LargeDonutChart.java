/*
 * Draws a segmented ring from a list of PieChartBean entries on its own canvas and stacks centred
 * child views (value text, title text, a pill and a shimmer placeholder) inside the ring. setData
 * stores the entries, picks a State and restarts a 0–360 reveal animation. onDraw lays the
 * segments out clockwise from mCurrentStartAngle with a gap of mDivideAngle between them. A tap
 * inside the ring band, or setSelectedIndex, selects one segment: the centre texts and pill are
 * refreshed, the listener is notified, and the ring rotates so that segment's middle sits at 90
 * degrees, which is straight down. mCurrentState controls segment alpha and thickness, which texts
 * are shown and where they sit. Radii and rects exist only after onSizeChanged, so
 * geometry-dependent work runs from there.
 */
package com.renvetro.mobile.framework.ui.views.donut;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R_2;
import com.renvetro.mobile.framework.ui.views.pill.PillView;
import com.renvetro.mobile.framework.ui.views.shimmer.SingleShimmerView;

import java.util.ArrayList;

/**
 * Extends RelativeLayout so the centre texts, pill and shimmer can be real child views placed by
 * layout rules, while the ring itself is painted in onDraw.
 */
public class LargeDonutChart extends RelativeLayout implements IDonutChart {
	
	private static final String TAG = "LargeDonutChart";
	//静止的时候，默认旋转角度
	private float mDefaultStartAngle;
	// 画笔
	private Paint mPiePaint;
	// 背景画笔
	private Paint mLoopPaint;
	// 扇形之间的分界线大小（以角度为单位）
	private float mDivideAngle;
	// 扇形之间的间隔在内圆上对应的补偿角度
	private float mInnerExtraSweepAngle;
	// 扇形之间的间隔在中圆上对应的补偿角度
	private float mMedialExtraSweepAngle;
	// 内圆半径/外圆半径
	private float mInOutRatio = .7f;
	/**
	 * Radius of the medial circle as a fraction of the outer radius. While one segment is
	 * selected, the other segments use this circle as their inner edge, so they form a narrower
	 * band (0.85R to R) than the selected one (0.7R to R).
	 */
	private float mMedialOutRatio = .85f;
	// 中心文字显示
	private int mTitleTextColor;
	/**
	 * Applied to the value TextView in updateText; mTitleTextColor goes to the title TextView.
	 */
	private int mValueTextColor;
	/**
	 * Used only for the percentage line that drawTextSelected paints on the canvas under the pill.
	 */
	private int mPercentageTextColor;
	// 当前扇形动画播放的角度
	private float mAnimatedValue;
	// 当前起始角度
	private float mCurrentStartAngle;
	// 当前选中的扇区
	private int mSelectedIndex = -1;
	// 扇形所在圆环宽度和中心点
	private int mWidth, mHeight, centerX, centerY;
	/**
	 * Set in onSizeChanged. mOutRadius is half the smaller padded side, and the other radii are
	 * fixed fractions of it.
	 */
	private float mOutRadius, mInRadius, mMedialRadius;
	/**
	 * All of these rects are centred on the origin, because onDraw translates the canvas to
	 * (centerX, centerY) before drawing.
	 */
	private RectF mOutRectF, mInRectF, mMedialRectF, mLoopRectF;
	/**
	 * Lies midway between the outer and inner radius, so a stroke of width (out - in) along it
	 * covers exactly the ring band. This is used for the single-entry and empty rings.
	 */
	private float mLoopRadius;
	/**
	 * Reused for every segment: it is filled, drawn, then reset before the next segment is built.
	 */
	private Path mPath;
	private Paint mTextPaint;
	private OnItemClickListener onItemClickListener;
	//当数据为空的时候的颜色
	private int mNotDataColor = Color.parseColor("#1A1A1A");
	// 设置是否可以点击
	private boolean mClickable = true;
	// 颜色数组
	private int[] mColors;
	/**
	 * Starts empty. setData replaces it with the caller's list, which may be null.
	 */
	private ArrayList<PieChartBean> mDatas = new ArrayList<>();
	private float mTitleTextSize;
	private float mValueTextSize;
	/**
	 * Vertical spacing between the centre blocks: title, value, pill and percentage line.
	 */
	private int mCenterItemPadding = dp2px(4);
	private TextView mTitleTextView;
	private TextView mValueTextView;
	/**
	 * Kept as fields so updateText can change bottomMargin and reapply them whenever the state or
	 * text changes.
	 */
	private RelativeLayout.LayoutParams mValueTextLayoutParams;
	private RelativeLayout.LayoutParams mTitleTextLayoutParams;
	private PillView mPillView;
	private int mPillBackgroundColor = Color.parseColor("#008A24");
	private RelativeLayout.LayoutParams mPillLayoutParams;
	private RelativeLayout.LayoutParams mShimmerlayoutParams;
	private float mPillTextSize;
	/**
	 * Held so a new rotation can cancel one that is still running.
	 */
	private ValueAnimator rotateAnim;
	/**
	 * Milliseconds per 180 degrees of rotation. With 400, a 90 degree turn takes 90 * 400 / 180 =
	 * 200 ms.
	 */
	private float rotateAnimSpeed = 400;
	/**
	 * Lower bound for the loops that shrink text one sp at a time.
	 */
	private int mMinimumTextSize = sp2px(11);
	/**
	 * Generated id so the title can be placed with ABOVE relative to the value view.
	 */
	private int mValueTextViewId = generateViewId();
	private SingleShimmerView mShimmerView;
	/**
	 * True from startUpdate until the next updatePill or updateText(). While true,
	 * drawTextSelected skips the percentage line.
	 */
	private boolean loading;
	/**
	 * Gate for showing the pill in the two selected states; updatePill and updateText() read it.
	 */
	private boolean mPillViewVisible;
	
	/**
	 * NO_INVEST is set for null or empty data. ALL_SELECTED is set by setData with entries.
	 * ONE_SELECTED is set by a tap or setSelectedIndex. NONE_SELECTED is reached only through
	 * setCurrentState.
	 */
	public enum State {
		ALL_SELECTED,
		ONE_SELECTED,
		NONE_SELECTED,
		NO_INVEST
	}
	
	private State mCurrentState = State.NO_INVEST;
	/**
	 * Set when the finger drifts more than 20 px from the down point, which turns the gesture into
	 * a non-tap.
	 */
	private boolean isMove;
	/**
	 * Per-state centre texts. updateText() chooses which pair is shown from mCurrentState.
	 */
	private String mAllSelectedValueText = "";
	private String mNoInvestValueText = "S$ 0.00";
	private String mNoInvestTitleText = "No Investments";
	private String mNoSelectedTitleText = "No Selected";
	private String mPillLeftText = "0.0%";
	private String mPillRightText = "";
	private String mAllSelectedTitleText = "";
	private String mPercentageSuffix = " of portfolio";
	private OnDropdownClickListener onDropdownClickListener;
	
	public LargeDonutChart(Context context) {
		this(context, null);
	}
	
	public LargeDonutChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * initAttrs must run first because init and initViews read the sizes it loads.
	 * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default.
	 */
	public LargeDonutChart(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setWillNotDraw(false);
		setClipChildren(false);
		setClipToPadding(false);
		initAttrs(context, attrs);
		init();
		initViews();
	}
	
	/**
	 * 声明时候的参数
	 *
	 * @param context
	 * @param attrs
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		// Every attribute falls back to the literal default given beside it when the layout does
		// not set it.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.LargeDonutChart);
		// 土司块之间的间距
		mDivideAngle = typedArray.getDimension(R_2.styleable.LargeDonutChart_dc_divider_angle, 1.0f);
		// Canvas angles start at 3 o'clock and grow clockwise, so the default of 180 starts the
		// first segment at 9 o'clock.
		mDefaultStartAngle = typedArray.getFloat(R_2.styleable.LargeDonutChart_dc_start_angle, 180);
		mInOutRatio = typedArray.getFloat(R_2.styleable.LargeDonutChart_dc_in_out_ratio, 0.7f);
		mMedialOutRatio = typedArray.getFloat(R_2.styleable.LargeDonutChart_dc_medial_out_ratio, 0.85f);
		mTitleTextColor = typedArray.getColor(R_2.styleable.LargeDonutChart_dc_title_textcolor, Color.parseColor("#FFFFFF"));
		mValueTextColor = typedArray.getColor(R_2.styleable.LargeDonutChart_dc_value_textcolor, Color.parseColor("#FFFFFF"));
		mPercentageTextColor = typedArray.getColor(R_2.styleable.LargeDonutChart_dc_percentage_textcolor, Color.parseColor("#AAFFFFFF"));
		mTitleTextSize = typedArray.getDimension(R_2.styleable.LargeDonutChart_dc_title_textsize, sp2px(16));
		mValueTextSize = typedArray.getDimension(R_2.styleable.LargeDonutChart_dc_value_textsize, sp2px(18));
		mPillTextSize = typedArray.getDimension(R_2.styleable.LargeDonutChart_dc_button_textsize, sp2px(14));
		rotateAnimSpeed = typedArray.getDimension(R_2.styleable.LargeDonutChart_dc_animator_speed, 400);
		typedArray.recycle();
		// Normalised once here; mCurrentStartAngle starts equal to it and is changed afterwards
		// only by rotation.
		mDefaultStartAngle = calcStartAngle(mDefaultStartAngle);
		mCurrentStartAngle = mDefaultStartAngle;
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 4 dp at density 2.625
	 * gives 10.5 + 0.5, which becomes 11.
	 */
	protected int dp2px(float dp) {
		return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
	
	protected int sp2px(float sp) {
		return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
	
	private void init() {
		mPiePaint = new Paint();
		mPiePaint.setStyle(Paint.Style.FILL);
		mPiePaint.setAntiAlias(true);
		mLoopPaint = new Paint();
		mLoopPaint.setStyle(Paint.Style.STROKE);
		mLoopPaint.setAntiAlias(true);
		mPath = new Path();
		mTextPaint = new Paint();
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// mDatas is still the initial empty list here, so the reveal animator starts at
		// construction and sweeps the empty placeholder ring.
		if (mDatas == null || mDatas.size() == 0) {
			initAnimator();
		}
	}
	
	/**
	 * The value, pill and shimmer views are all bottom-aligned and horizontally centred. Their
	 * bottomMargin, set later from the view height, lifts each one to its spot around the centre.
	 */
	private void initViews() {
		mTitleTextView = new TextView(getContext());
		mValueTextView = new TextView(getContext());
		mValueTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mValueTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mValueTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		// The id must be set before the title rule that refers to it takes effect during layout.
		mValueTextView.setId(mValueTextViewId);
		mValueTextView.setMaxLines(1);
		mValueTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
		mValueTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		addView(mValueTextView, mValueTextLayoutParams);
		
		mTitleTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mTitleTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTitleTextLayoutParams.addRule(RelativeLayout.ABOVE, mValueTextViewId);
		
		// The title may wrap to two lines and ends with an ellipsis; the value is limited to one
		// line.
		mTitleTextView.setMaxLines(2);
		mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		mTitleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
		mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		addView(mTitleTextView, mTitleTextLayoutParams);
		
		mPillView = new PillView(getContext());
		mPillLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPillLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mPillLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mPillView.setTextSize(mPillTextSize);
		addView(mPillView, mPillLayoutParams);
		// Clicks on the pill are forwarded to onDropdownClickListener when one is set.
		mPillView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDropdownClickListener != null) {
					onDropdownClickListener.onDropdownClick(v);
				}
			}
		});
		mPillView.setBackgroundColor(mPillBackgroundColor);
		
		
		// Placeholder shown by startUpdate in place of the texts and pill while loading.
		mShimmerView = new SingleShimmerView(getContext());
		mShimmerlayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mShimmerlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mShimmerlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(mShimmerView, mShimmerlayoutParams);
	}
	
	private void initAnimator() {

		// The animated value is the angle, from 0 to 360, up to which drawPieChart paints the
		// ring. A full reveal takes 1.5 s at constant speed.
		ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
		animator.setDuration(1500);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame stores the new sweep limit and requests a redraw.
				mAnimatedValue = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();

	}
	
	/**
	 * 计算起始角度
	 */
	private float calcStartAngle(float angle) {
		// Values above 360 wrap down and negative values are moved into range. For example, 450
		// becomes 90, 720 becomes 0, -30 becomes 330 and -360 becomes 360. An input of exactly 360
		// is returned unchanged.
		if (angle > 360) {
			angle = angle % 360f;
		}
		if (angle < 0) {
			angle = 360f - Math.abs(angle % 360);
		}
		return angle;
	}
	
	/**
	 * 计算弦长、间隔对应的内圆角度和中圆角度
	 */
	private void calc() {
		// 弦长
		float extraHalfSize = (float) (mOutRadius * Math.sin(mDivideAngle / 2f * Math.PI / 180));
		// 分界线对应的外圆半径——内圆角度
		mInnerExtraSweepAngle = (float) (Math.asin(extraHalfSize / mInRadius) * 180 / Math.PI) - mDivideAngle / 2f;
		// A gap of mDivideAngle degrees on the outer circle has half-width R·sin(d/2). The angle
		// that spans the same half-width on a smaller circle r is asin(half/r), and the extra over
		// d/2 is kept. For example, R=100 and d=2 give 1.745; on r=70 that spans 1.43 degrees, so
		// the extra is 0.43 degrees. Trimming inner edges by this extra keeps each gap the same
		// width along its length. It requires half ≤ r.
		mMedialExtraSweepAngle = (float) (Math.asin(extraHalfSize / mMedialRadius) * 180 / Math.PI) - mDivideAngle / 2f;
	}
	
	/**
	 * 绘制PieChart
	 */
	private void drawPieChart(Canvas canvas) {
		// With no data, the placeholder colour is drawn as one stroked arc, limited by the reveal
		// animation, and the state is forced to NO_INVEST.
		if (mDatas == null || mDatas.size() == 0) {
			mCurrentState = State.NO_INVEST;
			mLoopPaint.setColor(mNotDataColor);
			mLoopPaint.setStrokeWidth(mOutRadius - mInRadius);
			canvas.drawArc(mLoopRectF, mCurrentStartAngle, mAnimatedValue, false, mLoopPaint);
			return;
		}
		//初始化颜色数组
		if (mColors == null || mColors.length < mDatas.size()) {
			// Colours are derived here while mColors is null or shorter than mDatas. mColors must
			// hold at least as many entries as mDatas.
			int themeDonutColorArray = getResId(R_2.attr.donutColorArray, R_2.array.blue);
			// The theme's donutColorArray attribute supplies the base colours, falling back to the
			// blue array; PaletteUtil expands them to one colour per entry.
			mColors = PaletteUtil.getGradientList(mDatas.size(), getResources().getIntArray(themeDonutColorArray));
		}
		
		// 只有一个数据的时候
		if (mDatas.size() == 1 && mColors[0] != 0) {
			// A single entry is drawn as one continuous stroked arc with no gaps, limited by the
			// reveal animation.
			mLoopPaint.setColor(mColors[0]);
			mLoopPaint.setStrokeWidth(mOutRadius - mInRadius);
			canvas.drawArc(mLoopRectF, mCurrentStartAngle, mAnimatedValue, false, mLoopPaint);
			return;
		}
		//多数据的时候，首先确定已经显示的扇形的宽度
		float dataAngle = 0;
		boolean lastFlag = false;
		// dataAngle is the total sweep of the earlier segments plus one divider per segment. Each
		// segment's path starts at mCurrentStartAngle + d/2 + dataAngle.
		for (int i = 0; i < mDatas.size(); i++) {
			PieChartBean entry = mDatas.get(i);
			float percentage = entry.getSweepAngle();
			float drawValue = percentage;
			//动画：只绘制到当前动画播放的角度
			if ((dataAngle + percentage > mAnimatedValue)) {
				// The segment that crosses the reveal angle is clipped and ends the loop. For
				// example, with sweeps 120 and 240, d=1 and an animated value of 200, the first
				// segment is full, dataAngle becomes 121, and the second segment is drawn with
				// sweep 79.
				drawValue = mAnimatedValue - dataAngle;
				lastFlag = true;
			}
			mPiePaint.setColor(mColors[i]);
			// The alpha is reset each time because the same paint was dimmed for the previous
			// segment.
			mPiePaint.setAlpha(255);
			canvas.save();
			// When one segment is selected, every other segment is dimmed to alpha 96 and drawn on
			// the thinner medial band.
			if (mSelectedIndex != -1 && i != mSelectedIndex) {
				mPiePaint.setAlpha(96);
				// If the segment is narrower than the inner trim angle, the trimmed inner arc
				// would have a negative sweep. The three-argument path is used instead, and it
				// takes the full percentage rather than the animated drawValue.
				if (percentage < mMedialExtraSweepAngle) {
					createPath(percentage, dataAngle, mMedialRadius);
				} else {
					//绘制路径
					createPath(dataAngle, drawValue, mMedialRadius, mMedialExtraSweepAngle, mMedialRectF);
				}
			} else {
				// With nothing selected, every segment is dimmed. In the ALL and ONE states, the
				// selected or full band stays opaque.
				if (mCurrentState == State.NONE_SELECTED) {
					mPiePaint.setAlpha(96);
				}
				if (mCurrentState == State.ALL_SELECTED || mCurrentState == State.ONE_SELECTED) {
					mPiePaint.setAlpha(255);
				}
				if (percentage < mInnerExtraSweepAngle) {
					createPath(percentage, dataAngle, mInRadius);
				} else {
					//绘制路径
					createPath(dataAngle, drawValue, mInRadius, mInnerExtraSweepAngle, mInRectF);
				}
			}
			canvas.drawPath(mPath, mPiePaint);
			canvas.restore();
			mPath.reset();
			if (lastFlag) {
				break;
			}
			// Advances by the drawn sweep plus one divider, so the next segment begins after the
			// gap.
			dataAngle += drawValue + mDivideAngle;
		}
	}
	
	/**
	 * Resolves a theme attribute to a resource id, returning defalutValue when the theme does not
	 * define it.
	 */
	private int getResId(int attr, int defalutValue) {
		int[] attrs = {attr};
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
		int attrId = typedArray.getResourceId(0, defalutValue);
		typedArray.recycle();
		return attrId;
	}
	
	/**
	 * 创建路径
	 *
	 * @param dataAngle 数据以及之前的扇形总角度、
	 * @param drawValue 当前这个扇形的角度
	 */
	private void createPath(float dataAngle, float drawValue, float inradius, float innerAngle, RectF innerRect) {
		// Builds one closed-looking band relative to the origin. It starts on the inner circle,
		// shifted in by innerAngle, goes straight out to the outer start, runs clockwise along the
		// outer arc for drawValue, goes straight back in to the inner end less innerAngle, then
		// follows the inner arc backwards. Filling closes the last gap to the first point.
		float linageSin = (float) Math.sin((mCurrentStartAngle + mDivideAngle / 2 + dataAngle + innerAngle) * Math.PI / 180);
		float linageCos = (float) Math.cos((mCurrentStartAngle + mDivideAngle / 2 + dataAngle + innerAngle) * Math.PI / 180);
		mPath.moveTo(inradius * linageCos, inradius * linageSin);
		float startLinageSin = (float) Math.sin((mCurrentStartAngle + mDivideAngle / 2 + dataAngle) * Math.PI / 180);
		float startLinageCos = (float) Math.cos((mCurrentStartAngle + mDivideAngle / 2 + dataAngle) * Math.PI / 180);
		mPath.lineTo(mOutRadius * startLinageCos, mOutRadius * startLinageSin);
		mPath.arcTo(mOutRectF, mCurrentStartAngle + mDivideAngle / 2 + dataAngle, drawValue);
		float endLinageSin = (float) Math.sin((mCurrentStartAngle + mDivideAngle / 2 + dataAngle + drawValue - innerAngle) * Math.PI / 180);
		float endLinageCos = (float) Math.cos((mCurrentStartAngle + mDivideAngle / 2 + dataAngle + drawValue - innerAngle) * Math.PI / 180);
		mPath.lineTo(inradius * endLinageCos, inradius * endLinageSin);
		// A negative sweep runs the inner arc counter-clockwise, back toward the starting point.
		mPath.arcTo(innerRect, mCurrentStartAngle + mDivideAngle / 2 + dataAngle + drawValue - innerAngle, -(drawValue - innerAngle));
	}
	
	/**
	 * Used for very narrow segments. It picks one point on the inner radius at the segment's end
	 * angle, draws a line from it to the outer start, follows the outer arc, then returns to the
	 * same point, giving a wedge with no inner arc.
	 */
	private void createPath(float drawValue, float dataAngle, float inRadius) {
		float linageSin = (float) Math.sin((mCurrentStartAngle + mDivideAngle / 2 + drawValue + dataAngle) * Math.PI / 180);
		float linageCos = (float) Math.cos((mCurrentStartAngle + mDivideAngle / 2 + drawValue + dataAngle) * Math.PI / 180);
		mPath.moveTo(inRadius * linageCos, inRadius * linageSin);
		float startLinageSin = (float) Math.sin((mCurrentStartAngle + mDivideAngle / 2 + dataAngle) * Math.PI / 180);
		float startLinageCos = (float) Math.cos((mCurrentStartAngle + mDivideAngle / 2 + dataAngle) * Math.PI / 180);
		mPath.lineTo(mOutRadius * startLinageCos, mOutRadius * startLinageSin);
		mPath.arcTo(mOutRectF, mCurrentStartAngle + mDivideAngle / 2 + dataAngle, drawValue);
		mPath.lineTo(inRadius * linageCos, inRadius * linageSin);
	}
	
	/**
	 * 绘制中心区域显示的文字等
	 */
	private void drawText(Canvas canvas) {
		// Only the selected states paint extra canvas text; every other state relies on the child
		// TextViews alone.
		switch (mCurrentState) {
			case ALL_SELECTED:
			case ONE_SELECTED:
				drawTextSelected(canvas);
				break;
		}
	}
	
	private void drawTextSelected(Canvas canvas) {
		// Nothing is painted with no selection or while the shimmer is showing.
		if (mSelectedIndex == -1 || loading) {
			return;
		} else {
			mTextPaint.setColor(mPercentageTextColor);
			mTextPaint.setFakeBoldText(false);
			mTextPaint.setTextSize(mTitleTextSize);
			// The top metric is negative, so subtracting it moves the baseline down. For example,
			// a pill height of 40, padding of 8 and top of -30 give a baseline 86 px below the
			// centre, under the pill.
			float baseLineY = mTextPaint.getFontMetrics().top;
			float bottomY = mPillView.getPillHeight() + mCenterItemPadding * 2 - baseLineY;
			PieChartBean pieChartBean = mDatas.get(mSelectedIndex);
			String s = pieChartBean.getPercentageValue() + mPercentageSuffix;
			//适配文字大小
			float textSize = mTitleTextSize;
			float textSuffixSize = mTextPaint.measureText(s);
			// √2·r is the side of the square inscribed in the inner circle, and it serves as the
			// width limit. The loop shrinks the text 1 sp per step until it fits or reaches
			// mMinimumTextSize.
			while (textSuffixSize > Math.sqrt(2) * mInRadius && textSize > mMinimumTextSize) {
				textSize = textSize - sp2px(1);
				mTextPaint.setTextSize(textSize);
				textSuffixSize = mTextPaint.measureText(mPillLeftText) + mTextPaint.measureText(s);
			}
			//保持文字大小不变，缩短文字，省略号
			mTextPaint.setTextSize(textSize);
			// If the text is still too wide at the minimum size, breakText counts how many
			// characters fit in the limit. The last three of those are replaced with "...".
			if (mTextPaint.measureText(s) > Math.sqrt(2) * mInRadius) {
				int count = mTextPaint.breakText(s, 0, s.length(), true, (float) (Math.sqrt(2) * mInRadius), null);
				s = s.substring(0, count - 3) + "...";
			}
			// With centre alignment, x=0 centres the text on the ring's centre.
			canvas.drawText(s, 0, bottomY, mTextPaint);
		}
	}
	
	/**
	 * 更新中心数据
	 *
	 * @param value
	 * @param title
	 */
	public void updateText(String value, String title) {
		// A null value is shown as an empty string. Both views are made visible, which also undoes
		// startUpdate.
		String showText = value == null ? "" : value;
		String text = title;
		View tv = mTitleTextView;
		tv.setVisibility(View.VISIBLE);
		mValueTextView.setVisibility(View.VISIBLE);
		float textSize = mValueTextSize;
		
		// Measuring with the TextView's own paint keeps the measurements consistent with how the
		// view renders.
		TextPaint textPaint = mValueTextView.getPaint();
		textPaint.setTextSize(mValueTextSize);
		float textWidth = textPaint.measureText(showText);
		int maxWidth = getMaxWidth(mInRadius, textPaint, true);
		boolean singleLine = true;
		// The value is tried on one line at the chord width for one line height. If it is too
		// wide, two lines are tried at the narrower two-line chord. If it is wider than twice
		// that, the size drops by 1 sp and the test repeats. The loop stops at mMinimumTextSize.
		while (textSize > mMinimumTextSize) {
			//先一行显示试验下能否放下
			if (textWidth > maxWidth) {
				singleLine = false;
				// 两行显示
				maxWidth = getMaxWidth(mInRadius, textPaint, false);
				if (textWidth > maxWidth * 2) {
					textSize = textSize - sp2px(1);
					textPaint.setTextSize(textSize);
					textWidth = textPaint.measureText(showText);
					maxWidth = getMaxWidth(mInRadius, textPaint, true);
					continue;
				}
			} else {
				singleLine = true;
			}
			break;
		}
		// Line height at the final size. It is used below to offset the value block from the
		// centre.
		float heightOfSingleLine = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
		mValueTextView.setMaxWidth(maxWidth);
		mValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mValueTextView.setTextColor(mValueTextColor);
		mValueTextView.setText(showText);
		
		mTitleTextView.setMaxWidth((int) (Math.sqrt(2) * mInRadius));
		mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
		mTitleTextView.setTextColor(mTitleTextColor);
		mTitleTextView.setText(text);
		
		//适配文字大小
		textPaint = mTitleTextView.getPaint();
		float textWidth2 = textPaint.measureText(text);
		float textSize2 = mTitleTextSize;
		int maxWidth2 = (int) (Math.sqrt(2) * mInRadius);
		// The title shrinks only while it is wider than both the square width and two two-line
		// chords. Otherwise its two-line ellipsis handles any overflow.
		while (textSize2 > mMinimumTextSize) {
			if (textWidth2 > maxWidth2 && textWidth2 > getMaxWidth(mInRadius, textPaint, false) * 2) {
				textSize2 = textSize2 - sp2px(1);
				textPaint.setTextSize(textSize2);
				textWidth2 = textPaint.measureText(text);
				maxWidth2 = getMaxWidth(mInRadius, textPaint, true);
				continue;
			}
			break;
		}
		mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		//根据展示的文字行数，调整整个文字区域的位置
		
		switch (mCurrentState) {
			// The margin is measured within the padded area, so the value block's top edge sits at
			// about the vertical centre. The title ends 2 × padding above it.
			case NO_INVEST:
			case NONE_SELECTED:
				if (singleLine) {
					mValueTextLayoutParams.bottomMargin = (int) ((mHeight - getPaddingTop() - getPaddingBottom()) / 2 - heightOfSingleLine);
				} else {
					mValueTextLayoutParams.bottomMargin = (int) ((mHeight - getPaddingTop() - getPaddingBottom()) / 2 - heightOfSingleLine * 2 - mCenterItemPadding);
				}
				mValueTextView.setLayoutParams(mValueTextLayoutParams);
				mTitleTextLayoutParams.bottomMargin = mCenterItemPadding * 2;
				mTitleTextView.setLayoutParams(mTitleTextLayoutParams);
				break;
			// The value's bottom edge sits one padding above the centre, or exactly at the centre
			// for two lines. This leaves the lower half for the pill and the percentage line.
			case ALL_SELECTED:
			case ONE_SELECTED:
				if (singleLine) {
					mValueTextLayoutParams.bottomMargin = (int) ((mHeight - getPaddingTop() - getPaddingBottom()) / 2) + mCenterItemPadding;
				} else {
					mValueTextLayoutParams.bottomMargin = (int) ((mHeight - getPaddingTop() - getPaddingBottom()) / 2);
				}
				mValueTextView.setLayoutParams(mValueTextLayoutParams);
				mTitleTextLayoutParams.bottomMargin = singleLine ? mCenterItemPadding : 0;
				mTitleTextView.setLayoutParams(mTitleTextLayoutParams);
				break;
		}
	}
	
	//按照最长宽度，字的大小，内容，分一行
	private int getMaxWidth(float height, Paint paint, boolean singleLine) {
		// If text extends from the centre out to distance a, the narrowest chord it must fit in
		// lies at distance a: 2·√(b² − a²). For example, b=70 and a=20 give 134. If a exceeds b,
		// the square root is NaN and the cast returns 0.
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float a = 0;
		if (singleLine) {
			a = fontMetrics.bottom - fontMetrics.top;
		} else {
			a = (fontMetrics.bottom - fontMetrics.top) * 2;
		}
		float b = height;
		double c = Math.sqrt(b * b - a * a); // 根号下b平方减去a平方
		double d = c * 2; // 那个最长矩形实际宽度
		return (int) d;
	}
	
	/**
	 * 每次布局的改变就会调用这个方法  尽量不要再这个方法中写逻辑操作
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A title that was measured before the size change is asked to re-measure against the new
		// margins.
		super.onLayout(changed, l, t, r, b);
		// 告知自己的子视图去重新刷新下
		if (changed) {
			// 重新刷新状态
			mTitleTextView.requestLayout();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Defaults to 150 dp; resolveSize keeps an exact size or caps the default by an at-most
		// limit.
		int viewSize = dp2px(150);
		int width = resolveSize(viewSize, widthMeasureSpec);
		int height = resolveSize(viewSize, heightMeasureSpec);
		setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), width),
				Math.max(getSuggestedMinimumHeight(), height));
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.mWidth = w;
		this.mHeight = h;
		// Truncated to a whole pixel. For example, a 300×300 view with 10 px padding gives R=140,
		// a centre at 150, an inner radius of 98, a medial radius of 119 and a loop radius of 119.
		mOutRadius = (int) (Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) * 1.0f / 2);
		centerX = (w + getPaddingLeft() - getPaddingRight()) / 2;
		centerY = (h + getPaddingTop() - getPaddingBottom()) / 2;
		// 外圆 矩形
		mOutRectF = new RectF(-mOutRadius, -mOutRadius, mOutRadius, mOutRadius);
		mInRadius = mOutRadius * mInOutRatio;
		// 内圆 矩形
		mInRectF = new RectF(-mInRadius, -mInRadius, mInRadius, mInRadius);
		mMedialRadius = mOutRadius * mMedialOutRatio;
		// 中圆 矩形
		mMedialRectF = new RectF(-mMedialRadius, -mMedialRadius, mMedialRadius, mMedialRadius);
		// 背景圆 矩形
		mLoopRadius = (mOutRadius + mInRadius) / 2f;
		mLoopRectF = new RectF(-mLoopRadius, -mLoopRadius, mLoopRadius, mLoopRadius);
		// The order matters: calc and updateText both need the radii that were just set, and
		// updateText also reads mHeight.
		calc();
		updateText();
		//骨架屏完全仿照中心文字调整适应
		float maxWidth = (float) (Math.sqrt(2) * mInRadius);
		mPillView.setMaxWidth(maxWidth);
		updatePill();
		// The shimmer is a box as wide as the inscribed square and mInRadius tall. Its
		// bottomMargin centres it vertically, spanning the centre ± r/2.
		mShimmerlayoutParams.height = (int) mInRadius;
		mShimmerlayoutParams.width = (int) maxWidth;
		mShimmerlayoutParams.bottomMargin = (int) ((mHeight - getPaddingTop() - getPaddingBottom()) / 2f - mInRadius / 2);
		mShimmerView.setLayoutParams(mShimmerlayoutParams);
	}
	
	/**
	 * Also ends the loading phase. The pill appears only in the selected states and only when
	 * mPillViewVisible is set; its top edge is placed one padding below the centre.
	 */
	private void updatePill() {
		mShimmerView.setVisibility(GONE);
		loading = false;
		switch (mCurrentState) {
			case NONE_SELECTED:
			case NO_INVEST:
				mPillView.setVisibility(GONE);
				break;
			case ALL_SELECTED:
			case ONE_SELECTED:
				if (!mPillViewVisible) {
					mPillView.setVisibility(GONE);
				} else {
					mPillView.setVisibility(VISIBLE);
				}
				mPillView.setText(mPillLeftText, mPillRightText);
				mPillLayoutParams.bottomMargin = (int) ((mHeight - getPaddingTop() - getPaddingBottom()) / 2f - mCenterItemPadding - mPillView.getPillHeight());
				mPillView.setLayoutParams(mPillLayoutParams);
				break;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The rotation animator can leave the angle outside 0–360, so it is normalised before
		// every frame. The touch code relies on that range.
		mCurrentStartAngle = calcStartAngle(mCurrentStartAngle);
		canvas.save();
		// From here on, every rect and path uses the ring's centre as its origin.
		canvas.translate(centerX, centerY);
		//绘制扇形区域
		drawPieChart(canvas);
		//绘制中心文字
		drawText(canvas);
		canvas.restore();
	}
	
	
	//此方法是触发点击的地方 0 按下 2 移动  1抬起
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no data or clicking disabled, the event goes to the default View handling.
		if (mDatas == null || mDatas.isEmpty() || !mClickable) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			// ACTION_DOWN: returning true is required so the view receives the matching move and
			// up events.
			case 0:
				isMove = false;
				downX = event.getX();
				downY = event.getY();
				return true;
			case 2:
				float moveX = event.getX();
				float moveY = event.getY();
				// A tap is cancelled once either axis drifts past 20 px.
				isMove = Math.abs(moveX - downX) > 20 || Math.abs(moveY - downY) > 20;
				break;
			case 1:
				if (isMove) {
					return super.onTouchEvent(event);
				}
				float centX = centerX;
				float centY = centerY;
				// The hit test uses the down position, not the up position, and accepts only taps
				// inside the band between the inner and outer radius.
				double distance = Math.sqrt(Math.pow(downX - centX, 2) + Math.pow(downY - centY, 2));
				if (distance > mInRadius && distance < mOutRadius) {
					if (mDatas.size() == 1) {
						// With one entry, the index is set directly, with no state change,
						// listener call or rotation.
						mSelectedIndex = 0;
						return super.onTouchEvent(event);
					}
					double startAngle = 0;
					// atan2 returns -180 to 180. Adding 360 in the upper half maps touches to the
					// canvas range of 0–360, clockwise from 3 o'clock. For example, a tap straight
					// above the centre gives -90, which becomes 270.
					if (downY < centerY) {
						startAngle = Math.atan2((downY - centerY), (downX - centerX)) * 180 / Math.PI + 360;
					} else {
						startAngle = Math.atan2((downY - centerY), (downX - centerX)) * 180 / Math.PI;
					}
					float currentStartAngle = mCurrentStartAngle;
					for (int i = 0; i < mDatas.size(); i++) {
						PieChartBean info = mDatas.get(i);
						float percentage = info.getSweepAngle();
						// currentStartAngle keeps accumulating, so a later segment's end can go
						// past 360. The branch below tests the wrapped part as two ranges.
						float nextDataAngle = currentStartAngle + mDivideAngle / 2 + percentage;
						float middleAngle = nextDataAngle - percentage / 2;
						if (nextDataAngle > 360) {
							//跨越0度的扇形
							if ((startAngle > mDivideAngle / 2 + currentStartAngle && startAngle < 360)
									|| (startAngle >= 0 && startAngle < nextDataAngle % 360)) {
								mSelectedIndex = i;
								mCurrentState = State.ONE_SELECTED;
								callOnItemClickListener(i);
								float startDraw = mCurrentStartAngle;
								// Rotating the ring by 90 - middle brings the segment's middle to
								// 90 degrees. For example, a middle of 30 gives a turn of +60.
								float endDraw = startDraw + 90 - middleAngle;
								// 旋转动画，让选中扇形的中间转到90度的位置
								rotateAnimator(startDraw, endDraw);
								break;
							}
						} else {
							if (startAngle > mDivideAngle / 2 + currentStartAngle && startAngle < nextDataAngle) {
								mSelectedIndex = i;
								mCurrentState = State.ONE_SELECTED;
								callOnItemClickListener(i);
								// 旋转动画，让选中扇形的中间转到90度的位置
								float startDraw = mCurrentStartAngle;
								float endDraw = startDraw + 90 - middleAngle;
								rotateAnimator(startDraw, endDraw);
								break;
							}
						}
						currentStartAngle += percentage + mDivideAngle;
					}
				}
				break;
		}
		return super.onTouchEvent(event);
	}
	
	float downX;
	float downY;
	
	/**
	 * Takes the short way round, so the turn is never more than 180 degrees. For example, going
	 * from 350 to -100 becomes 350 to 260, and going from 10 to 250 becomes 10 to -110.
	 */
	private void rotateAnimator(float startDraw, float endDraw) {
		while (Math.abs(startDraw - endDraw) > 180) {
			if (startDraw > endDraw) {
				if (endDraw < 0) {
					endDraw = calcStartAngle(endDraw);
				} else {
					endDraw = 360 + endDraw;
				}
			} else {
				endDraw = endDraw - 360;
			}
		}
		
		if (rotateAnim != null) {
			// Cancelled so two animators cannot both write mCurrentStartAngle.
			rotateAnim.cancel();
		}
		rotateAnim = ValueAnimator.ofFloat(startDraw, endDraw);
		int duration = (int) (Math.abs(startDraw - endDraw) * rotateAnimSpeed / 180f);
		rotateAnim.setDuration(duration);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The value may fall outside 0–360; onDraw normalises it.
				mCurrentStartAngle = (float) animation.getAnimatedValue();
				
				invalidate();
			}
		});
		rotateAnim.start();
	}
	
	@Override
	public void setClickable(boolean clickable) {
		// Only stores the flag that onTouchEvent checks.
		this.mClickable = clickable;
	}
	
	/**
	 * Keeps the list passed in, clears the selection, chooses NO_INVEST or ALL_SELECTED, refreshes
	 * the texts and pill, then replays the reveal sweep.
	 */
	public void setData(ArrayList<PieChartBean> datas) {
		this.mDatas = datas;
		mSelectedIndex = -1;
		if (datas == null || datas.isEmpty()) {
			mCurrentState = State.NO_INVEST;
			updateText(mNoInvestValueText, mNoInvestTitleText);
		} else {
			mCurrentState = State.ALL_SELECTED;
			updateText(mAllSelectedValueText, mAllSelectedTitleText);
		}
		updatePill();
		initAnimator();
	}
	
	/**
	 * Each text setter reapplies the texts of the current state through updateText().
	 */
	public void setAllSelectedTitleText(String s) {
		mAllSelectedTitleText = s;
		updateText();
		invalidate();
	}
	
	public void setAllSelectedValueText(String s) {
		mAllSelectedValueText = s;
		updateText();
		invalidate();
	}
	
	public void setNoInvestValueText(String s) {
		mNoInvestValueText = s;
		updateText();
		invalidate();
	}
	
	public void setNoInvestTitleText(String s) {
		mNoInvestTitleText = s;
		updateText();
		invalidate();
	}
	
	public void setNoSelectedTitleText(String s) {
		mNoSelectedTitleText = s;
		updateText();
		invalidate();
	}
	
	/**
	 * Re-applies the centre texts for the current state and hides the shimmer. ONE_SELECTED
	 * expects mSelectedIndex to point at an entry in mDatas.
	 */
	public void updateText() {
		mShimmerView.setVisibility(GONE);
		loading = false;
		switch (mCurrentState) {
			case NO_INVEST:
				updateText(mNoInvestValueText, mNoInvestTitleText);
				break;
			case NONE_SELECTED:
				updateText(mNoInvestValueText, mNoSelectedTitleText);
				mPillView.setVisibility(GONE);
				break;
			case ALL_SELECTED:
				updateText(mAllSelectedValueText, mAllSelectedTitleText);
				if (!mPillViewVisible) {
					mPillView.setVisibility(GONE);
				} else {
					mPillView.setVisibility(VISIBLE);
				}
				mPillView.setText(mPillLeftText, mPillRightText);
				break;
			case ONE_SELECTED:
				PieChartBean selectedChartBean = mDatas.get(mSelectedIndex);
				if (selectedChartBean != null) {
					updateText(selectedChartBean.getFormattedValue(), selectedChartBean.getPieDesc());
				}
				if (!mPillViewVisible) {
					mPillView.setVisibility(GONE);
				} else {
					mPillView.setVisibility(VISIBLE);
				}
				mPillView.setText(mPillLeftText, mPillRightText);
				break;
		}
	}
	
	public void setTitleTextColor(int color) {
		mTitleTextColor = color;
		updateText();
	}
	
	public void setValueTextColor(int color) {
		mValueTextColor = color;
		updateText();
	}
	
	/**
	 * The array is used only while it has at least as many colours as there are entries. Otherwise
	 * drawPieChart replaces it with a theme palette.
	 */
	public void setColors(int[] colors) {
		mColors = colors;
		invalidate();
	}
	
	/**
	 * The index is clamped to the list, so 7 with three entries becomes 2. The selected segment's
	 * middle is then found and rotated to 90 degrees, as a tap does.
	 */
	public void setSelectedIndex(int index) {
		if (mDatas == null) {
			return;
		}
		if (index < 0) {
			index = 0;
		}
		if (index > mDatas.size() - 1) {
			index = mDatas.size() - 1;
		}
		mCurrentState = State.ONE_SELECTED;
		if (mDatas.size() == 1) {
			mSelectedIndex = 0;
			callOnItemClickListener(0);
			return;
		}
		float startAngle = mCurrentStartAngle;
		for (int i = 0; i < mDatas.size(); i++) {
			PieChartBean info = mDatas.get(i);
			float percentage = info.getSweepAngle();
			if (i != index) {
				startAngle += percentage + mDivideAngle;
				continue;
			}
			float nextDataAngle = startAngle + mDivideAngle / 2 + percentage;
			// Moves from the segment's end angle back to its midpoint.
			nextDataAngle = nextDataAngle - percentage / 2;
			mSelectedIndex = i;
			callOnItemClickListener(i);
			float startDraw = mCurrentStartAngle;
			float endDraw = startDraw + 90 - nextDataAngle;
			// 旋转动画，让选中扇形的中间转到90度的位置
			rotateAnimator(startDraw, endDraw);
			break;
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public void setOnDropdownClickListener(OnDropdownClickListener onDropdownClickListener) {
		this.onDropdownClickListener = onDropdownClickListener;
	}
	
	/**
	 * Shows the entry's formatted value and description, refreshes the pill for the state, then
	 * notifies the listener with the index.
	 */
	private void callOnItemClickListener(int i) {
		PieChartBean entry = mDatas.get(i);
		if (entry != null) {
			updateText(entry.getFormattedValue(), entry.getPieDesc());
		}
		updatePill();
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(this, i);
		}
	}
	
	public void setPillBackgroundColor(int color) {
		mPillBackgroundColor = color;
		mPillView.setBackgroundColor(mPillBackgroundColor);
	}
	
	/**
	 * Hides the texts and pill behind the shimmer. The next updatePill or updateText() call undoes
	 * this.
	 */
	public void startUpdate() {
		mTitleTextView.setVisibility(GONE);
		mValueTextView.setVisibility(GONE);
		mPillView.setVisibility(GONE);
		mShimmerView.setVisibility(VISIBLE);
		loading = true;
		invalidate();
	}
	
	public void endUpdate() {
	
	}
	
	@Override
	public float getDividerAngle() {
		return mDivideAngle;
	}
	
	/**
	 * Null parts are stored as empty strings before the pill is refreshed.
	 */
	public void setPillText(String leftText, String rightText) {
		String right = rightText;
		String left = "";
		if (right == null) {
			right = "";
		}
		if (leftText == null) {
			left = "";
		} else {
			left = leftText;
		}
		
		this.mPillLeftText = left;
		this.mPillRightText = right;
		updatePill();
		invalidate();
	}
	
	/**
	 * 饼状图的监听接口
	 */
	public interface OnItemClickListener {
		
		/**
		 * @param index 第index块被选中
		 */
		void onItemClick(View view, int index);
	}
	
	public interface OnDropdownClickListener {
		
		/**
		 * @param view 被点击的视图
		 */
		void onDropdownClick(View view);
	}
	
	public PillView getPillView() {
		return mPillView;
	}
	
	/**
	 * The Boolean is unboxed on assignment, so the argument must be non-null. It takes effect at
	 * the next updatePill or updateText() call.
	 */
	public void setPillViewVisible(Boolean pillViewVisible) {
		this.mPillViewVisible = pillViewVisible;
	}
	
	/**
	 * The pill is updated first. NONE_SELECTED and ALL_SELECTED clear the selection and show their
	 * texts; ALL_SELECTED also rotates back to the default start angle. Other states only request
	 * a redraw.
	 */
	public void setCurrentState(State state) {
		this.mCurrentState = state;
		
		updatePill();
		if (mCurrentState == State.NONE_SELECTED) {
			mSelectedIndex = -1;
			updateText(mNoInvestValueText, mNoSelectedTitleText);
		}
		if (mCurrentState == State.ALL_SELECTED) {
			mSelectedIndex = -1;
			updateText(mAllSelectedValueText, mAllSelectedTitleText);
			// 旋转回默认起始角度
			float startDraw = mCurrentStartAngle;
			float endDraw = mDefaultStartAngle;
			rotateAnimator(startDraw, endDraw);
		} else {
			invalidate();
		}
	}
	
	public void setPercentageTextColor(int percentageTextColor) {
		this.mPercentageTextColor = percentageTextColor;
		invalidate();
	}
	
	/**
	 * The suffix is appended to the selected entry's percentage in drawTextSelected.
	 */
	public void setPercentageSuffix(String percentageSuffix) {
		this.mPercentageSuffix = percentageSuffix;
		invalidate();
		invalidate();
	}
	
}
