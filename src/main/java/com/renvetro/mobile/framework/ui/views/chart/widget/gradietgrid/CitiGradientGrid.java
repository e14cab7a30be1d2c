/*
 * Compound view that inflates a layout holding two label text views, two value text views and an
 * image, and renders into the image a 3x3 grid of colored squares with an optional marker on one
 * cell. When built from XML, readAttrs reads text, sizes, colors, position and side length,
 * initializeViews inflates the children, and onFinishInflate applies the stored text and styles
 * and draws the grid. Later callers redraw through setGridFigure, which reloads the theme colors
 * and resizes the image. The text setters update the visible views at once, while the other
 * setters only change fields that a later draw reads.
 */
package com.renvetro.mobile.framework.ui.views.chart.widget.gradietgrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiGradientGrid extends RelativeLayout {
    /**
     * Side of one grid cell in bitmap pixels. OFFSET2 adds a 2-pixel white gap, giving a cell
     * pitch of 34 and a bitmap of 3*32+4 = 100 pixels per side.
     */
    private static int OFFSET = 32;
    private static int OFFSET2 = OFFSET + 2;
    private String labelOneText;
    private String labelTwoText;
    private String valueOneText;
    private String valueTwoText;

    private int labelTextSize;
    private int labelTextColor;

    private int valueTextSize;
    private int valueTextColor;

    private int positionX;
    private int positionY;

    private TextView labelOne;
    private TextView labelTwo;
    private TextView valueOne;
    private TextView valueTwo;

    private ImageView imageView;

    private boolean displayPoint;
    /**
     * Side of the shown grid in dp, 94 by default. It becomes pixels only in readAttrs or
     * setGridFigure, so a change through setGridSideLength shows only after the next
     * setGridFigure.
     */
    private int gridSideLength = 94;

    private int darkColor;
    private int mediumColor;
    private int lightColor;
    private int pointColor;


    private int gridSideLengthInPx;
    private Canvas gCanvas;
    Bitmap tempBitMap;

    /**
     * This constructor skips readAttrs, so text sizes and colors stay 0, and the grid colors and
     * gridSideLengthInPx stay 0 until setGridFigure loads them.
     */
    public CitiGradientGrid(Context context) {
        super(context);
        initializeViews(context);
    }

    public CitiGradientGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiGradientGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    /**
     * Multiplies by the display density. For example, 94 dp at density 2.625 gives 246.75, which
     * callers truncate to 246 with an int cast.
     */
    public float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public float convertPxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public TextView getLabelOne() {
        return labelOne;
    }

    public TextView getLabelTwo() {
        return labelTwo;
    }

    public TextView getValueOne() {
        return valueOne;
    }

    public TextView getValueTwo() {
        return valueTwo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        labelOne = (TextView) this.findViewById(AppResources.ViewIds.cgg_label_one);

        // Only non-empty attribute text replaces what the inflated layout shows, so a missing
        // attribute keeps the layout's own text.
        if (labelOneText != null && !labelOneText.equals("")) {
            labelOne.setText(labelOneText);
        }

        labelTwo = (TextView) this.findViewById(AppResources.ViewIds.cgg_label_two);

        if (labelTwoText != null && !labelTwoText.equals("")) {
            labelTwo.setText(labelTwoText);
        }

        // The unit is COMPLEX_UNIT_PX because readAttrs already converted the sizes to pixels;
        // plain setTextSize(float) would treat them as sp and scale them a second time.
        labelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        labelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

        labelOne.setTextColor(labelTextColor);
        labelTwo.setTextColor(labelTextColor);

        valueOne = (TextView) this.findViewById(AppResources.ViewIds.cgg_value_one);

        if (valueOneText != null && !valueOneText.equals("")) {
            valueOne.setText(valueOneText);
        }

        valueTwo = (TextView) this.findViewById(AppResources.ViewIds.cgg_value_two);

        if (valueTwoText != null && !valueTwoText.equals("")) {
            valueTwo.setText(valueTwoText);
        }

        valueOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        valueTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

        valueOne.setTextColor(valueTextColor);
        valueTwo.setTextColor(valueTextColor);

        imageView = (ImageView) this.findViewById(AppResources.ViewIds.gradient_grid_pic);

        // Forces the image to a square of gridSideLengthInPx per side, independent of the
        // 100-pixel bitmap drawn below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridSideLengthInPx,
                gridSideLengthInPx);

        imageView.setLayoutParams(params);

        // Draws with the position and point flag read from attributes. setPositionX and
        // setPositionY take effect only here, since setGridFigure takes its coordinates as
        // arguments.
        drawFigure(positionX, positionY, displayPoint);
        imageView.setImageDrawable(new BitmapDrawable(getResources(), tempBitMap));
        imageView.invalidate();
    }

    // Draws a 3x3 gradient grid into tempBitMap and optionally marks the cell at (x, y).
    private void drawFigure(int x, int y, boolean drawPoint) {

        // Recomputes the pitch from OFFSET before each draw, keeping it at cell size plus the
        // 2-pixel gap.
        OFFSET2 = OFFSET + 2;
        int workingSize = (OFFSET * 3) + 4;

        // A new 100x100 bitmap replaces tempBitMap on each draw. It is filled white first, and
        // that white stays visible only in the gaps between cells.
        tempBitMap = Bitmap.createBitmap(workingSize, workingSize, Bitmap.Config.RGB_565);
        gCanvas = new Canvas(tempBitMap);

        gCanvas.drawColor(ContextCompat.getColor(this.getContext(), AppResources.color.citiWhite));

        int l = 0;
        int t = 0;
        int r = 0;
        int b = 0;

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // i is the column and j the row. Cells with i > j (above the diagonal) get darkColor,
        // cells below get lightColor, and the diagonal gets mediumColor. For example, column 2,
        // row 0 is dark and column 0, row 2 is light.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (i > j) {
                    paint.setColor(darkColor);
                } else if (i < j) {
                    paint.setColor(lightColor);
                } else {
                    paint.setColor(mediumColor);
                }

                // Each cell spans 32 pixels. For i = 1, l = 34 and r = 100 - 34 = 66, leaving
                // white strips at 32..34 and 66..68.
                l = i * OFFSET2;
                t = j * OFFSET2;
                r = workingSize - ((2 - i) * OFFSET2);
                b = workingSize - ((2 - j) * OFFSET2);

                RectF rect = new RectF(l, t, r, b);

                gCanvas.drawRect(rect, paint);
            }
        }

        if(drawPoint) {
            paint.setColor(pointColor);
            paint.setStrokeWidth((float) 1);
            paint.setStyle(Paint.Style.STROKE);
            // Centres the marker in cell (x, y); for example, x = 1, y = 2 gives (50, 84). A
            // 12-pixel outline ring is drawn first, then a fresh default-style (filled) Paint
            // draws an 8-pixel dot inside it. Coordinates outside 0..2 fall outside the bitmap.
            gCanvas.drawCircle((x * OFFSET2) + (OFFSET / 2), (y * OFFSET2) + (OFFSET / 2), 12, paint);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(pointColor);

            gCanvas.drawCircle((x * OFFSET2) + (OFFSET / 2), (y * OFFSET2) + (OFFSET / 2), 8, paint);
        }
    }

    /**
     * Returns the resource id that the theme attribute points to, or -1 when it is not a resource
     * reference. ContextCompat.getColor throws on -1, so each grid color attribute must reference
     * a color resource.
     */
    private int getThemeBasedColor(int atrr) {
        int[] attrs = new int[]{atrr};
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs);
        int color = ta.getResourceId(0, -1);
        ta.recycle();
        return color;
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If the service is missing, nothing is inflated and the lookups below return null.
        if (inflater != null) {
            inflater.inflate(AppResources.layout.gradient_grid_layout, this);
        }

        labelOne = (TextView) this.findViewById(AppResources.ViewIds.cgg_label_one);
        labelTwo = (TextView) this.findViewById(AppResources.ViewIds.cgg_label_two);
        valueOne = (TextView) this.findViewById(AppResources.ViewIds.cgg_value_one);
        valueTwo = (TextView) this.findViewById(AppResources.ViewIds.cgg_value_two);
    }

    private void readAttrs(AttributeSet attrs) {
        TypedArray a = this.getContext().getTheme().obtainStyledAttributes(
                attrs, AppResources.styleable.CitiGradientGrid, 0, 0);

        try {
            labelOneText = a.getString(AppResources.styleable.CitiGradientGrid_labelOneText);
            labelTwoText = a.getString(AppResources.styleable.CitiGradientGrid_labelTwoText);

            valueOneText = a.getString(AppResources.styleable.CitiGradientGrid_valueOneText);
            valueTwoText = a.getString(AppResources.styleable.CitiGradientGrid_valueTwoText);

            // The defaults are 14 sp for labels and 18 sp for values, converted and rounded to
            // pixels; for example, 14 sp at scaled density 2 is 28 px.
            labelTextSize = a.getDimensionPixelSize(AppResources.styleable.CitiGradientGrid_labelTextSize,
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
            labelTextColor = a.getColor(AppResources.styleable.CitiGradientGrid_labelGTextColor,
                    ContextCompat.getColor(this.getContext(), AppResources.color.citiGreyDark));

            valueTextSize = a.getDimensionPixelSize(AppResources.styleable.CitiGradientGrid_valueTextSize,
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
            valueTextColor = a.getColor(AppResources.styleable.CitiGradientGrid_valueTextColor,
                    ContextCompat.getColor(this.getContext(), AppResources.color.citiGreyDark));

            positionX = a.getInt(AppResources.styleable.CitiGradientGrid_positionX, 0);
            positionY = a.getInt(AppResources.styleable.CitiGradientGrid_positionY, 0);

            gridSideLength = a.getInt(AppResources.styleable.CitiGradientGrid_gridSideLength, gridSideLength);
            gridSideLengthInPx = (int) convertDpToPx(getContext(), gridSideLength);

            displayPoint = a.getBoolean(AppResources.styleable.CitiGradientGrid_displayPoint, false);

            pointColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridPoint));
            darkColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridDark));
            mediumColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridMedium));
            lightColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridLight));
        } finally {
            a.recycle();
        }
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public void setDisplayPoint(boolean displayPoint) {
        this.displayPoint = displayPoint;
    }

    public void setGridFigure(int x, int y) {
        // Reloads all four grid colors from the theme, overwriting values set through
        // setDarkColor, setMediumColor, setLightColor or setPointColor. Those setters therefore
        // only affect a draw made from onFinishInflate.
        pointColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridPoint));
        darkColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridDark));
        mediumColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridMedium));
        lightColor = ContextCompat.getColor(this.getContext(), getThemeBasedColor(AppResources.attr.citiGridLight));

        gridSideLengthInPx = (int) convertDpToPx(getContext(), gridSideLength);

        imageView = (ImageView) this.findViewById(AppResources.ViewIds.gradient_grid_pic);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridSideLengthInPx,
                gridSideLengthInPx);

        imageView.setLayoutParams(params);

        // The point flag comes from the field, so setDisplayPoint must be called before this
        // method for the marker to appear or disappear.
        drawFigure(x, y, displayPoint);
        imageView.setImageDrawable(new BitmapDrawable(getResources(), tempBitMap));
    }

    public void setGridSideLength(int gridSideLength) {
        this.gridSideLength = gridSideLength;
    }

    /**
     * Updates the shown TextView at once, even with null or empty text, unlike onFinishInflate,
     * which skips empty values.
     */
    public void setLabelOneText(String labelOneText) {
        this.labelOneText = labelOneText;
        labelOne.setText(labelOneText);
    }

    public void setLabelTwoText(String labelTwoText) {
        this.labelTwoText = labelTwoText;
        labelTwo.setText(labelTwoText);
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public void setMediumColor(int mediumColor) {
        this.mediumColor = mediumColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setValueOneText(String valueOneText) {
        this.valueOneText = valueOneText;
        valueOne.setText(valueOneText);
    }

    public void setValueTwoText(String valueTwoText) {
        this.valueTwoText = valueTwoText;
        valueTwo.setText(valueTwoText);
    }
}
