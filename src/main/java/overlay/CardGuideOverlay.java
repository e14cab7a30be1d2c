/*
 * Draws a card-capture guide over the camera preview: a header and pager line above the guide
 * frame and an instruction block below it, each rotated by mRotation times rotationFlip.
 * setGuideAndRotation picks the messages, places the cancel target and spotlight path, and pushes
 * the guide geometry to the scan activity. updateInstruction moves cardCaptureStatus between
 * detecting, hold-still and invalid-angle states and swaps the text that onDraw renders.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.telletro.card.OverlayView;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.SystemErrorException;

import kdkj.strings.StringIndexer;

public final class CardGuideOverlay extends OverlayView {
    public CardGuideOverlay(AbstractCardIOActivity abstractCardIOActivity) throws SystemErrorException {
        super(abstractCardIOActivity, null, false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mGuide == null) {
            return;
        }
        if (this.configuration.showBubble) {
            drawBubble(canvas);
        }
        if (this.displayUI) {
            // Each block gets its own save/translate/rotate/restore, so rotation pivots on that
            // block's anchor and never leaks into the next. The header is centred on the guide and
            // sits a quarter of the way down the gap above it: preview top 0 and guide top 200 put
            // it at y = 50.
            canvas.save();
            canvas.translate((this.mGuide.width() / 2.0f) + this.mGuide.left, ((this.mGuide.top - this.mCameraPreviewRect.top) / 4.0f) + this.mCameraPreviewRect.top);
            canvas.rotate(this.mRotation * this.rotationFlip);
            canvas.drawText(this.msgHeader, 0.0f, 0.0f, this.msgHeaderPaint);
            canvas.restore();
            canvas.save();
            // The pager anchor sits at twice the guide's left edge, level with the header.
            canvas.translate(this.mGuide.left * 2, ((this.mGuide.top - this.mCameraPreviewRect.top) / 4.0f) + this.mCameraPreviewRect.top);
            canvas.rotate(this.mRotation * this.rotationFlip);
            canvas.drawText(this.msgPager, 0.0f, 0.0f, this.msgInstrPaint);
            canvas.restore();
            canvas.save();
            Rect rect = this.mCameraPreviewRect;
            int i = rect.bottom;
            // Mirrors the header: with that gap of 200 and preview bottom 1000, the instruction
            // anchor is at y = 950.
            canvas.translate((this.mGuide.width() / 2.0f) + this.mGuide.left, i - ((this.mGuide.top - rect.top) / 4.0f));
            canvas.rotate(this.mRotation * this.rotationFlip);
            float f = this.scale;
            float f2 = f * 30.0f;
            // The instruction may span several lines; the block is centered vertically.
            String[] split = this.msgInstr.split(StringIndexer._getString("7402"));
            // Lines are scale*30 apart; at scale 1 with three lines, f3 = -(60 - 22)/2 = -19, so
            // baselines fall at -22, 8 and 38.
            float f3 = (-(((split.length - 1) * f2) - (f * 22.0f))) / 2.0f;
            int length = split.length;
            int i2 = 0;
            float f5 = f3 - 3.0f;
            while (i2 < length) {
                canvas.drawText(split[i2], 0.0f, f5, this.msgInstrPaint);
                f5 += f2;
                i2++;
            }
            canvas.restore();
        }
        // Invalidating from within onDraw schedules another draw, so the overlay keeps redrawing
        // while shown.
        invalidate();
    }

    @Override
    public final void setGuideAndRotation(Rect guide, int rotation) {
        super.setGuideAndRotation(guide, rotation);
        // The cancel target is centred 80 px in from the preview's right edge and 80 px below its
        // top, with scale*40 for both dimensions.
        Point point = new Point(this.mCameraPreviewRect.right - 80, this.mCameraPreviewRect.top + 80);
        int i = (int) (this.scale * 40.0f);
        this.cancelRect = Util.rectGivenCenter(point, i, i);
        int i2 = this.configuration.captureType;
        // Types 100 and 200 take the front pager and header, 300 and 400 the back ones; any other
        // type keeps the previous msgPager and msgHeader.
        if (i2 != 100 && i2 != 200) {
            if (i2 == 300 || i2 == 400) {
                this.msgPager = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_B);
                this.msgHeader = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK);
            }
        } else {
            this.msgPager = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_A);
            this.msgHeader = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT);
        }
        this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_2018);
        this.cardCaptureStatus.setGuideFrame(this.mGuide);
        this.cardCaptureStatus.setSurfaceView(this.mCameraPreviewRect);
        this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
        // Spotlight region, placed relative to the guide frame.
        RectF rectF = new RectF(this.mGuide.left + (this.mGuide.width() * 0.46f), this.mGuide.top + (this.mGuide.height() * 0.61f), this.mGuide.left + (this.mGuide.width() * 0.59f), this.mGuide.top + (this.mGuide.height() * 0.77f));
        // Spans 46–59 % of the guide's width and 61–77 % of its height: a 1000x600 guide at (100,
        // 50) gives (560, 416)–(690, 512), with corner radius scale*6.
        this.spotlightROIPath.addRoundRect(rectF, 6.0f * this.scale, 6.0f * this.scale, Path.Direction.CW);
        // The log entry carries the spotlight's offset from the guide's top-left corner and its
        // width and height.
        String message = new StringBuilder(StringIndexer._getString("7403")).append(rectF.left - this.mGuide.left).append(StringIndexer._getString("7404")).append(rectF.top - this.mGuide.top).append(StringIndexer._getString("7405")).append(rectF.width()).append(StringIndexer._getString("7406")).append(rectF.height()).toString();
        Log.e(StringIndexer._getString("7407"), message);
    }

    @Override
    public void setValidCapturingAngle(boolean valid) {
        super.setValidCapturingAngle(valid);
        Paint paint = this.gyroscopeBall;
        if (paint != null) {
            // Valid angles get one fixed color and invalid ones an opaque red tone; nothing
            // changes while gyroscopeBall is null.
            paint.setColor(valid ? -16711936 : Color.argb(255, 255, 76, 76));
        }
    }

    @Override
    public final void updateInstruction(boolean validAngle) {
        CardCaptureStatus.CaptureStatus captureStatus;
        StringKey stringKey;
        if (this.dInfo != null && validAngle) {
            if (!this.dInfo.complete) {
                // Fewer than three visible edges means detecting, three or more means hold still;
                // each branch returns early when that status is already set, so text and activity
                // change only on a transition.
                if (this.dInfo.numVisibleEdges() < 3) {
                    captureStatus = this.cardCaptureStatus.getCaptureStatus();
                    CardCaptureStatus.CaptureStatus captureStatus2 = CardCaptureStatus.CaptureStatus.DETECTING;
                    if (captureStatus == captureStatus2) {
                        return;
                    }
                    this.cardCaptureStatus.setCaptureStatus(captureStatus2);
                    stringKey = StringKey.UI_CARD_INSTR_TURN_GREEN_2018;
                } else {
                    captureStatus = this.cardCaptureStatus.getCaptureStatus();
                    CardCaptureStatus.CaptureStatus captureStatus3 = CardCaptureStatus.CaptureStatus.HOLD_STILL;
                    if (captureStatus == captureStatus3) {
                        return;
                    }
                    this.cardCaptureStatus.setCaptureStatus(captureStatus3);
                    stringKey = StringKey.UI_CARD_INSTR_HOLD_STILL_2018;
                }
            } else {
                // Once complete, only the text changes: status and activity are left alone, and an
                // unrecognised capture type keeps the current msgInstr.
                String string;
                int i = this.configuration.captureType;
                if (i == 100) {
                    string = LocalizedManager.getString(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS);
                } else if (i == 200) {
                    string = StringIndexer._getString("7408");
                } else if (i == 300) {
                    string = LocalizedManager.getString(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS);
                } else if (i == 400) {
                    string = StringIndexer._getString("7408");
                } else {
                    return;
                }
                this.msgInstr = string;
                return;
            }
        } else {
            // A missing dInfo is treated the same as an invalid angle.
            captureStatus = this.cardCaptureStatus.getCaptureStatus();
            CardCaptureStatus.CaptureStatus captureStatus4 = CardCaptureStatus.CaptureStatus.INVALID_ANGLE;
            if (captureStatus == captureStatus4) {
                return;
            }
            this.cardCaptureStatus.setCaptureStatus(captureStatus4);
            stringKey = StringKey.UI_CARD_INSTR_TURN_GREEN_2018;
        }
        this.msgInstr = LocalizedManager.getString(stringKey);
        this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
    }
}
