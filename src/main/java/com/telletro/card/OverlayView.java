/*
 * Draws the card-scanning overlay on top of a camera preview. It shades the area outside a rounded
 * guide frame, outlines the guide, highlights each detected card edge, and can show a torch
 * button, a cancel icon and a spotlight path. The constructor reads the capture configuration from
 * the hosting activity's intent. setGuideAndRotation builds the torch rectangle, gradient and
 * every path that onDraw reads, and it builds them only if setCameraPreviewRect was called first.
 * During each draw the view also records in edgesUpdated whether all four edges were shown at a
 * valid angle. A down touch either cancels the scan or requests autofocus.
 */
package com.telletro.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.SingleCaptureConfiguration;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.Logger;
import com.telletro.utils.SystemErrorException;

import config.CaptureConfig;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Subclasses supply the instruction text through updateInstruction. Every other piece of state is
 * pushed in through the setters below and read back by onDraw and drawBubble.
 */
public abstract class OverlayView extends View {
    protected static final float GUIDE_FONT_SIZE = 22f;
    protected static final float GUIDE_LINE_HEIGHT = 30f;
    /**
     * Indexed by mRotation / 90 % 4, so 0, 90, 180 and 270 degrees select TOP_BOTTOM, LEFT_RIGHT,
     * BOTTOM_TOP and RIGHT_LEFT.
     */
    protected static final GradientDrawable.Orientation[] GRADIENT_ORIENTATIONS = {
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.RIGHT_LEFT};
    /**
     * The torch sizes are unscaled units and are multiplied by scale wherever they are used.
     */
    protected static final int TORCH_HEIGHT = 50;
    protected static final int TORCH_WIDTH = 70;
    public final boolean hasTorch;
    /**
     * After scaling, originX and originY hold the torch button's width and height, and selected
     * mirrors the torch state set through setTorchOn.
     */
    public final FloatPoint torchButton;
    public final Paint shadePaint;
    public Bitmap bitmap;
    public int guideColor;
    protected Rect cancelRect;
    protected final int btnWidth = 40;
    /**
     * The constructor dereferences this reference at once, so the activity must be alive while the
     * view is created.
     */
    protected final WeakReference<AbstractCardIOActivity> mScanActivityRef;
    protected final Paint mGuidePaint, mEdgePaint;
    protected Rect mTorchRect;
    protected Rect mCameraPreviewRect;
    protected DetectionInfo dInfo;
    protected int mRotation;
    /**
     * Set to -1 when the rotation is 90 or 270 and to 1 otherwise; onDraw multiplies it with
     * mRotation to turn the torch icon.
     */
    protected int rotationFlip;
    protected GradientDrawable mGradientDrawable;
    protected CaptureConfig configuration;
    protected SingleCaptureConfiguration singleConfiguration;
    /**
     * Equals density / 1.5, so a density of 1.5 gives 1 and a density of 3 gives 2.
     */
    protected float scale;
    protected Rect mGuide;
    protected Path mGuidePath, mLockedBackgroundPath;
    /**
     * edgesUpdated is rewritten on every draw that has detection info, and it is true only when
     * the angle is valid and all four edges were drawn.
     */
    protected boolean validCapturingAngle, displayUI = true, edgesUpdated = false;
    protected Path mEdgeLeft, mEdgeRight, mEdgeTop, mEdgeBottom;
    protected Bitmap cancelIcon;
    protected String scanInstructions;
    protected Paint msgInstrPaint;
    protected Paint msgHeaderPaint;

    protected String msgHeader;
    protected String msgInstr;
    protected String msgPager;

    /**
     * drawBubble uses gravityY as the x offset and gravityX as the y offset from the guide centre.
     */
    protected float gravityX;
    protected float gravityY;

    protected float gyroscopeRadius;
    protected Paint gyroscopeBg;
    protected Paint gyroscopeCenter;
    protected Paint gyroscopeBall;
    protected Bitmap bubbleIcon;

    protected Paint spotlightPaint;
    protected Path spotlightROIPath = new Path();
    /**
     * Starts as an invalid-angle front capture, so the getters and updateCardAlertType have an
     * object before any status arrives.
     */
    protected CardCaptureStatus cardCaptureStatus;

    public OverlayView(AbstractCardIOActivity context, AttributeSet attrs, boolean hasTorch) throws SystemErrorException {
            super(context, attrs);

        this.hasTorch = hasTorch;
        mScanActivityRef = new WeakReference<>(context);

        if (!mScanActivityRef.get().getIntent().hasExtra("com.tlk.card.capture.config")) throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
        configuration = (CaptureConfig) mScanActivityRef.get().getIntent().getBundleExtra("com.tlk.card.capture.config").getParcelable("com.tlk.card.capture.config");
        if (configuration == null) throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);

        // The single-capture configuration is optional and stays null when its extra is absent.
        if(mScanActivityRef.get().getIntent().hasExtra("com.tlk.card.single.capture.config"))
            singleConfiguration = ((SingleCaptureConfiguration) mScanActivityRef.get().getIntent().getBundleExtra("com.tlk.card.single.capture.config").getParcelable("com.tlk.card.single.capture.config"));

        rotationFlip = 1;
        // Example: density 3 gives scale 2, which makes the torch button 140 by 100 pixels.
        scale = getResources().getDisplayMetrics().density / 1.5f;
        torchButton = new FloatPoint(scale * TORCH_WIDTH, scale * TORCH_HEIGHT);
        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cancelIcon = BitmapFactory.decodeResource(getResources(), Resources2.drawable.tlk_close_btn_white);
        bubbleIcon = BitmapFactory.decodeResource(getResources(), Resources2.drawable.tlk_gyroscope_ball);

        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.clearShadowLayer();
        shadePaint.setStyle(Paint.Style.FILL);
        // Semi-transparent black with alpha 0xBB out of 0xFF. onDraw uses it for the shade outside
        // the guide.
        shadePaint.setColor(0xBB000000);

        scanInstructions = "";

        cardCaptureStatus = new CardCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE, CardCaptureStatus.CaptureType.FRONT);
    }

    /**
     * Must run after setGuideAndRotation, which sets mGuide, gyroscopeRadius and the gyroscope
     * paints. Example: a radius of 100 gives w = 34, so the icon fills a 68-pixel square centred
     * on the guide and the ball has radius 34.
     */
    public void drawBubble(Canvas canvas) {
        canvas.save();
        canvas.translate(mGuide.centerX(), mGuide.centerY());
        canvas.drawCircle(0, 0, gyroscopeRadius, gyroscopeBg);

        int w = (int) (0.34f * gyroscopeRadius);
        int h = (int) (0.34f * gyroscopeRadius);
        canvas.drawBitmap(bubbleIcon,null,new Rect(-w,-h,w,h),mGuidePaint);
        canvas.drawCircle(gravityY, gravityX, w, gyroscopeBall);
        canvas.restore();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CardCaptureStatus getCardCaptureStatus() {
        return cardCaptureStatus;
    }

    public int getGuideColor() {
        return guideColor;
    }

    public String getScanInstructions() {
        return scanInstructions;
    }

    public Rect getTorchRect() {
        return mTorchRect;
    }

    public boolean isDisplayUI() {
        return displayUI;
    }

    public boolean isEdgesUpdated() {
        return edgesUpdated;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until both the guide and the preview rectangle are known.
        if (mGuide == null || mCameraPreviewRect == null) {
            return;
        }


        canvas.save();

        // The shade appears only once all four edges are visible. It covers the preview but not
        // the guide, because the preview rectangle and the guide path wind in opposite directions
        // and the default winding fill leaves their overlap empty.
        if (dInfo != null && dInfo.numVisibleEdges() == 4) {
            canvas.drawPath(mLockedBackgroundPath, shadePaint);
        }

        // The guide is stroked at 6 * scale, and the paint is then left in FILL style.
        mGuidePaint.clearShadowLayer();
        mGuidePaint.setStyle(Paint.Style.FILL);
        mGuidePaint.setColor(guideColor);
        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setStrokeWidth(6 * scale);
        canvas.drawPath(mGuidePath, mGuidePaint);
        mGuidePaint.setStyle(Paint.Style.FILL);


        if (dInfo != null) {
            // An edge is drawn when detection is complete, or when the angle is valid and that
            // particular edge was detected.
            final boolean shouldDrawLeft = dInfo.complete || (validCapturingAngle && dInfo.leftEdge);
            if (shouldDrawLeft) {
                canvas.drawPath(mEdgeLeft, mEdgePaint);
            }

            final boolean shouldDrawRight = dInfo.complete || (validCapturingAngle && dInfo.rightEdge);
            if (shouldDrawRight) {
                canvas.drawPath(mEdgeRight, mEdgePaint);
            }

            final boolean shouldDrawBottom = dInfo.complete || (validCapturingAngle && dInfo.bottomEdge);

            if (shouldDrawBottom) {
                canvas.drawPath(mEdgeBottom, mEdgePaint);
            }

            final boolean shouldDrawTop = dInfo.complete || (validCapturingAngle && dInfo.topEdge);

            if (shouldDrawTop) {
                canvas.drawPath(mEdgeTop, mEdgePaint);
            }

            // With a complete detection but an invalid angle, all four edges are still drawn, yet
            // edgesUpdated stays false.
            if (validCapturingAngle && shouldDrawLeft && shouldDrawRight && shouldDrawTop && shouldDrawBottom)
                edgesUpdated = true;
            else
                edgesUpdated = false;
        }


        canvas.restore();

        if (hasTorch) {
            canvas.save();
            // Rotates around the torch centre by rotationFlip * mRotation, so a rotation of 90
            // turns the icon by -90 degrees.
            canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
            canvas.rotate(rotationFlip * mRotation);

            // Torch button: rounded box centred on the origin with a lightning bolt inside
            canvas.save();
            // Moves to the button's top-left corner, so a shape drawn from the origin ends up
            // centred on the torch rectangle.
            canvas.translate(-torchButton.originX / 2, -torchButton.originY / 2);

            Paint borderPaint = new Paint();
            borderPaint.setColor(Color.BLACK);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(1.5f);

            Paint fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.WHITE);
            // The fill is more opaque while the torch is on: alpha 192 when on, 96 when off.
            fillPaint.setAlpha(torchButton.selected ? 192 : 96);

            float[] outerRadii = new float[8];
            // All four corners get a radius of 5 pixels. Eight values are needed because each
            // corner takes an x and a y radius.
            Arrays.fill(outerRadii, 5);
            RoundRectShape buttonShape = new RoundRectShape(outerRadii, null, null);
            buttonShape.resize(torchButton.originX, torchButton.originY);
            buttonShape.draw(canvas, fillPaint);
            buttonShape.draw(canvas, borderPaint);

            Paint boltPaint = new Paint();
            boltPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            boltPaint.setAntiAlias(true);
            if (torchButton.selected) {
                boltPaint.setColor(Color.WHITE);
            } else {
                boltPaint.setColor(Color.BLACK);
            }

            // The bolt outline lies inside a box 13 units wide and 20 units tall.
            Path boltPath = new Path();
            boltPath.moveTo(10, 0);
            boltPath.lineTo(0, 11);
            boltPath.lineTo(6, 11);
            boltPath.lineTo(2, 20);
            boltPath.lineTo(13, 8);
            boltPath.lineTo(7, 8);
            boltPath.lineTo(10, 0);
            boltPath.setLastPoint(10, 0);

            Matrix normalizeMatrix = new Matrix();
            // Centres the bolt on (6.5, 10), then scales by 0.05 so its 20-unit height becomes 1
            // unit.
            normalizeMatrix.postTranslate(-6.5f, -10f);
            normalizeMatrix.postScale(0.05f, 0.05f);
            boltPath.transform(normalizeMatrix);

            Matrix sizeMatrix = new Matrix();
            // Scales the unit-height bolt to 80 percent of the button height. Example: a height of
            // 50 gives a 40-pixel bolt.
            float boltScale = torchButton.originY * 0.8f;
            sizeMatrix.postScale(boltScale, boltScale);
            boltPath.transform(sizeMatrix);

            // Returns to the button centre, where the normalized bolt is centred.
            canvas.translate(torchButton.originX / 2, torchButton.originY / 2);
            canvas.drawPath(boltPath, boltPaint);
            canvas.restore();

            canvas.restore();
        }

        if (displayUI) {
            canvas.save();
            // The cancel icon is stretched to fill cancelRect.
            canvas.drawBitmap(cancelIcon, null, cancelRect, null);
            canvas.restore();
        }

        // The spotlight path is stroked in red whenever the configuration enables it.
        if (configuration.showSpotlight) {
            canvas.save();
            canvas.drawPath(spotlightROIPath, spotlightPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            final int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Builds a small hit box around the touch point with Util.rectGivenCenter, and
                    // that box is tested against the cancel icon.
                    final Rect activeArea = Util.rectGivenCenter(new Point((int) event.getX(), (int) event.getY()), 20, 20);
                    if (cancelRect != null && Rect.intersects(cancelRect, activeArea)) {

                        // A touch on the cancel icon cancels the scan; a touch anywhere else asks
                        // the activity to refocus.
                        mScanActivityRef.get().onCancel();
                    } else {
                        mScanActivityRef.get().triggerAutoFocus();
                    }
                // ACTION_DOWN falls through to this break, which ends the switch.
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Returning false from ACTION_DOWN means Android sends no further events of that gesture
        // to this view.
        return false;
    }

    /**
     * Takes ownership of the given bitmap: the previous one is recycled, and the new one is edited
     * in place, so it must be mutable.
     */
    public void setBitmap(Bitmap bitmap) {
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;

        if (this.bitmap != null) {
            // The mask is an opaque rounded rectangle inset 2 pixels on every side. Example: a
            // height of 300 gives a corner radius of 20.
            RectF rectf = new RectF(2, 2, this.bitmap.getWidth() - 2, this.bitmap.getHeight() - 2);
            float cornerSize = 0.06666667f * this.bitmap.getHeight();
            Bitmap mask = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(mask);
            c.drawColor(Color.TRANSPARENT);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(0xff000000);
            p.setStyle(Paint.Style.FILL);
            c.drawRoundRect(rectf, cornerSize, cornerSize, p);
            c = new Canvas(this.bitmap);
            p = new Paint();
            p.setFilterBitmap(false);
            // DST_IN keeps the bitmap's pixels only where the mask is opaque, so the corners and
            // the 2-pixel border become transparent.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            c.drawBitmap(mask, 0, 0, p);
            p.setXfermode(null);
            // The mask is a temporary bitmap and is freed as soon as it has been applied.
            mask.recycle();
        }
    }

    public void setCameraPreviewRect(Rect rect) {
        mCameraPreviewRect = rect;
    }

    public void setCardCaptureStatus(CardCaptureStatus cardCaptureStatus) {
        // Once the stored status is CAPTURED, further updates are ignored.
        if (this.cardCaptureStatus == null || this.cardCaptureStatus.getCaptureStatus() != CardCaptureStatus.CaptureStatus.CAPTURED) {
            if (this.cardCaptureStatus == null)
                this.cardCaptureStatus = new CardCaptureStatus(cardCaptureStatus.getCaptureStatus(), cardCaptureStatus.getCaptureType());
            // The incoming values are first copied into the previous object, so a caller still
            // holding it from getCardCaptureStatus sees them. The field then points at the
            // argument itself. A null argument throws.
            this.cardCaptureStatus.setCaptureType(cardCaptureStatus.getCaptureType());
            this.cardCaptureStatus.setAlertType(cardCaptureStatus.getAlertType());
            this.cardCaptureStatus.setCaptureStatus(cardCaptureStatus.getCaptureStatus());
            this.cardCaptureStatus = cardCaptureStatus;
        }
    }

    public void setDetectionInfo(final DetectionInfo info) {
        // Only a change of edges redraws. The first info ever set does not trigger a redraw, and
        // the comparison must run before dInfo is replaced.
        if (dInfo != null && !dInfo.sameEdgesAs(info)) {
            invalidate();
        }
        dInfo = info;
    }

    public void setDisplayUI(boolean displayUI) {
        this.displayUI = displayUI;
    }

    public void setEdgeGuideColor(final int color) {
        if (null != mEdgePaint) {
            mEdgePaint.setColor(color);
            invalidate();
        }
    }

    public void setGravityValues(float gravX, float gravY) {
        // Gravity is updated only for a non-predicted detection; otherwise the bubble keeps its
        // last position.
        if (dInfo != null && !dInfo.predicted()) {
            gravityX = gravX;
            gravityY = gravY;
        }
    }

    public void setGuideAndRotation(Rect rect, int rotationDegrees) {
        // A null rectangle leaves every previous guide, path and paint unchanged.
        if (rect == null) {
            Logger.debug(getClass(), "Rect is null");
            return;
        }

        mRotation = rotationDegrees;
        mGuide = rect;

        invalidate();

        // Rounds the joins of the edge paths with a radius of 50 pixels.
        mEdgePaint.setPathEffect(new CornerPathEffect(50));
        mEdgePaint.setColor(IntegrateHKIDApi.getScanColor());
        mEdgePaint.setStrokeWidth(9 * scale);
        mEdgePaint.setAntiAlias(true);
        mEdgePaint.setStyle(Paint.Style.STROKE);

        Point torchOffset;
        // In portrait-like rotations (90 or 270) the torch offsets swap. Example: with scale 2 the
        // torch centre sits 80 pixels right of and 120 pixels below the preview's top-left corner.
        if (mRotation % 180 != 0) {
            torchOffset = new Point((int) (40 * scale), (int) (60 * scale));
            rotationFlip = -1;
        } else {
            torchOffset = new Point((int) (60 * scale), (int) (40 * scale));
            rotationFlip = 1;
        }

        // The torch rectangle, gradient and all the paths are built only when the preview
        // rectangle is already known.
        if (mCameraPreviewRect != null) {
            Point torchCenter = new Point(mCameraPreviewRect.left + torchOffset.x, mCameraPreviewRect.top + torchOffset.y);
            mTorchRect = Util.rectGivenCenter(torchCenter, (int) (TORCH_WIDTH * scale), (int) (TORCH_HEIGHT * scale));

            final int[] backgroundGradientColors = {
                    0xFFffffff,
                    0xFF000000
            };


            // Example: a rotation of 270 gives index 3, which is RIGHT_LEFT.
            GradientDrawable.Orientation backgroundGradientOrientation = GRADIENT_ORIENTATIONS[(mRotation / 90 % 4)];
            mGradientDrawable = new GradientDrawable(backgroundGradientOrientation,
                    backgroundGradientColors);
            mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mGradientDrawable.setBounds(mGuide);
            mGradientDrawable.setAlpha(50);

            mGuidePath = new Path();

            mGuidePath.addRoundRect(new RectF(mGuide), 16 * scale, 16 * scale, Path.Direction.CW);

            mLockedBackgroundPath = new Path();
            // The preview rectangle, wound counter-clockwise, plus the clockwise guide path
            // together form the shade shape that onDraw fills.
            mLockedBackgroundPath.addRect(new RectF(mCameraPreviewRect), Path.Direction.CCW);
            mLockedBackgroundPath.addPath(mGuidePath);



            // Each edge path is a bracket whose ends are angled inward by offsets of 2, 6 and 10
            // times scale. mEdgeLeft runs along the guide's top side, mEdgeRight along the bottom,
            // mEdgeBottom along the left and mEdgeTop along the right.
            mEdgeLeft = new Path();
            mEdgeLeft.moveTo(mGuide.left + (int) (2 * scale), mGuide.top + (int) (10 * scale));
            mEdgeLeft.lineTo(mGuide.left + (int) (6 * scale), mGuide.top);
            mEdgeLeft.lineTo(mGuide.right - (int) (6 * scale), mGuide.top);
            mEdgeLeft.lineTo(mGuide.right - (int) (2 * scale), mGuide.top + (int) (10 * scale));

            mEdgeRight = new Path();
            mEdgeRight.moveTo(mGuide.left + (int) (2 * scale), mGuide.bottom - (int) (10 * scale));
            mEdgeRight.lineTo(mGuide.left + (int) (6 * scale), mGuide.bottom);
            mEdgeRight.lineTo(mGuide.right - (int) (6 * scale), mGuide.bottom);
            mEdgeRight.lineTo(mGuide.right - (int) (2 * scale), mGuide.bottom - (int) (10 * scale));

            mEdgeBottom = new Path();
            mEdgeBottom.moveTo(mGuide.left + (int) (10 * scale), mGuide.top + (int) (2 * scale));
            mEdgeBottom.lineTo(mGuide.left, mGuide.top + (int) (6 * scale));
            mEdgeBottom.lineTo(mGuide.left, mGuide.bottom - (int) (6 * scale));
            mEdgeBottom.lineTo(mGuide.left + (int) (10 * scale), mGuide.bottom - (int) (2 * scale));

            mEdgeTop = new Path();
            mEdgeTop.moveTo(mGuide.right - (int) (10 * scale), mGuide.top + (int) (2 * scale));
            mEdgeTop.lineTo(mGuide.right, mGuide.top + (int) (6 * scale));
            mEdgeTop.lineTo(mGuide.right, mGuide.bottom - (int) (6 * scale));
            mEdgeTop.lineTo(mGuide.right - (int) (10 * scale), mGuide.bottom - (int) (2 * scale));


        }

        // The radius is a quarter of the guide's shorter side. Example: a 400 by 250 guide gives
        // 62.5.
        gyroscopeRadius = (mGuide.height() > mGuide.width() ? mGuide.width() : mGuide.height()) * 0.25f;

        gyroscopeBg = new Paint();
        gyroscopeBg.setStyle(Paint.Style.STROKE);
        gyroscopeBg.setAntiAlias(true);
        gyroscopeBg.setColor(IntegrateHKIDApi.getBubbleOutRangeFrameColor());
        gyroscopeBg.setStrokeWidth(6 * scale);

        gyroscopeCenter = new Paint();
        gyroscopeCenter.setStyle(Paint.Style.STROKE);
        gyroscopeCenter.setAntiAlias(true);
        gyroscopeCenter.setStrokeWidth(8);
        gyroscopeCenter.setColor(Color.argb(255, 255, 76, 76));

        gyroscopeBall = new Paint();
        gyroscopeBall.setAntiAlias(true);
        gyroscopeBall.setColor(Color.argb(255, 255, 76, 76));

        // Both message paints draw white text centred on its x coordinate, sized 22 * scale.
        msgHeaderPaint = new Paint();
        msgHeaderPaint.setStyle(Paint.Style.FILL);
        msgHeaderPaint.setAntiAlias(true);
        msgHeaderPaint.setColor(Color.WHITE);
        msgHeaderPaint.setTextAlign(Paint.Align.CENTER);
        msgHeaderPaint.setTextSize(GUIDE_FONT_SIZE * scale);

        msgInstrPaint = new Paint();
        msgInstrPaint.setAntiAlias(true);
        msgInstrPaint.setColor(Color.WHITE);
        msgInstrPaint.setTextAlign(Paint.Align.CENTER);
        msgInstrPaint.setTextSize(GUIDE_FONT_SIZE * scale);

        spotlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spotlightPaint.setColor(Color.RED);
        spotlightPaint.setStrokeWidth(scale * 6);
        spotlightPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Any colour may be passed. It takes effect on the next draw, because this setter does not
     * invalidate.
     */
    public void setGuideColor(int orange) {
        guideColor = orange;
    }

    public void setScanInstructions(String instruction) {
        scanInstructions = instruction;
    }

    /**
     * Redraws at once, so the torch fill and bolt colour follow the new state.
     */
    public void setTorchOn(boolean selected) {
        torchButton.selected = selected;
        invalidate();
    }

    /**
     * No redraw is requested here, so the new angle state applies to edge drawing and edgesUpdated
     * on the next draw.
     */
    public void setValidCapturingAngle(boolean validCapturingAngle) {
        this.validCapturingAngle = validCapturingAngle;
    }

    public void updateCardAlertType(CardAlertType cardAlertType) {
        // Does nothing while no capture status exists.
        if (cardCaptureStatus != null) {
            cardCaptureStatus.setAlertType(cardAlertType);
        }
    }

    public abstract void updateInstruction(final boolean shaking);
}
