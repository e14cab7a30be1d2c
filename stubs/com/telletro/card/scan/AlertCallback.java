// Stand-in for the card-scan engine's alert callback (com.telletro.card.scan.AlertCallback; the eKYC vendor's card.io-based engine,
// not served by the registries here). Called members only: the scanner asks whether an alert is shown and reports the current alert.
package com.telletro.card.scan;

import com.telletro.card.model.CardAlertType;

public interface AlertCallback {

    boolean isAlertOnScreen();

    void updateAlert(boolean debugMode, CardAlertType cardAlertType);
}
