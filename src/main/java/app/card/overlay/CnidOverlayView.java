/*
 * Draws the scanning overlay for the two sides of a CNID card on top of the camera preview and
 * keeps its instruction text in step with edge detection. setGuideAndRotation runs first whenever
 * the guide frame changes; it places the cancel button, picks the header and pager strings for the
 * configured side and reports the frame to the scan activity. updateInstruction changes msgInstr
 * and the shared capture status as detection progresses, and onDraw paints whatever header, pager
 * and instruction strings are current.
 */
package app.card.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.telletro.card.OverlayView;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.SystemErrorException;

import kdkj.strings.StringIndexer;

public final class CnidOverlayView extends OverlayView {

    public CnidOverlayView(AbstractCardIOActivity activity) throws SystemErrorException {
        super(activity, null, false);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Nothing is drawn here until setGuideAndRotation has supplied a guide frame.
        if (mGuide == null)
            return;

        if (configuration.showBubble) {
            drawBubble(canvas);
        }

        if (displayUI) {

            int padding;

            // header text
            canvas.save();
            padding = mCameraPreviewRect.top;
            // The header is centred on the guide horizontally and sits a quarter of the way down
            // the gap between the preview top and the guide top.
            canvas.translate(mGuide.left + mGuide.width() / 2.0f, padding + (mGuide.top - padding) / 4.0f);
            canvas.rotate(rotationFlip * mRotation);
            canvas.drawText(msgHeader, 0, 0, msgHeaderPaint);
            canvas.restore();

            // pager text
            canvas.save();
            padding = mCameraPreviewRect.top;
            // The pager text shares the header's baseline but is anchored at twice the guide's
            // left edge rather than at the guide centre.
            canvas.translate(mGuide.left * 2, padding + (mGuide.top - padding) / 4.0f);
            canvas.rotate(rotationFlip * mRotation);
            canvas.drawText(msgPager, 0, 0, msgInstrPaint);
            canvas.restore();

            // instr text
            canvas.save();
            padding = mGuide.top - mCameraPreviewRect.top;
            // Mirrors the header: the instructions sit a quarter of the top gap above the preview
            // bottom.
            canvas.translate(mGuide.left + mGuide.width() / 2.0f, mCameraPreviewRect.bottom - padding / 4.0f);
            canvas.rotate(rotationFlip * mRotation);
            float lineHeight = scale * 30;
            // Splits on the separator returned by the string indexer, so one localized string can
            // span several drawn lines.
            String[] instrParts = msgInstr.split(StringIndexer._getString("7442"));
            // Centres the block of lines on the anchor; with scale 1 and two parts y starts at
            // -((1*30 - 22)/2) - 3 = -7, so the lines fall at -7 and 23, while a single part lands
            // at 8.
            float y = -((instrParts.length - 1) * lineHeight - (22 * scale)) / 2.0f - 3;
            for (String anInstr : instrParts) {
                canvas.drawText(anInstr, 0, y, msgInstrPaint);
                y += lineHeight;
            }
            canvas.restore();
        }

        // Requests another draw at once, so the overlay keeps repainting and picks up text changes
        // made by updateInstruction without any other trigger.
        invalidate();
    }

    @Override
    public final void setGuideAndRotation(Rect rect, int rotation) {

        super.setGuideAndRotation(rect, rotation);

        // Centres the cancel button 80 px in from the preview's top-right corner, with a square
        // side of 40 scaled pixels.
        Point cancelCenter = new Point(mCameraPreviewRect.right - 80, mCameraPreviewRect.top + 80);

        int s = (int) (40 * scale);
        cancelRect = Util.rectGivenCenter(cancelCenter, s, s);

        // 200: front side, 400: back side
        switch (configuration.cardSide) {
            case 200:
                msgPager = LocalizedManager.getString(StringKey.UI_CARD_CNID_PAGER_A);
                msgHeader = LocalizedManager.getString(StringKey.UI_CARD_CNID_HEADER_FRONT);
                break;
            case 400:
                msgPager = LocalizedManager.getString(StringKey.UI_CARD_CNID_PAGER_B);
                msgHeader = LocalizedManager.getString(StringKey.UI_CARD_CNID_HEADER_BACK);
                break;
        }

        // Each new guide resets the instruction to its starting prompt and pushes the frame and
        // preview rectangles to the activity.
        msgInstr = LocalizedManager.getString(StringKey.UI_CARD_CNID_INSTR_TURN_GREEN);
        cardCaptureStatus.setGuideFrame(mGuide);
        cardCaptureStatus.setSurfaceView(mCameraPreviewRect);
        mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
    }

    @Override
    public void setValidCapturingAngle(boolean flag) {
        super.setValidCapturingAngle(flag);
        if (gyroscopeBall != null) {
            // The gyroscope ball turns green for a valid angle and a fixed opaque red otherwise.
            gyroscopeBall.setColor(flag ? Color.GREEN : Color.argb(0xff, 0xff, 0x4c, 0x4c));
        }
    }

    @Override
    public final void updateInstruction(boolean detecting) {

        if (dInfo != null) {
            if (!dInfo.complete) {
                String newMsg;
                // Fewer than three visible edges counts as still searching; three or more asks the
                // user to hold still.
                if (dInfo.numVisibleEdges() < 3) {
                    // Returning when the status is unchanged keeps the activity from being told
                    // the same status on every frame.
                    if (cardCaptureStatus.getCaptureStatus() == CardCaptureStatus.CaptureStatus.DETECTING) {
                        return;
                    }
                    cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.DETECTING);
                    newMsg = LocalizedManager.getString(StringKey.UI_CARD_CNID_INSTR_TURN_GREEN);
                } else {
                    if (cardCaptureStatus.getCaptureStatus() == CardCaptureStatus.CaptureStatus.HOLD_STILL) {
                        return;
                    }
                    cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.HOLD_STILL);
                    newMsg = LocalizedManager.getString(StringKey.UI_CARD_CNID_INSTR_HOLD_STILL);
                }
                msgInstr = newMsg;
                // The activity is notified only when the status actually switches between
                // detecting and holding still.
                mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
            } else {
                String newMsg;
                switch (configuration.cardSide) {
                    case 200:
                        newMsg = LocalizedManager.getString(StringKey.UI_CARD_CNID_CAPTURE_FRONT_SUCCESS);
                        break;
                    case 400:
                        newMsg = LocalizedManager.getString(StringKey.UI_CARD_CNID_CAPTURE_BACK_SUCCESS);
                        break;
                    // A completed capture on an unknown side leaves the current instruction
                    // untouched.
                    default:
                        return;
                }
                msgInstr = newMsg;
            }
        } else {
            // Without detection info, the prompt resets to its starting text only when detection
            // is not in progress.
            if (detecting)
                return;
            msgInstr = LocalizedManager.getString(StringKey.UI_CARD_CNID_INSTR_TURN_GREEN);
        }
    }
}
