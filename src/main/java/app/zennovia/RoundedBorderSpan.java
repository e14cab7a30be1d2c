/*
 * Draws a span of text centered inside a rounded, stroked rectangle. getSize measures the text
 * plus horizontal padding on both sides and stores that width, and draw uses it for the box, so
 * getSize must run first. The passed Paint is left with this span's color, style, alignment and
 * smaller text size.
 */
package app.zennovia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;

public class RoundedBorderSpan extends ReplacementSpan {

    private Context context;
    private final int horizontalInset = 4;
    private final int verticalInset = 2;
    private int strokeWidth;
    private int hairline;
    private int halfHairline;
    private int textWidth;
    private int color;
    private RectF rect;
    private int horizontalPadding;

    public RoundedBorderSpan(final Context context, final int color) {
        this.context = context;
        this.color = color;

        this.rect = new RectF();
        this.hairline = DisplayUtils.dpToPx(context, 1.0F);
        this.strokeWidth = DisplayUtils.dpToPx(context, 2.0F);
        this.horizontalPadding = DisplayUtils.dpToPx(context, 4.0F);
        // Half a 1 dp hairline in pixels, rounded down; for example, 3 px gives 1.
        this.halfHairline = hairline >> 1;

    }

    @Override
    public void draw(
            final Canvas canvas,
            final CharSequence text,
            final int start,
            final int end,
            final float x,
            final int top,
            final int y,
            final int bottom,
            final Paint paint) {


        rect.left = x;
        // The box starts at the line top and ends at the baseline plus the descent, each moved
        // inward by half a hairline.
        rect.top = halfHairline + top;
        rect.bottom = y + paint.descent() - halfHairline;
        rect.right = x + textWidth;

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rect, strokeWidth, strokeWidth, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is shrunk by the stroke width and centered at x plus half the stored width.
        paint.setTextSize(paint.getTextSize() - strokeWidth);
        canvas.drawText(text, start, end, x + (textWidth >> 1), y, paint);
    }

    @Override
    public int getSize(
            final Paint paint,
            final CharSequence text,
            final int start,
            final int end,
            final Paint.FontMetricsInt fm) {

        // For example, 40 px of text and 8 px of padding give a width of 56.
        textWidth = (int) paint.measureText(text, start, end) + 2 * horizontalPadding;
        return textWidth;
    }
}
