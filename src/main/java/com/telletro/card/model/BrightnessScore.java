/*
 * Holds one card brightness value and four background brightness values as mutable floats, with no
 * checks on range or sign. The five-argument constructor sets them all at once, and the setters
 * change any one of them later.
 */
package com.telletro.card.model;

public class BrightnessScore {
    private float cardBrightness;
    private float backgroundBrightness2018;
    private float backgroundBrightness2003Fv;
    private float backgroundBrightnessEep;
    private float backGroundBrightnessCnid;

    /**
     * All five parameters are plain floats taken by position, so passing two in the wrong order
     * still compiles; the order is card, then 2018, 2003Fv, Eep and Cnid.
     */
    public BrightnessScore(float cardBrightness, float backgroundBrightness2018, float backgroundBrightness2003Fv, float backgroundBrightnessEep, float backGroundBrightnessCnid) {
        this.cardBrightness = cardBrightness;
        this.backgroundBrightness2018 = backgroundBrightness2018;
        this.backgroundBrightness2003Fv = backgroundBrightness2003Fv;
        this.backgroundBrightnessEep = backgroundBrightnessEep;
        this.backGroundBrightnessCnid = backGroundBrightnessCnid;
    }

    /**
     * This accessor pair is spelled with a capital G in "BackGround", unlike the other three
     * background accessors, so a search for one spelling misses it.
     */
    public float getBackGroundBrightnessCnid() {
        return backGroundBrightnessCnid;
    }

    public float getBackgroundBrightness2003Fv() {
        return backgroundBrightness2003Fv;
    }

    public float getBackgroundBrightness2018() {
        return backgroundBrightness2018;
    }

    public float getBackgroundBrightnessEep() {
        return backgroundBrightnessEep;
    }

    public float getCardBrightness() {
        return cardBrightness;
    }

    public void setBackGroundBrightnessCnid(float backGroundBrightnessCnid) {
        this.backGroundBrightnessCnid = backGroundBrightnessCnid;
    }

    public void setBackgroundBrightness2003Fv(float backgroundBrightness2003Fv) {
        this.backgroundBrightness2003Fv = backgroundBrightness2003Fv;
    }

    public void setBackgroundBrightness2018(float backgroundBrightness2018) {
        this.backgroundBrightness2018 = backgroundBrightness2018;
    }

    public void setBackgroundBrightnessEep(float backgroundBrightnessEep) {
        this.backgroundBrightnessEep = backgroundBrightnessEep;
    }

    public void setCardBrightness(float cardBrightness) {
        this.cardBrightness = cardBrightness;
    }
}
