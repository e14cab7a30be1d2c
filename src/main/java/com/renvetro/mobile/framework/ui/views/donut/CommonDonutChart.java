/*
 * Draws a donut chart of filled slices separated by gaps of near-constant width, with text at the
 * centre. calc turns the sizes read from attributes into the inner radius and gap angles.
 * onSizeChanged places the arc rectangles around (0,0), and onDraw moves the origin to the circle
 * centre before drawing. setData stores the slices and starts a one-second animation that caps how
 * many degrees are filled on each frame. A touch in the ring, or a call to onItemSelected, finds a
 * slice by its angle and rotates the chart so that slice's middle points straight down.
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

import com.renvetro.mobile.framework.ui.R_2;

import java.util.ArrayList;

public class CommonDonutChart extends View implements IDonutChart
{

	private static final String	TAG						= "CommonDonutChart";

	/**
	 * 外半径
	 */
	private float						mOutRadius;
	// 内半径
	private float						mInRadius;

	/**
	 * 内圆弧的厚度
	 */
	private float						mArcThickness;

	/**
	 * 分割线的厚度
	 */
	private float						mDivideThickness;

	/**
	 * 扇形分类
	 */
	private ArrayList<PieChartBean>	mDatas	= new ArrayList<PieChartBean>();

	/**
	 * 画笔
	 */
	private Paint						mPiePaint;

	/**
	 * 开始绘制的角度
	 */
	private float						mDrawStartAngle;

	private RectF						mOutRectF;
	private RectF						mInRectF;
	private Path						mPath;
	private int							mSelectedIndex				= -1;
	private boolean					mClickable					= true;

	/**
	 * 两块形状的夹角
	 */
	private float						mDivideAngle;

	/**
	 * Degrees revealed by the entry animation, from 0 to 360; it stays 0 until an animator started
	 * by setData updates it.
	 */
	private float						mAnimatedValue;
	private OnItemClickListener	onItemClickListener;

	private int							centerX;
	private int[]						mColors;
	private Paint						mZeroPiePaint;
	private RectF						mZeroPieRectF;
	/**
	 * Angle trimmed from each end of a slice's inner arc, so the gap keeps about the divider width
	 * at the inner edge instead of narrowing toward the centre.
	 */
	private float						mInnerExtraSweepAngle;
	private String					mCenterText					= "";

	private Paint						mTextPaint;
	private float						mTextSize;
	private int							mCenterTextColor;
	private int							centerY;

	public CommonDonutChart(Context context)
	{
		this(context, null);
	}

	public CommonDonutChart(Context context, AttributeSet attrs)
	{

		this(context, attrs, 0);
	}

	public CommonDonutChart(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// initAttrs must run before init, because init copies the text colour and size read from
		// the attributes into mTextPaint.
		initAttrs(context, attrs);
		init();
	}

	/**
	 * 异面角 换算成内圆弧的角度
	 */
	private void calc()
	{
		// With the defaults at density 1 (outer 52, thickness 16, divider 2), the inner radius is
		// 36.
		mInRadius = mOutRadius - mArcThickness;
		// Gap angle is the divider width taken as an arc length on the outer circle, in degrees;
		// 180 * 2 / (52 * pi) is about 2.20.
		mDivideAngle = (float) (180 * mDivideThickness / (mOutRadius * Math.PI));
		// At radius 36 a half gap of 1 spans asin(1/36), about 1.59 degrees; minus the half gap
		// angle of 1.10, this leaves about 0.49 to trim from each end.
		mInnerExtraSweepAngle = (float) ((Math.asin((mDivideThickness / 2) / mInRadius)) * 180 / Math.PI) - mDivideAngle / 2;
	}

	private void drawPieChart(Canvas canvas)
	{

		if (mDatas.size() == 0)
			return;
		// Colours come from the theme's donutColorArray, or the blue array when it is unset, and
		// are kept once set; there must be one colour per slice, since each slice reads
		// mColors[i].
		if (mColors == null)
		{
			int resId = getResId(R_2.attr.donutColorArray, R_2.array.blue);
			mColors = PaletteUtil.getGradientList(mDatas.size(), getResources().getIntArray(resId));
		}

		float currAngle = 0;
		boolean allZero = true;
		boolean isFinished = false;
		for (int i = 0; i < mDatas.size(); i++)
		{
			PieChartBean pieChartBean = mDatas.get(i);
			mPiePaint.setColor(mColors[i]);

			float currentSweepAngle = pieChartBean.getSweepAngle();
			// Slices with zero or negative sweep get no space and no gap; allZero stays true only
			// when every slice is like that.
			if (allZero && currentSweepAngle > 0)
			{
				allZero = false;
			}
			if (currentSweepAngle <= 0)
			{
				continue;
			}
			// 每一块的弧的角度
			float drawnSweepAngle = currentSweepAngle;
			// Clip the slice at the animation angle and stop after it; e.g. with mAnimatedValue
			// 100, a slice from 80 to 150 draws only 20 degrees.
			if (currAngle + currentSweepAngle > mAnimatedValue)
			{
				drawnSweepAngle = mAnimatedValue - currAngle;
				isFinished = true;
			}
			// A lone slice keeps its whole inner arc; the field is overwritten, so later frames
			// also see 0.
			if (mDatas.size() == 1)
			{
				mInnerExtraSweepAngle = 0;
			}

			canvas.save();

			// A slice narrower than the trim has no room for an inner arc, so its path joins an
			// outer arc to a single inner point.
			if (currentSweepAngle < mInnerExtraSweepAngle)
			{
				float sin = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + currAngle + currentSweepAngle) * Math.PI / 180);
				float cos = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + currAngle + currentSweepAngle) * Math.PI / 180);
				// 在绘制一部分的时候
				mPath.moveTo(mInRadius * cos, mInRadius * sin);
				float outSin = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + currentSweepAngle) * Math.PI / 180);
				float outCos = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + currentSweepAngle) * Math.PI / 180);
				mPath.lineTo(mOutRadius * outCos, mOutRadius * outSin);

				mPath.arcTo(mOutRectF, mDrawStartAngle + mDivideAngle / 2 + currentSweepAngle, currentSweepAngle);
				mPath.lineTo(mInRadius * cos, mInRadius * sin);
			}
			else
			{
				// The path goes from the trimmed inner start out to the outer start, along the
				// outer arc, and in to the trimmed inner end. It then runs back along the inner
				// arc with a negative sweep that is 2 * mInnerExtraSweepAngle shorter.
				float sin = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + mInnerExtraSweepAngle + currAngle) * Math.PI / 180);
				float cos = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + mInnerExtraSweepAngle + currAngle) * Math.PI / 180);
				mPath.moveTo(mInRadius * cos, mInRadius * sin);
				sin = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + currAngle) * Math.PI / 180);
				cos = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + currAngle) * Math.PI / 180);
				mPath.lineTo(mOutRadius * cos, mOutRadius * sin);

				mPath.arcTo(mOutRectF, mDrawStartAngle + mDivideAngle / 2 + currAngle, drawnSweepAngle);

				sin = (float) Math.sin((mDrawStartAngle + mDivideAngle / 2 + currAngle + drawnSweepAngle - mInnerExtraSweepAngle) * Math.PI / 180);
				cos = (float) Math.cos((mDrawStartAngle + mDivideAngle / 2 + currAngle + drawnSweepAngle - mInnerExtraSweepAngle) * Math.PI / 180);
				mPath.lineTo(mInRadius * cos, mInRadius * sin);

				mPath.arcTo(mInRectF, mDrawStartAngle + mDivideAngle / 2 + currAngle + drawnSweepAngle - mInnerExtraSweepAngle, -drawnSweepAngle + mInnerExtraSweepAngle * 2);
			}

			canvas.drawPath(mPath, mPiePaint);
			canvas.restore();
			mPath.reset();
			if (isFinished)
			{
				break;
			}
			currAngle += drawnSweepAngle + mDivideAngle;

		}
		// If every slice is empty, one ring in the last colour grows with the animation; currAngle
		// is still 0 here.
		if (allZero)
		{
			mZeroPiePaint.setColor(mColors[mColors.length - 1]);
			mZeroPiePaint.setStrokeWidth(mOutRadius - mInRadius);
			canvas.drawArc(mZeroPieRectF, mDrawStartAngle + currAngle, mAnimatedValue, false, mZeroPiePaint);
		}
	}

	private void drawText(Canvas canvas)
	{
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Centres the text on y = 0, the circle centre: ascent is negative, so e.g. ascent -12 and
		// descent 3 give (3 + 12) / 2 - 3 = 4.5.
		float baseline = (fm.descent - fm.ascent) / 2 - fm.descent;
		canvas.drawText(mCenterText, 0, baseline, mTextPaint);
	}

	private int getResId(int attrId, int defValue)
	{
		int[] attrs = new int[] { attrId };
		TypedArray taArray = getContext().obtainStyledAttributes(attrs);
		int attrValue = taArray.getResourceId(0, defValue);
		taArray.recycle();
		return attrValue;
	}

	private void init()
	{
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
	
	private void initAnimator()
	{
		// Each call starts a new animator that moves mAnimatedValue linearly from 0 to 360 over
		// one second.
		ValueAnimator animator = ValueAnimator.ofFloat(0,360);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				mAnimatedValue =  (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	private void initAttrs(Context context, AttributeSet attrs)
	{
		TypedArray taArray = context.obtainStyledAttributes(attrs, R_2.styleable.CommonDonutChart);
		// Defaults are an outer radius of 52dp, a ring of 16dp, a divider of 2dp, a start at 180
		// degrees (left of centre), and black text at 13sp.
		mOutRadius = taArray.getDimension(R_2.styleable.CommonDonutChart_dc_out_radius, dp2px(52));
		mArcThickness = taArray.getDimension(R_2.styleable.CommonDonutChart_dc_arc_thickness, dp2px(16));
		mDivideThickness = taArray.getDimension(R_2.styleable.CommonDonutChart_dc_divider_thickness, dp2px(2));
		mDrawStartAngle = taArray.getFloat(R_2.styleable.CommonDonutChart_dc_start_angle, 180);
		mCenterTextColor = taArray.getColor(R_2.styleable.CommonDonutChart_dc_center_textcolor, 0xFF000000);
		mTextSize = taArray.getDimension(R_2.styleable.CommonDonutChart_dc_center_textsize, sp2px(13));
		taArray.recycle();
		calc();
	}

	/**
	 * dp to px
	 */
	protected int dp2px(float dpVal)
	{
		// Adding 0.5 before the int cast rounds to the nearest pixel: 2dp at density 2.75 is 5.5,
		// plus 0.5 gives 6.
		return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public float getDividerAngle()
	{
		return mDivideAngle;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The start angle is brought into 0 to 360: 450 becomes 90 and -90 becomes 270.
		if (mDrawStartAngle > 360)
		{
			mDrawStartAngle = mDrawStartAngle % 360;
		}
		if (mDrawStartAngle < 0)
		{
			mDrawStartAngle = 360 - Math.abs(mDrawStartAngle % 360);
		}

		// With the size set in onMeasure, mOutRadius + paddingTop equals centerY, so drawing and
		// touch hit-testing use the same centre.
		canvas.translate(centerX, mOutRadius + getPaddingTop());
		canvas.save();
		drawPieChart(canvas);

		drawText(canvas);
		canvas.restore();
	}

	/**
	 * 选择点击的项
	 */
	public void onItemSelected(int index)
	{
		if (mDatas == null || index < 0 || index > mDatas.size() || mDatas.size() == 1)
		{
			return;
		}

		float drawStartAngle = mDrawStartAngle;

		for (int i = 0; i < mDatas.size(); i++)
		{
			PieChartBean pieChartBean = mDatas.get(i);
			float currentSweepAngle = pieChartBean.getSweepAngle();

			if (i == index)
			{
				// Middle of slice i, measured as in onTouchEvent; moving the start by 90 - angle
				// puts it at 90 degrees. E.g. start 180, gap 2, first sweep 90 gives angle 227 and
				// a new start of 43.
				float angle = drawStartAngle + mDivideAngle + currentSweepAngle - currentSweepAngle / 2;
				mDrawStartAngle = mDrawStartAngle + (90 - angle);
				// 选中的下标
				mSelectedIndex = i;
				invalidate();
				return;
			}

			drawStartAngle += currentSweepAngle + mDivideAngle;

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The result of super is replaced, so the view always takes the circle's diameter plus
		// padding, whatever the parent allows.
		int w = (int) (mOutRadius * 2 + getPaddingLeft() + getPaddingRight());
		int h = (int) (mOutRadius * 2 + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = (w + getPaddingLeft() - getPaddingRight()) / 2;
		centerY = (h + getPaddingTop() - getPaddingBottom()) / 2;
		mOutRectF = new RectF(-mOutRadius, -mOutRadius, mOutRadius, mOutRadius);
		mInRectF = new RectF(-mInRadius, -mInRadius, mInRadius, mInRadius);
		float zeroRadius = (mOutRadius + mInRadius) / 2;
		mZeroPieRectF = new RectF(-zeroRadius, -zeroRadius, zeroRadius, zeroRadius);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mDatas == null || mDatas.isEmpty() || !mClickable)
		{
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();

		double d = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
		// Only touches strictly between the two radii select a slice; the rest go straight to the
		// default handling.
		if (d > mInRadius && d < mOutRadius)
		{
			if (mDatas.size() == 1)
			{
				mSelectedIndex = 0;
				return super.onTouchEvent(event);
			}

			double touchAngle;
			// atan2 gives -180 to 180 degrees; adding 360 above the centre maps angles into 0 to
			// 360, so a touch straight above gives -90, then 270.
			if (y < centerY)
			{
				touchAngle = Math.atan2(y - centerY, x - centerX) * 180 / Math.PI + 360;
			}
			else
			{
				touchAngle = Math.atan2(y - centerY, x - centerX) * 180 / Math.PI;
			}

			float drawStartAngle = mDrawStartAngle;

			for (int i = 0; i < mDatas.size(); i++)
			{
				PieChartBean pieChartBean = mDatas.get(i);
				float currentSweepAngle = pieChartBean.getSweepAngle();

				float endAngle = drawStartAngle + mDivideAngle + currentSweepAngle;
				float currentAngle = endAngle - currentSweepAngle / 2;
				boolean isFinded = false;
				// A slice ending past 360 wraps through 0, so the hit test covers both its part
				// below 360 and its part from 0 to endAngle % 360.
				if (endAngle > 360)
				{
					if ((touchAngle > (drawStartAngle + mDivideAngle) && touchAngle < 360) || (touchAngle >= 0 && touchAngle < endAngle % 360))
					{
						isFinded = true;
					}
				}
				else
				{
					if (touchAngle > (drawStartAngle + mDivideAngle) && touchAngle < endAngle)
					{
						isFinded = true;
					}
				}
				if (isFinded)
				{
					mSelectedIndex = i;
					mDrawStartAngle = mDrawStartAngle + (90 - currentAngle);
					invalidate();
					break;
				}
				drawStartAngle += currentSweepAngle + mDivideAngle;

			}

		}
		return super.onTouchEvent(event);
	}

	public void setCenterText(String centerText)
	{
		this.mCenterText = centerText;
	}

	@Override
	public void setClickable(boolean clickable)
	{
		this.mClickable = clickable;
	}


	public void setColors(int[] colors)
	{
		this.mColors = colors;
		invalidate();
	}

	public void setData(ArrayList<PieChartBean> datas)
	{
		// The list is kept by reference, and its beans' sweep angles are drawn as given.
		this.mDatas = datas;
		invalidate();
		initAnimator();
	}

	public void setDivideAngle(float divideAngle)
	{
		// Only the gap angle changes; mInnerExtraSweepAngle keeps the value calc derived, and
		// nothing redraws until the next invalidate.
		this.mDivideAngle = divideAngle;
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * sp to px
	 */
	protected int sp2px(float spVal)
	{
		return (int) (spVal * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public interface OnItemClickListener
	{
		void onItemClick(int index);
	}

}
