package app.payment.repository;

import transfer.model.TransferResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Checks a transfer recipient with the bank before a payment (see CasRecipientValidator).
 * fetchPayeeDetails is the name the PayNow screen uses for the same call.
 */
public interface AnalyticsTracker {

    Observable<TransferResponse> validateRecipient(String recipientId, boolean vpa, boolean localIdRemitSwitch,
            boolean localIdPayNowFlagSwitch, boolean isFavouritePayee, String anticipatoryPayeeId);

    default Observable<TransferResponse> fetchPayeeDetails(String recipientId, boolean vpa, boolean localIdRemitSwitch,
            boolean localIdPayNowFlagSwitch, boolean isFavouritePayee, String anticipatoryPayeeId) {
        return validateRecipient(recipientId, vpa, localIdRemitSwitch, localIdPayNowFlagSwitch, isFavouritePayee, anticipatoryPayeeId);
    }
}
