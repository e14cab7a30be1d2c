package com.renvetro.mobile.framework.ui.utils;

/** The stretch of a field's text, from startPosition up to (not including) endPosition, shown masked. */
public class MaskingRange {

    private final int startPosition;
    private final int endPosition;

    public MaskingRange(int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }
}
