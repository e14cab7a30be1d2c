// Stand-in for the eKYC liveness screen's overlay view (com.telletro.liveness.GraphicOverlay; the vendor's liveness code is not
// served by the registries here). Called members only: it keeps the blink threshold, the detection callback and the invalid-position
// flag the screen sets, and draws the guide circles (in the guide colour) and the captured thumbnail over the camera preview.
package com.telletro.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.liveness.LivenessListener;

public class GraphicOverlay extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int thresholdBlink;
    private LivenessListener faceDetectionCallback;
    private Bitmap thumbnail;
    private boolean invalidPosition;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5f);
    }

    public void setThresholdBlink(int thresholdBlink) {
        this.thresholdBlink = thresholdBlink;
    }

    public void setFaceDetectionCallback(LivenessListener faceDetectionCallback) {
        this.faceDetectionCallback = faceDetectionCallback;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        postInvalidate();
    }

    public void setInvalidPosition(boolean invalidPosition) {
        this.invalidPosition = invalidPosition;
        postInvalidate();
    }

    public void setCircleGuideColor(int color) {
        circlePaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The eye circles of the selfie overlay: centres 11/32 of the width in from each side at height / 2.2.
        float radius = getResources().getDisplayMetrics().density * 50f;
        float y = getHeight() / 2.2f;
        canvas.drawCircle(getWidth() * 11f / 32f, y, radius, circlePaint);
        canvas.drawCircle(getWidth() - getWidth() * 11f / 32f, y, radius, circlePaint);
        if (thumbnail != null) {
            canvas.drawBitmap(thumbnail, 0f, 0f, null);
        }
    }
}
