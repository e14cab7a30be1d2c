/*
 * Draws the card-capture guide overlay on the camera preview, putting a header, a pager label and
 * a multi-line instruction around the guide frame, each rotated with the view. setGuideAndRotation
 * derives the layout after the superclass sets the guide: the cancel rectangle, the messages
 * chosen by configuration.z and a rounded spotlight path inside the guide. It also reports the
 * initial status to the scan activity. updateInstruction maps detection results to a capture
 * status and instruction text, and tells the activity only when that status changes.
 */
package app.cardscan.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.telletro.card.OverlayView;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus.CaptureStatus;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.SystemErrorException;

import kdkj.strings.StringIndexer;

public final class CardGuideOverlay extends OverlayView {

    /**
     * Passes null and false to the superclass constructor, which may throw SystemErrorException.
     */
    public CardGuideOverlay ( AbstractCardIOActivity scanActivity ) throws SystemErrorException {
    	super( scanActivity, null, false );
    }
        
    @Override
    public final void onDraw ( Canvas canvas ) {
    	
    	super.onDraw( canvas );
    	
    	// Nothing of this class is drawn until a guide frame exists.
    	if ( mGuide == null ) return;
    	
        if ( configuration.h ) drawBubble(canvas);

        if ( displayUI ) {

        	canvas.save();
        	// The header is anchored at the guide's horizontal centre, a quarter of the way from
        	// the preview top to the guide top; with preview top 0 and guide top 200 it sits at y
        	// 50.
        	canvas.translate(mGuide.left + mGuide.width() / 2f, mCameraPreviewRect.top + (mGuide.top - mCameraPreviewRect.top)/4f);
        	// Rotation is multiplied by rotationFlip so the text follows orientation; each
        	// save/restore pair keeps one block's transform from leaking into the next.
        	canvas.rotate(rotationFlip*mRotation);
            canvas.drawText(msgHeader, 0, 0, msgHeaderPaint);
        	canvas.restore(); // undo translation and rotation
        	
        	canvas.save();
        	// The pager text sits at twice the guide's left edge, on the header's baseline.
        	canvas.translate(mGuide.left*2, mCameraPreviewRect.top + (mGuide.top - mCameraPreviewRect.top)/4f);
        	canvas.rotate(rotationFlip*mRotation);
        	canvas.drawText(msgPager, 0, 0, msgInstrPaint);
        	canvas.restore(); // undo translation and rotation

        	float lineHeight = 30 * scale;
            String[] lines = msgInstr.split(StringIndexer._getString("7443"));
            // Centres the lines on the anchor; with 3 lines and scale 1, yctr = -(2*30 - 22)/2 - 3
            // = -22, so lines fall at -22, 8 and 38.
            float yctr =  -((lines.length - 1) * lineHeight - (11 * 2 * scale)) / 2 - 3;

        	canvas.save();
        	// The instruction anchor mirrors the header, a quarter of the top gap above the
        	// preview bottom.
        	canvas.translate(mGuide.left + mGuide.width() / 2f, mCameraPreviewRect.bottom - (mGuide.top - mCameraPreviewRect.top)/4f);
        	canvas.rotate(rotationFlip*mRotation);

        	for ( String line : lines ) {
        		canvas.drawText(line, 0, yctr, msgInstrPaint);
        		yctr += lineHeight;
        	}
        	
        	canvas.restore(); // undo translation and rotation

        }
        
        // Requesting a redraw at the end of every draw keeps the overlay redrawing continuously.
        invalidate();
        
    }

    @Override
    public final void setGuideAndRotation (Rect previewRect, int viewRotation ) {
        
        super.setGuideAndRotation( previewRect, viewRotation );
        
        // set cancel rect
        final int size = 80;
        // The centre is a fixed 80 px in from the right and down from the top, but the side
        // scales; at scale 2 the rectangle is 80 by 80.
        final Point center = new Point( mCameraPreviewRect.right - size, mCameraPreviewRect.top + size );
        final int rectSize = (int)(40 * scale); 
        cancelRect = Util.rectGivenCenter( center, rectSize, rectSize );
        
        // Only 700 and 1000 set the pager and header; any other value leaves them as they were.
        switch ( configuration.z ) {
        case 700: 
            msgPager = LocalizedManager.getString( StringKey.UI_CARD_18_CAPTURE_PAGER_A );
            msgHeader = LocalizedManager.getString( StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT );
            break;
        case 1000:
            msgPager = LocalizedManager.getString( StringKey.UI_CARD_18_CAPTURE_PAGER_B );
            msgHeader = LocalizedManager.getString( StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT );
            break;
        }
        
        msgInstr = LocalizedManager.getString( StringKey.UI_CARD_INSTR_TURN_GREEN_2018 );
                
        // set default card capture status
        cardCaptureStatus.setGuideFrame(mGuide);
        cardCaptureStatus.setSurfaceView(mCameraPreviewRect);

        AbstractCardIOActivity a = mScanActivityRef.get();
        a.updateCaptureStatus(cardCaptureStatus);

        // spotlight region inside the guide frame
        RectF spotlightROI = new RectF(
                mGuide.left + mGuide.width() * 0.31f,
                mGuide.top + mGuide.height() * 0.45f,
                mGuide.left + mGuide.width() * 0.60f,
                mGuide.top + mGuide.height() * 0.80f
        );
        // The spotlight spans 31–60% of the guide's width and 45–80% of its height; a 1000x600
        // guide at the origin gives (310,270)-(600,480). The rectangle is appended to the shared
        // path.
        spotlightROIPath.addRoundRect(spotlightROI, 6 * scale, 6 * scale, Path.Direction.CW);


        String lTxt = StringIndexer._getString("7444");
        lTxt += (spotlightROI.left - mGuide.left) + StringIndexer._getString("7445");
        lTxt += (spotlightROI.top - mGuide.top) + StringIndexer._getString("7446");
        lTxt += spotlightROI.width() + StringIndexer._getString("7447") + spotlightROI.height();
        // Logs the spotlight's offset from the guide corner and its size.
        Log.e(StringIndexer._getString("7448"), lTxt);

    }

    @Override
    public void setValidCapturingAngle(boolean isValid){
        super.setValidCapturingAngle(isValid);
        // Green marks a valid angle and a red tone an invalid one; skipped when there is no ball.
        if (gyroscopeBall != null)
            gyroscopeBall.setColor(isValid ? Color.GREEN : Color.argb(255, 255, 76, 76));
    }

    @Override
    public final void updateInstruction(boolean isValidAngle) {

        // Missing detection info is handled like an invalid angle.
        if ( dInfo == null || !isValidAngle ) {
            CaptureStatus status = cardCaptureStatus.getCaptureStatus();
            // Each branch returns early when the status already matches, so msgInstr and the
            // activity change only on a status transition.
            if (status == CaptureStatus.INVALID_ANGLE) { return; }
            cardCaptureStatus.setCaptureStatus(CaptureStatus.INVALID_ANGLE);
            msgInstr = LocalizedManager.getString( StringKey.UI_CARD_03_FV_INSTR_TURN_GREEN );
        } else if ( dInfo.complete ) {
            // A complete detection changes only the message and returns before the activity
            // update.
            switch ( configuration.z ) {
            case 1000:
                msgInstr = LocalizedManager.getString( StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS ); 
                break;
            case 700:
            	msgInstr = StringIndexer._getString("7449");
            	break;
            }
            return;
        } else if ( dInfo.numVisibleEdges() < 3 ) {
            CaptureStatus status = cardCaptureStatus.getCaptureStatus();
            if (status == CaptureStatus.DETECTING) { return; }
            cardCaptureStatus.setCaptureStatus(CaptureStatus.DETECTING);
            msgInstr = LocalizedManager.getString( StringKey.UI_CARD_03_FV_INSTR_TURN_GREEN );
        } else {
            CaptureStatus status = cardCaptureStatus.getCaptureStatus();
            if (status == CaptureStatus.HOLD_STILL) { return; }
            cardCaptureStatus.setCaptureStatus(CaptureStatus.HOLD_STILL);
            msgInstr = LocalizedManager.getString( StringKey.UI_CARD_INSTR_HOLD_STILL_03_FV );
        }
        // update the activity view about current state of the capture.
        AbstractCardIOActivity a = mScanActivityRef.get();
        a.updateCaptureStatus(cardCaptureStatus);

    }

}
