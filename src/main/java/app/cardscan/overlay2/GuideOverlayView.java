/*
 * Draws the guide's header, pager and instruction text over the base overlay and keeps that text
 * in step with detection. setGuideAndRotation lays out the cancel target and picks messages from
 * configuration.z. updateInstruction switches msgInstr and the capture status as detection
 * changes, and onDraw paints whatever text is current.
 */
package app.cardscan.overlay2;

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

public final class GuideOverlayView extends OverlayView {

    public GuideOverlayView(AbstractCardIOActivity scanActivity)
        throws SystemErrorException {
        super(scanActivity, null, false);
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Nothing beyond the base overlay is drawn until a guide rectangle exists.
        if (mGuide == null) {
            return;
        }

        if (configuration.h) {
            drawBubble(canvas);
        }

        // Each text block is moved to its anchor, rotated there by rotationFlip * mRotation, and
        // then restored, so transforms never carry over from one block to the next.
        if (displayUI) {
            // msgHeader
            canvas.save();
            // The header is centred on the guide, a quarter of the way down the gap between the
            // preview top and the guide top.
            canvas.translate(
            	mGuide.left + mGuide.width() / 2.0f, 
            	mCameraPreviewRect.top + (mGuide.top - mCameraPreviewRect.top) / 4f
            );
            canvas.rotate(rotationFlip * mRotation);
            canvas.drawText(msgHeader, 0, 0, msgHeaderPaint);
            canvas.restore();
            // msgPager
            canvas.save();
            // The pager uses the same height but starts at twice the guide's left edge.
            canvas.translate(
            	mGuide.left * 2, 
            	mCameraPreviewRect.top + (mGuide.top - mCameraPreviewRect.top) / 4f
            );
            canvas.rotate(rotationFlip * mRotation);
            canvas.drawText(msgPager, 0, 0, msgInstrPaint);
            canvas.restore();
            // msgInstr
            canvas.save();
            // The instructions sit the same quarter-gap distance above the preview's bottom edge.
            canvas.translate(
            	mGuide.left + mGuide.width() / 2.0f, 
            	mCameraPreviewRect.bottom - (mGuide.top - mCameraPreviewRect.top) / 4f
            );
            canvas.rotate(rotationFlip * mRotation);
            final float fInstrLineSpace = 30 * scale;
            String ar[] = msgInstr.split(StringIndexer._getString("8582"));
            // Centres the lines vertically around the anchor. With scale 1 and three lines,
            // startWay is -((2*30 - 22)/2) - 3 = -22, which gives baselines at -22, 8 and 38.
            float startWay = -(
            	(ar.length - 1) * fInstrLineSpace
            	-  22 * scale
            ) / 2 - 3;
            for (String s : ar) {
                canvas.drawText(s, 0, startWay, msgInstrPaint);
                startWay += fInstrLineSpace;
            }
            canvas.restore();
        }

        // Invalidating at the end of each draw requests the next redraw, so the view repaints
        // continuously.
        this.invalidate();
    }

    @Override
    public final void setGuideAndRotation(Rect rect, int surfaceRotation) {
        super.setGuideAndRotation(rect, surfaceRotation);
        // The cancel target is a square 40*scale on each side, centred 80 pixels in from the
        // preview's right and top edges; the 80 is not scaled.
        cancelRect = Util.rectGivenCenter(
        	new Point(
        		mCameraPreviewRect.right - 80, 
        		mCameraPreviewRect.top + 80
        	),
            (int) (40 * scale),
            (int) (40 * scale)
        );
        // Only 200 and 400 set the header and pager text; any other value keeps the previous
        // messages.
        switch (configuration.z) {
        case 200: { 
        	msgPager = LocalizedManager.getString(
				StringKey.UI_CARD_18_CAPTURE_PAGER_A
			);
			msgHeader = LocalizedManager.getString(
				StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT
			);
        } break;
        case 400: {
        	msgPager = LocalizedManager.getString(
				StringKey.UI_CARD_18_CAPTURE_PAGER_B
			);
			msgHeader = LocalizedManager.getString(
				StringKey.UI_CARD_18_CAPTURE_HEADER_BACK
			);
        } break;
        }
        // Resetting the instruction and pushing the guide and preview rectangles here lets the
        // activity follow the new layout.
        msgInstr = LocalizedManager.getString(
        	StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID
		);
		cardCaptureStatus.setGuideFrame(mGuide);
		cardCaptureStatus.setSurfaceView(mCameraPreviewRect);
		mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
    }

    /**
     * Colours the gyroscope ball according to whether the device is at an
     * acceptable angle for capturing.
     * 
     * @param horizontal
     *            whether the capturing angle is valid
     */
    @Override
    public void setValidCapturingAngle(boolean horizontal) {
        super.setValidCapturingAngle(horizontal);
        if (gyroscopeBall != null) {
            gyroscopeBall.setColor(
                horizontal ? 0xff00ff00 : //green
                Color.argb(0xff, 0xff, 0x4c, 0x4c) //red
            );
        }
    }
    
    @Override
    public final void updateInstruction(boolean force) {
		// With no detection info, a non-forced call resets the text to the turn-green prompt,
		// while a forced call leaves it unchanged.
		if(dInfo != null) {
			if(!dInfo.complete) {
				final int numVisibleEdges = dInfo.numVisibleEdges();
				// Fewer than three visible edges means DETECTING and three or more means
				// HOLD_STILL. For example, 2 edges show the turn-green prompt and 3 show hold
				// still.
				if(numVisibleEdges < 3) { //to detect is not complete
					// The text changes and the activity is notified only on a transition, so
					// repeated frames in the same state cause no updates.
					if(cardCaptureStatus.getCaptureStatus() != CardCaptureStatus.CaptureStatus.DETECTING) {
						cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.DETECTING);
						msgInstr = LocalizedManager.getString(
							StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID
						);
						mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
					}
				} else { //to detect is complete
					if(cardCaptureStatus.getCaptureStatus() != CardCaptureStatus.CaptureStatus.HOLD_STILL) {
						cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.HOLD_STILL);
						msgInstr = LocalizedManager.getString(
							StringKey.UI_CARD_INSTR_HOLD_STILL_MACAUID
						);
						mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
					}
				}
			} else { //complete
				// Once detection is complete, 200 uses a fixed indexed string and 400 the
				// front-success text; any other value keeps the current text.
				switch (configuration.z) {
				case 200: {
					msgInstr = StringIndexer._getString("8583");
				} break;
				case 400: {
	    			msgInstr = LocalizedManager.getString(
	            		StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS
	            	);
	            } break;
				}
			}
		} else if (!force) {
			msgInstr = LocalizedManager.getString(
				StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID
			);
		}
    }
}
