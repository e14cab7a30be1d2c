/*
 * Callback for one loaded SummaryItem, plus start and finish notifications.
 */
package paymentcallback;

import com.renvetro.mobile.payment.pay.data.model.SummaryItem;

public interface SummaryCallback {

    void onSummaryLoaded(SummaryItem summaryItem);

    void onStart();

    void onFinish();
}
