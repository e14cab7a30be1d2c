// Stand-in for the eKYC liveness screen's face tracker (com.telletro.liveness.FaceTracker, Google's Mobile Vision sample tracker;
// the vendor's liveness code is not served by the registries here): follows the tracked face on the overlay. Called members only.
package com.telletro.liveness;

public class FaceTracker {

    private final GraphicOverlay overlay;

    public FaceTracker(GraphicOverlay overlay) {
        this.overlay = overlay;
    }
}
