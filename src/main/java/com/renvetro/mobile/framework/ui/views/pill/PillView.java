/*
 * Draws a rounded pill holding a left label and, when the right label is not empty, a faint
 * divider, the right label and a small downward chevron. The constructor reads the attributes
 * once, then calc derives the pill's width, height and corner radius from the measured text,
 * shrinking the paint's text size when a maximum width is set. onMeasure sizes the view from those
 * values plus padding, and onDraw lays everything out from the left padding edge. Setters that
 * change text, font, size or maximum width rerun calc and request layout, while color setters only
 * redraw.
 */
package com.renvetro.mobile.framework.ui.views.pill;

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
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class PillView extends View implements View.OnClickListener
{
	private String leftText;
	private String rightText;
	private int textColor;
	private int backgroundColor;
	private float textSize;
	
	private int defaultPadding;
	private float pillHeight;
	private float pillWidth;
	private float pillRadius;
	private float textHeight;
	
	/**
	 * -1 means no limit; any other value lets calc shrink the text toward it.
	 */
	private float maxWidth;
	
	private int mimumTextSize;
	
	private Typeface font;
	
	private Paint paint;
	private RectF pillRectF;
	private Paint textPaint;
	private Path arrowPath;
	
	public PillView(Context context)
	{
		this(context, null);
	}
	
	public PillView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public PillView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		// These are assigned before initAttrs and init because init runs calc, which reads all
		// three; initAttrs must also run first so calc measures the loaded labels and size.
		this.defaultPadding = this.dp2px(4);
		this.maxWidth = -1;
		this.mimumTextSize = this.sp2px(11);
		
		this.initAttrs(context, attrs);
		this.init();
	}
	
	/**
	 * The extra 24dp covers the side margins of a lone label; 45dp also makes room for the divider
	 * gaps and the chevron. At density 2, labels measuring 100px and 60px give 100 + 60 + 90 =
	 * 250px.
	 */
	private void calc()
	{
		if (this.font != null)
		{
			this.textPaint.setTypeface(this.font);
		}
		this.textPaint.setTextSize(this.textSize);
		
		this.pillWidth = this.textPaint.measureText(this.leftText) + this.textPaint.measureText(this.rightText) + this.dp2px(TextUtils.isEmpty(this.rightText) ? 24 : 45);
		if (this.maxWidth != -1)
		{
			// Only the paint's size shrinks, one sp per step; the textSize field keeps the
			// requested size, so each later calc starts again from it.
			float size = this.textSize;
			// The loop stops once the pill fits or the size is no longer above the floor, so the
			// pill can still end up wider than maxWidth.
			while (this.pillWidth > this.maxWidth && size > this.mimumTextSize)
			{
				size -= this.sp2px(1);
				this.textPaint.setTextSize(size);
				this.pillWidth = this.textPaint.measureText(this.leftText) + this.textPaint.measureText(this.rightText) + this.dp2px(TextUtils.isEmpty(this.rightText) ? 24 : 45);
			}
		}
		
		Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
		// Height is the shrunk paint's full font extent, top to bottom, plus the 4dp default
		// padding above and below, and the radius is half of it so both ends are semicircles.
		this.textHeight = fontMetrics.bottom - fontMetrics.top;
		this.pillHeight = this.textHeight + this.defaultPadding * 2;
		this.pillRadius = this.pillHeight / 2F;
	}
	
	private void init()
	{
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setAntiAlias(true);
		
		this.textPaint = new TextPaint();
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setFakeBoldText(true);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		
		this.pillRectF = new RectF();
		this.arrowPath = new Path();
		
		this.calc();
	}
	
	private void initAttrs(Context context, AttributeSet attrs)
	{
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.PillView);
		this.textColor = typedArray.getColor(AppResources.styleable.PillView_pv_textcolor, Color.parseColor("#FFFFFF"));
		this.backgroundColor = typedArray.getColor(AppResources.styleable.PillView_pv_backgroundcolor, Color.parseColor("#008A24"));
		this.leftText = typedArray.getString(AppResources.styleable.PillView_pv_lefttext);
		this.rightText = typedArray.getString(AppResources.styleable.PillView_pv_righttext);
		
		int font_id = typedArray.getResourceId(AppResources.styleable.PillView_pv_font, -1);
		if (font_id != -1)
		{
			this.font = ResourcesCompat.getFont(this.getContext(), font_id);
		}
		
		this.textSize = typedArray.getDimension(AppResources.styleable.PillView_pv_textsize, this.sp2px(16));
		
		if (this.leftText == null)
		{
			this.leftText = "";
		}
		if (this.rightText == null)
		{
			this.rightText = "";
		}
		typedArray.recycle();
	}
	
	protected int dp2px(float dp)
	{
		// Adding 0.5 before truncating rounds positive input to the nearest pixel: at density
		// 2.625, 4dp gives 10.5 + 0.5 = 11px.
		return (int) (this.getContext().getResources().getDisplayMetrics().density * dp + 0.5F);
	}
	
	public float getPillHeight()
	{
		return this.pillHeight + this.getPaddingTop() + this.getPaddingBottom();
	}
	
	@Override
	public void onClick(View v)
	{
		// Forwards to performClick only while accessibility is on; otherwise the click does
		// nothing here.
		if (AccessibilityManager.getAccessibilityEnabled())
		{
			performClick();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (this.font != null)
		{
			this.textPaint.setTypeface(this.font);
		}
		
		// draw pill
		this.pillRectF.left = this.getPaddingLeft();
		this.pillRectF.top = this.getPaddingTop();
		this.pillRectF.right = this.pillRectF.left + this.pillWidth;
		this.pillRectF.bottom = this.pillRectF.top + this.pillHeight;
		this.paint.setColor(this.backgroundColor);
		canvas.drawRoundRect(this.pillRectF, this.pillRadius, this.pillRadius, this.paint);
		
		// draw text
		float baseY = this.pillHeight / 2F + this.getPaddingTop();
		
		Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
		// FontMetrics.top is negative and bottom positive, so subtracting their mean from the
		// centre line puts the text's vertical middle on baseY.
		float offsetY = baseY - fontMetrics.top / 2F - fontMetrics.bottom / 2F;
		
		float leftTextWidth = this.textPaint.measureText(this.leftText);
		// The paint is centre-aligned, so drawText gets the label's midpoint: 12dp in from the
		// pill's left edge plus half the label width.
		float leftTextX = this.pillRectF.left + this.dp2px(12) + leftTextWidth / 2F;
		this.textPaint.setColor(this.textColor);
		canvas.drawText(this.leftText, leftTextX, offsetY, this.textPaint);
		
		// draw right text and arrow
		if (!TextUtils.isEmpty(this.rightText))
		{
			// The divider sits 5dp after the left label and the right label starts 5dp after it,
			// leaving 45 - 12 - 5 - 5 = 23dp at the right for the chevron.
			float dividerX = leftTextX + leftTextWidth / 2F + this.dp2px(5);
			float rightTextX = dividerX + this.dp2px(5) + this.textPaint.measureText(this.rightText) / 2F;
			canvas.drawText(this.rightText, rightTextX, offsetY, this.textPaint);
			
			// divider
			this.textPaint.setStrokeWidth(this.dp2px(1));
			// Alpha 33 of 255 makes the divider faint; the setColor call on the next draw restores
			// the text color's own alpha.
			this.textPaint.setAlpha(33);
			canvas.drawLine(dividerX, this.pillRectF.top, dividerX, this.pillRectF.bottom, this.textPaint);
			
			// arrow
			int arrowHeight = this.dp2px(4);
			int arrowLength = this.dp2px(2);
			int arrowWidth = this.dp2px(1.5F);
			this.textPaint.setAlpha(255);
			float arrowCenterX = this.pillRectF.right - this.dp2px(16);
			float arrowCenterY = baseY;
			// Seven points trace a down-pointing chevron arrowWidth thick: a flat end on each
			// upper arm, the inner notch under the centre, and a flat tip arrowLength below the
			// centre.
			this.arrowPath.moveTo(arrowCenterX - arrowHeight, arrowCenterY - arrowLength + arrowWidth / 2F);
			this.arrowPath.lineTo(arrowCenterX - arrowHeight + arrowWidth, arrowCenterY - arrowLength + arrowWidth / 2F);
			this.arrowPath.lineTo(arrowCenterX, arrowCenterY + arrowHeight / 2F - arrowWidth / 2F);
			this.arrowPath.lineTo(arrowCenterX + arrowHeight - arrowWidth, arrowCenterY - arrowLength + arrowWidth / 2F);
			this.arrowPath.lineTo(arrowCenterX + arrowHeight, arrowCenterY - arrowLength + arrowWidth / 2F);
			this.arrowPath.lineTo(arrowCenterX + arrowWidth / 2F, arrowCenterY + arrowLength);
			this.arrowPath.lineTo(arrowCenterX - arrowWidth / 2F, arrowCenterY + arrowLength);
			this.arrowPath.close();
			
			// A custom font is dropped here and set again at the top of the next onDraw when one
			// is present.
			this.textPaint.setTypeface(null);
			canvas.drawPath(this.arrowPath, this.textPaint);
			// Clearing the path after drawing keeps the next draw from adding a second chevron to
			// the same path.
			this.arrowPath.reset();
			
			this.textPaint.setStrokeWidth(-1);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Desired size is calc's pill size plus padding, truncated to whole pixels; resolveSize
		// honours an exact or at-most size from the parent, and the result is never below the
		// suggested minimum.
		int expectWidth = (int) (this.pillWidth + this.getPaddingLeft() + this.getPaddingRight());
		int expectHeight = (int) (this.pillHeight + this.getPaddingTop() + this.getPaddingBottom());
		
		int specWidth = resolveSize(expectWidth, widthMeasureSpec);
		int specHeight = resolveSize(expectHeight, heightMeasureSpec);
		
		int realWidth = Math.max(this.getSuggestedMinimumWidth(), specWidth);
		int realHeight = Math.max(this.getSuggestedMinimumHeight(), specHeight);
		
		this.setMeasuredDimension(realWidth, realHeight);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	public boolean performClick()
	{
		super.performClick();
		return true;
	}
	
	@Override
	public void setBackgroundColor(int backgroundColor)
	{
		// Unlike View's version, this only stores the pill's fill color and redraws; the view's
		// own background is left as it is.
		this.backgroundColor = backgroundColor;
		this.invalidate();
	}
	
	public void setFont(int resource_id)
	{
		try
		{
			this.setFont(ResourcesCompat.getFont(this.getContext(), resource_id));
		}
		catch (Exception e)
		{
		}
	}
	
	public void setFont(Typeface font)
	{
		this.font = font;
		this.calc();
		this.requestLayout();
	}
	
	public void setMaxWidth(float maxWidth)
	{
		this.maxWidth = maxWidth;
		this.calc();
		this.requestLayout();
	}
	
	public void setText(String leftText, String rightText)
	{
		this.leftText = leftText;
		this.rightText = rightText;
		this.calc();
		this.requestLayout();
	}
	
	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
		this.invalidate();
	}
	
	public void setTextSize(float textSize)
	{
		this.textSize = textSize;
		this.calc();
		this.requestLayout();
	}
	
	protected int sp2px(float sp)
	{
		// scaledDensity includes the user's font scale, so sp sizes grow with that setting while
		// dp sizes do not.
		return (int) (this.getContext().getResources().getDisplayMetrics().scaledDensity * sp + 0.5F);
	}
}
