/*
 * Drives the instructions of a card-scanning overlay for the Exit-Entry Permit. The constructor
 * takes the header, pager and first instruction from localized strings. updateInstruction is
 * called with whether the device angle is valid, and it picks a capture status from the detection
 * info kept by the base overlay. A changed status is stored in the shared cardCaptureStatus and
 * sent to the scanning activity, while a repeated status leaves everything as it is.
 */
package views;

import com.telletro.card.OverlayView;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.SystemErrorException;

/**
 * The Exit-Entry Permit scan overlay: the base overlay with the EEP header and pager and the instruction that
 * follows the detection (as the 2018 overlay, overlay.CardGuideOverlay, does with its own texts).
 */
public final class EepOverlayView extends OverlayView {

    public EepOverlayView(AbstractCardIOActivity activity) throws SystemErrorException {
        super(activity, null, false);
        this.msgHeader = LocalizedManager.getString(StringKey.UI_CARD_EEP_HEADER);
        this.msgPager = LocalizedManager.getString(StringKey.UI_CARD_EEP_PAGER);
        this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_EEP_INSTR_TURN_GREEN);
    }

    @Override
    public final void updateInstruction(boolean validAngle) {
        CardCaptureStatus.CaptureStatus status;
        StringKey stringKey;
        if (this.dInfo != null && validAngle) {
            // A complete detection sets the success text and returns before the status check, so
            // neither cardCaptureStatus nor the activity is updated in that case.
            if (this.dInfo.complete) {
                this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_EEP_CAPTURE_SUCCESS);
                return;
            }
            // Fewer than three visible edges keeps the user turning the card: two edges give
            // DETECTING, while three or four give HOLD_STILL.
            if (this.dInfo.numVisibleEdges() < 3) {
                status = CardCaptureStatus.CaptureStatus.DETECTING;
                stringKey = StringKey.UI_CARD_EEP_INSTR_TURN_GREEN;
            } else {
                status = CardCaptureStatus.CaptureStatus.HOLD_STILL;
                stringKey = StringKey.UI_CARD_EEP_INSTR_HOLD_STILL;
            }
        } else {
            status = CardCaptureStatus.CaptureStatus.INVALID_ANGLE;
            stringKey = StringKey.UI_CARD_EEP_INSTR_TURN_GREEN;
        }
        // An unchanged status returns early, so the activity is told only when the status moves,
        // for example from DETECTING to HOLD_STILL.
        if (this.cardCaptureStatus.getCaptureStatus() == status) {
            return;
        }
        this.cardCaptureStatus.setCaptureStatus(status);
        this.msgInstr = LocalizedManager.getString(stringKey);
        this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
    }
}
