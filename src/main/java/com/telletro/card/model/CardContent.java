/*
 * Pairs a bitmap made from a captured image with its raw-data attribute and with values filled in
 * later: brightness, illuminance, four corner colours and a path. The constructor takes the
 * bitmap, the setters fill in the rest, and clear() releases the bitmap when the caller is done
 * with it.
 */
package com.telletro.card.model;

import android.graphics.Bitmap;

public class CardContent {
    private String mPath;
    private RawDataAttribute mAttribute;
    private Bitmap mImage;
    private float mIlluminance;
    private float mBrightness;
    private int mLeftTopColor;
    private int mRightTopColor;
    private int mRightBottomColor;
    private int mLeftBottomColor;

    public CardContent(Bitmap image, RawDataAttribute attributes){
        this.mImage = Bitmap.createBitmap(image);
        this.mAttribute = attributes;
        // A value of -1 marks illuminance and brightness as not yet measured until their setters
        // run; the corner colours start at 0 and the path starts at null.
        this.mIlluminance = -1;
        this.mBrightness = -1;
    }

    /**
     * Recycles the bitmap and drops the reference, so getImage returns null afterwards; a second
     * call finds null and does nothing.
     */
    public void clear(){
        if (mImage != null && mImage.isRecycled() == false ) {
            mImage.recycle();
            mImage = null;
        }
    }

    public RawDataAttribute getAttribute(){
        return mAttribute;
    }

    public float getBrightness(){
        return mBrightness;
    }

    public float getIlluminance(){
        return mIlluminance;
    }

    public Bitmap getImage(){
        return mImage;
    }

    public int getLeftBottomColor() {
        return mLeftBottomColor;
    }

    public int getLeftTopColor() {
        return mLeftTopColor;
    }

    public int getRightBottomColor() {
        return mRightBottomColor;
    }

    public int getRightTopColor() {
        return mRightTopColor;
    }

    /**
     * This getter keeps the field's m prefix in its name, unlike the other getters here.
     */
    public String getmPath(){
        return mPath;
    }

    public void setBrightness(float brightness){
        this.mBrightness = brightness;
    }

    public void setIlluminance(float illuminance){
        this.mIlluminance = illuminance;
    }

    public void setLeftBottomColor(int leftBottomColor) {
        this.mLeftBottomColor = leftBottomColor;
    }

    public void setLeftTopColor(int leftTopColor) {
        this.mLeftTopColor = leftTopColor;
    }

    public void setRightBottomColor(int rightBottomColor) {
        this.mRightBottomColor = rightBottomColor;
    }

    public void setRightTopColor(int rightTopColor) {
        this.mRightTopColor = rightTopColor;
    }

    public void setmPath(String mPath){
        this.mPath = mPath;
    }
}
