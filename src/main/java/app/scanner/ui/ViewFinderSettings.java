/*
 * Declares setters for the scanner viewfinder's border, mask, shape and laser, plus a
 * setupViewFinder call; the interface fixes no value ranges.
 */
package app.scanner.ui;

/**
 * Settings of the scanner's viewfinder.
 */

public interface ViewFinderSettings {
  void setBorderStrokeWidth(int width);

  void setBorderCornerRounded(boolean rounded);

  void setBorderCornerRadius(int radius);

  void setBorderAlpha(float alpha);

  void setBorderLineLength(int length);

  void setBorderColor(int color);

  void setSquareViewFinder(boolean isSquareViewFinder);

  void setMaskColor(int color);

  void setLaserEnabled(boolean isLaserEnabled);

  void setLaserColor(int color);

  void setupViewFinder();

}
