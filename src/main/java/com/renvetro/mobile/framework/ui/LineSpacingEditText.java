/*
 * Replaces the text cursor drawable with a solid bar in the text colour whose width and height are
 * set through two setters. Each setter rebuilds the drawable at once.
 */
package com.renvetro.mobile.framework.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText;

/**
 * A text field whose cursor keeps a set height and width whatever the line spacing (plain
 * EditText cursors grow with the spacing).
 */
public class LineSpacingEditText extends CitiMenuDisabledEditText {

    /**
     * -1 means unset; applyCursor then falls back to the line height here and to 2 pixels for the
     * width.
     */
    private int cursorHeight = -1;
    private int cursorWidth = -1;

    public LineSpacingEditText(Context context) {
        super(context);
    }

    public LineSpacingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineSpacingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCursorHeight(int height) {
        cursorHeight = height;
        applyCursor();
    }

    public void setCursorWidth(int width) {
        cursorWidth = width;
        applyCursor();
    }

    private void applyCursor() {
        // setTextCursorDrawable needs API 29, so on older devices the setters only record the
        // values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        // The colour is read when the drawable is built, so a later text colour change does not
        // recolour the cursor until a setter runs again.
        cursor.setColor(getCurrentTextColor());
        // Example: with only setCursorHeight(40) called, the bar is 2 pixels wide and 40 pixels
        // high.
        cursor.setSize(cursorWidth > 0 ? cursorWidth : 2, cursorHeight > 0 ? cursorHeight : getLineHeight());
        setTextCursorDrawable(cursor);
    }
}
