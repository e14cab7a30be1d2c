// Stand-in for the card-scan engine's scanner callback (com.telletro.card.scan.ScannerCallback; the eKYC vendor's card.io-based
// engine, not served by the registries here). Called members only: the scanner reports focus, found edges and phone angle per frame.
package com.telletro.card.scan;

public interface ScannerCallback {

    void updateSufficientFocus(boolean isCurrentFocusModeSuffice);

    void updateFoundEdges(int count);

    void updateValidAngle(boolean currentPhoneAngleMatched);
}
