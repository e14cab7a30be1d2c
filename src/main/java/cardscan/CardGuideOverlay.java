/*
 * Lays card-capture text and controls over the camera preview around a guide rectangle, and keeps
 * a shared capture status in step with what the detector reports. setGuideAndRotation picks the
 * header and pager text from configuration.z, places a cancel rectangle and pushes the guide and
 * preview rectangles to the activity through cardCaptureStatus. updateInstruction rewrites
 * msgInstr and the status as detection progresses, and onDraw reads msgHeader, msgPager and
 * msgInstr on each frame.
 */
package cardscan;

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

public final class CardGuideOverlay extends OverlayView
{
  public CardGuideOverlay(AbstractCardIOActivity captureActivity) throws SystemErrorException {
    super(captureActivity, null, false);
  }

  @Override
  final public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Until a guide rectangle exists, only the base overlay is drawn.
    if (mGuide == null) {
      return;
    }

    if (configuration.h)
      drawBubble(canvas);
    
    if (displayUI) {
      // draw captureActivity header text
      canvas.save();
      // Centres the header over the guide, a quarter of the gap between preview top and guide top;
      // with preview top 0 and guide top 200 it sits at y 50.
      canvas.translate(
        mGuide.left + mGuide.width() / 2.0f,
        (float) mCameraPreviewRect.top + (mGuide.top - mCameraPreviewRect.top) / 4.0f
      );
      // Rotating after translating turns the text about its own anchor, and each save/restore pair
      // keeps one block's transform out of the next.
      canvas.rotate(rotationFlip * mRotation);
      canvas.drawText(msgHeader, 0, 0, msgHeaderPaint);
      canvas.restore();
  
      // draw captureActivity pager text
      canvas.save();
      // The pager text is anchored at twice the guide's left edge, not centred.
      canvas.translate(
        (float) mGuide.left * 2.0f,
        (float) mCameraPreviewRect.top + (mGuide.top - mCameraPreviewRect.top) / 4.0f
      );
      canvas.rotate(rotationFlip * mRotation);
      canvas.drawText(msgPager, 0, 0, msgInstrPaint);
      canvas.restore();
  
      // draw captureActivity message text
      canvas.save();
      // Mirrors the header offset, measured up from the preview bottom.
      canvas.translate(
        mGuide.left + mGuide.width() / 2.0f,
        mCameraPreviewRect.bottom - ((mGuide.top - mCameraPreviewRect.top) / 4.0f)
      );
      canvas.rotate(rotationFlip * mRotation);
      final float lineHeight = 30 * scale;
      final String[] lines = msgInstr.split(StringIndexer._getString("7729"));
      // Starts the first line so the block is centred on the anchor; with three lines and scale 1,
      // y = -(60 - 22) / 2 - 3 = -22, giving lines at -22, 8 and 38.
      float y = -(((lines.length - 1) * lineHeight) - (22 * scale)) / 2 - 3;
  
      for (String line : lines) {
        canvas.drawText(line, 0, y, msgInstrPaint);
        y += lineHeight;
      }
      canvas.restore();
    }
    // On Android, invalidating from onDraw schedules another draw, so text changes appear without
    // any other trigger.
    invalidate();
  }

  @Override
  public final void setGuideAndRotation(Rect rectGiven, int rot) {
    super.setGuideAndRotation(rectGiven, rot);
    
    // Centres a 40 * scale square 80 pixels in from the preview's top-right corner.
    Point center = new Point(mCameraPreviewRect.right - 80, mCameraPreviewRect.top + 80);
    int cancelSize = (int) (40 * scale);
    cancelRect = Util.rectGivenCenter(center, cancelSize, cancelSize);
    
    // A z other than 200 or 400 keeps the previous header and pager text.
    if (configuration.z == 200) {
      msgPager = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_A);
      msgHeader = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT);
    }
    else if (configuration.z == 400) {
      msgPager = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_B);
      msgHeader = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK);
    }
    
    msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID);
    
    // The activity gets the new guide and preview frames each time layout or rotation changes.
    cardCaptureStatus.setGuideFrame(mGuide);
    cardCaptureStatus.setSurfaceView(mCameraPreviewRect);
    mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
  }

  @Override
  public void setValidCapturingAngle(boolean valid) {
    super.setValidCapturingAngle(valid);
    // Green when the angle is valid, a light red otherwise.
    if (gyroscopeBall != null)
      gyroscopeBall.setColor(valid?0xff00ff00:Color.argb(0xff, 0xff, 0x4c, 0x4c));
  }
  
  @Override
  final public void updateInstruction(boolean suppress) {
    if (dInfo != null) {
      if (!dInfo.complete) {
        String msg;
        // Fewer than three visible edges means DETECTING, otherwise HOLD_STILL; returning when the
        // status already matches means the message and the activity only change on a transition.
        if (dInfo.numVisibleEdges() < 3) {
          if(cardCaptureStatus.getCaptureStatus() == CardCaptureStatus.CaptureStatus.DETECTING){
            return;
          }else{
            cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.DETECTING);
            msg = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID);
          }
        }
        else{
          if(cardCaptureStatus.getCaptureStatus() == CardCaptureStatus.CaptureStatus.HOLD_STILL){
            return;
          }else{
            cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.HOLD_STILL);
            msg = LocalizedManager.getString(StringKey.UI_CARD_INSTR_HOLD_STILL_MACAUID);
          }
        }
        
        msgInstr = msg;
        mScanActivityRef.get().updateCaptureStatus(cardCaptureStatus);
      }
      else {
        // On completion, the text depends on z and the activity is not notified.
        if(configuration.z == 200){
          msgInstr = StringIndexer._getString("7730");
        }else if(configuration.z == 400){
          msgInstr = LocalizedManager.getString(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS);
        }
      }
    }else if (!suppress) {
      msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID);
    }
  }
}
