/*
 * Draws the capture guide over the preview: a rounded outline around a frame rectangle, plus
 * header and status text rotated 90 degrees beside it. The first draw builds frameRect from the
 * HashMap returned by the activity's computeGuideRect. Each draw then strokes the outline with the
 * activity's shared paint and path, white while detected is false and green when it is true, and
 * sets the activity's static hintText. The detected and captureSucceeded fields decide what is
 * drawn.
 */
package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.telletro.card.scan.passport.PreviewActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;

import java.util.HashMap;

public final class PreviewOverlayView extends View {
    public final PreviewActivity activity;
    public float cornerRadius;
    public boolean detected = false;
    public final Path framePath;
    public final RectF frameRect;
    public boolean layoutPending;
    public String message;
    public boolean captureSucceeded;
    public float strokeWidth;
    public final int idleColor = 0xFF01D2FF;
    public final int activeColor = 0xFF2A7DF3;
    public Paint paint = null;

    public PreviewOverlayView(PreviewActivity activity, Context context) {
        super(context);
        this.framePath = new Path();
        this.frameRect = new RectF();
        this.cornerRadius = 12f;
        this.strokeWidth = 2f;
        this.message = "";
        this.captureSucceeded = false;
        this.layoutPending = true;
        this.activity = activity;

        this.paint = new Paint();
        this.paint.setColor(0xFFFF0000);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Runs once: layoutPending is cleared below, so frameRect keeps the rectangle computed for
        // the first drawn size.
        if (this.layoutPending) {
            float density = getResources().getDisplayMetrics().density;
            this.cornerRadius = 0f;
            setLayerType(1, null);
            // For density 2 this gives 8 pixels; it is applied only to this view's own paint.
            this.strokeWidth = density * 4f;
            HashMap guideRect = this.activity.computeGuideRect(getWidth(), getHeight());
            // Each of the four keys must map to a Float; a missing key fails on unboxing.
            float left = (Float) guideRect.get("left");
            float right = (Float) guideRect.get("right");
            float top = (Float) guideRect.get("top");
            float bottom = (Float) guideRect.get("bottom");
            this.framePath.reset();
            this.frameRect.set(left, top, right, bottom);
            Path path = this.framePath;
            RectF rectF = this.frameRect;
            float f = this.cornerRadius;
            // With cornerRadius zeroed, framePath is a plain rectangle; the visible outline below
            // uses its own 28-pixel radius.
            path.addRoundRect(rectF, f, f, Path.Direction.CW);
            this.layoutPending = false;
        }

        canvas.save();
        canvas.restore();

        if (this.detected) {
            this.paint.setColor(this.activeColor);
        } else {
            this.paint.setColor(this.idleColor);
        }

        this.paint.setStrokeWidth(this.strokeWidth);

        if (!this.detected) {
            // The activity's paint and path are changed and replaced on each draw, so after onDraw
            // the paint is fill-style with an 18-pixel stroke width.
            this.activity.paint.clearShadowLayer();
            this.activity.paint.setStyle(Paint.Style.FILL);
            this.activity.paint.setColor(0xFFFFFFFF);
            this.activity.paint.setStyle(Paint.Style.STROKE);
            this.activity.paint.setStrokeWidth(18);
            this.activity.path = new Path();
            this.activity.path.addRoundRect(new RectF(frameRect), 28, 28, Path.Direction.CW);
            canvas.drawPath(this.activity.path, this.activity.paint);
            this.activity.paint.setStyle(Paint.Style.FILL);
        } else {
            this.activity.paint.clearShadowLayer();
            this.activity.paint.setStyle(Paint.Style.FILL);
            this.activity.paint.setColor(0xFF00FF00);
            this.activity.paint.setStyle(Paint.Style.STROKE);
            this.activity.paint.setStrokeWidth(18);
            this.activity.path = new Path();
            this.activity.path.addRoundRect(new RectF(frameRect), 28, 28, Path.Direction.CW);
            canvas.drawPath(this.activity.path, this.activity.paint);
            this.activity.paint.setStyle(Paint.Style.FILL);
        }


        PreviewActivity.hintText = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_INSTR_TURN_GREEN);

        if (this.captureSucceeded) {
            // The success text replaces message and stays even if captureSucceeded later turns
            // false; until then message keeps its earlier value, which is empty at first.
            this.message = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_CAPTURE_SUCCESS);
        }

        //| top
        canvas.save();

        // For a frame from 100 to 900 across and 200 to 1400 down, the header is centered at (950,
        // 800), and the rotation makes it run downward.
        canvas.translate(this.frameRect.right + frameRect.left / 2, this.frameRect.top + frameRect.height() / 2);
        canvas.rotate(90f, 0, 0);
        Paint textPaint = new Paint();

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 22 times density over 1.5, so 44 pixels at density 3.
        float density = this.getResources().getDisplayMetrics().density / 1.5f;

        textPaint.setTextSize(22 * density);
        canvas.drawText(LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_HEADER), 0, 0, textPaint);

        canvas.restore();
        //| bottom
        canvas.save();

        // With the same frame the message sits at (50, 800), left of the frame, and reuses the
        // header's paint.
        canvas.translate(this.frameRect.left / 2, this.frameRect.top + frameRect.height() / 2);
        canvas.rotate(90f, 0, 0);

        canvas.drawText(this.message, 0, 0, textPaint);
        canvas.restore();
    }
}
