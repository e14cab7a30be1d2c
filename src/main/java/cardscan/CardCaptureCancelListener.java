package cardscan;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.card2003.Card2003CardIOActivity;

/** The custom capture view's cancel request: shows the scan screen's cancel confirmation. */
public final class CardCaptureCancelListener implements CardCustomViewInfo.OnCardCaptureCancelListener {
    public final Card2003CardIOActivity activity;

    public CardCaptureCancelListener(Card2003CardIOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.onCancel();
    }
}
