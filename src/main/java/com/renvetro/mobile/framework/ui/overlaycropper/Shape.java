package com.renvetro.mobile.framework.ui.overlaycropper;

/** The crop frame, in view pixels: its bounds, and its size (the diameter for circle and square frames). */
public class Shape {

    private final float leftBound;
    private final float topBound;
    private final float rightBound;
    private final float bottomBound;

    Shape(float leftBound, float topBound, float rightBound, float bottomBound) {
        this.leftBound = leftBound;
        this.topBound = topBound;
        this.rightBound = rightBound;
        this.bottomBound = bottomBound;
    }

    public float getLeftBound() {
        return leftBound;
    }

    public float getTopBound() {
        return topBound;
    }

    public float getRightBound() {
        return rightBound;
    }

    public float getBottomBound() {
        return bottomBound;
    }

    public int getWidth() {
        return Math.round(rightBound - leftBound);
    }

    public int getHieght() {
        return Math.round(bottomBound - topBound);
    }

    /** The frame's width, which is also its height for a circle or a square. */
    public float getDiameter() {
        return rightBound - leftBound;
    }
}
