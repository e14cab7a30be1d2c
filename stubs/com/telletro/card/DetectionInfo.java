// Stand-in for the card-scan engine's per-frame detection result (com.telletro.card.DetectionInfo, card.io's DetectionInfo with the
// vendor's lighting checks; not served by the registries here). The engine's native side fills these fields; the stand-in engine
// (stubs/com/pelrofen/sdk/nativelib) detects nothing, so a fresh instance reports no edges, no prediction and no glare/shadow.
package com.telletro.card;

public class DetectionInfo {

    public boolean complete;
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
    public float focusScore;
    public float brightness;
    public float backgroundBrightness;
    public int[] prediction;
    public boolean glare;
    public boolean shadow;
    public boolean spotlightInFrame;
    public boolean spotlightInROI;
    public int leftTopBg;
    public int rightTopBg;
    public int leftBottomBg;
    public int rightBottomBg;

    public DetectionInfo() {
        prediction = new int[16];
        prediction[0] = -1;
        prediction[15] = -1;
    }

    public boolean sameEdgesAs(DetectionInfo other) {
        return other.topEdge == topEdge && other.bottomEdge == bottomEdge && other.leftEdge == leftEdge
                && other.rightEdge == rightEdge;
    }

    public boolean detected() {
        return topEdge && bottomEdge && rightEdge && leftEdge;
    }

    public boolean predicted() {
        return prediction[0] >= 0 && prediction[15] >= 0;
    }

    public int numVisibleEdges() {
        return (topEdge ? 1 : 0) + (bottomEdge ? 1 : 0) + (leftEdge ? 1 : 0) + (rightEdge ? 1 : 0);
    }

    /** The number of card edges found in the frame. */
    public int foundEdge() {
        return numVisibleEdges();
    }

    public boolean hasGlare() {
        return glare;
    }

    public boolean hasShadow() {
        return shadow;
    }

    public boolean isDetectedSpotlightInFrame() {
        return spotlightInFrame;
    }

    public boolean isDetectedSpotlightInROI() {
        return spotlightInROI;
    }

    public int getLeftTopBg() {
        return leftTopBg;
    }

    public int getRightTopBg() {
        return rightTopBg;
    }

    public int getLeftBottomBg() {
        return leftBottomBg;
    }

    public int getRightBottomBg() {
        return rightBottomBg;
    }
}
