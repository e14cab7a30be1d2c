package com.renvetro.mobile.pt3.crop.cropoverlay;

/**
 * Represents one of four edges of a rectangle and holds that edge's coordinate.
 */
public enum Edge {
  /**
   * Enum constants exist once per process. Their coordinates are global, and the last view that
   * sets them wins.
   */
  LEFT, TOP, RIGHT, BOTTOM;

  // Member Variables ///////////////////////////////////////////////////////////////////////////

  private float mCoordinate;

  // Static Methods /////////////////////////////////////////////////////////////////////////////

  public static float getWidth() {
    // For example, RIGHT 1030 and LEFT 50 give a width of 980.
    return RIGHT.getCoordinate() - LEFT.getCoordinate();
  }

  public static float getHeight() {
    return BOTTOM.getCoordinate() - TOP.getCoordinate();
  }

  // Methods ////////////////////////////////////////////////////////////////////////////////////

  public float getCoordinate() {
    return mCoordinate;
  }

  public void setCoordinate(float value) {
    mCoordinate = value;
  }
}
