/*
 * A TextView that keeps the full text set on it and, when a line limit is active, shows a
 * shortened copy at draw time. Text changes and setMaxLines mark the view stale, and the next
 * onDraw turns off platform ellipsizing and runs resetText. resetText writes the shortened text
 * back through setText while a flag stops onTextChanged from taking that write as new full text.
 */
package com.renvetro.mobile.framework.ui.cpb.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizingTextView extends AppCompatTextView {
	private static final String ELLIPSIS = "...";

	private boolean programmaticChange;
	private String fullText;
	/**
	 * Every constructor sets this to 4. Only -1 disables shortening; otherwise the limit's size
	 * plays no part in where the text is cut.
	 */
	private int maxLines = -1;
	private float lineSpacingMultiplier = 1.0f;
	private float lineAdditionalVerticalPadding = 0.0f;
	private boolean isEllipsized;
	private boolean isStale;

	public EllipsizingTextView(Context context) {
		super(context);
		setMaxLines(4);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(4);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setMaxLines(4);
	}

	private Layout createWorkingLayout(String workingText) {
		return new StaticLayout(workingText, getPaint(),
				getWidth() - getPaddingLeft() - getPaddingRight(),
				Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
				lineAdditionalVerticalPadding, false);
	}

	private void resetText() {
		int maxLines = getMaxLines();
		String workingText = fullText;
		boolean ellipsized = false;
		if (maxLines != -1) {
			createWorkingLayout(workingText);
			// Texts longer than 128 characters are cut and end with an ellipsis
			if (workingText.length()>128) {
				// For example, a 200-character text keeps its first 128 characters, trimmed of
				// surrounding whitespace, plus the three dots, so at most 131 characters are
				// shown.
				workingText = workingText.substring(0, 128).trim() + ELLIPSIS;
				ellipsized = true;
			}
		}
		if (!workingText.equals(getText())) {
			// Without this flag, onTextChanged would store the shortened text as fullText and mark
			// the view stale again. The finally block clears the flag even if setText throws.
			programmaticChange = true;
			try {
				setText(workingText);
			} finally {
				programmaticChange = false;
			}
		}
		isStale = false;
		if (ellipsized != isEllipsized) {
			isEllipsized = ellipsized;
		}
	}

	@Override
	public int getMaxLines() {
		return maxLines;
	}

	public boolean isEllipsized() {
		return isEllipsized;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isStale) {
			super.setEllipsize(null);
			resetText();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!programmaticChange) {
			fullText = text.toString();
			isStale = true;
		}
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {

	}

	@Override
	public void setLineSpacing(float add, float multiplier) {
		lineAdditionalVerticalPadding = add;
		lineSpacingMultiplier = multiplier;
		super.setLineSpacing(add, multiplier);
	}

	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		this.maxLines = maxLines;
		isStale = true;
	}
}
