/*
 * Holds nine integers: four glare pixel values, four shadow pixel values and one brightness value,
 * each read and written through its own getter and setter. No method here checks, limits or
 * combines them, so each stays independent of the others.
 */
package com.telletro.card.model;

public class ConfigInfo {
    /**
     * Every field starts at 0, so a value that was never set reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int glarePixelsA = 0;
    private int glarePixelsB = 0;
    private int glarePixelsC = 0;
    private int glarePixelsD = 0;
    private int shadowPixelsA = 0;
    private int shadowPixelsB = 0;
    private int shadowPixelsC = 0;
    private int shadowPixelsD = 0;
    /**
     * This brightness is an int, unlike the float brightness values in BrightnessScore and
     * CardContent, so storing one of those here needs an explicit cast that drops the fraction.
     */
    private int brightness = 0;

    public int getBrightness() {
        return brightness;
    }

    public int getGlarePixelsA() {
        return glarePixelsA;
    }

    public int getGlarePixelsB() {
        return glarePixelsB;
    }

    public int getGlarePixelsC() {
        return glarePixelsC;
    }

    public int getGlarePixelsD() {
        return glarePixelsD;
    }

    public int getShadowPixelsA() {
        return shadowPixelsA;
    }

    public int getShadowPixelsB() {
        return shadowPixelsB;
    }

    public int getShadowPixelsC() {
        return shadowPixelsC;
    }

    public int getShadowPixelsD() {
        return shadowPixelsD;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setGlarePixelsA(int glarePixelsA) {
        this.glarePixelsA = glarePixelsA;
    }

    public void setGlarePixelsB(int glarePixelsB) {
        this.glarePixelsB = glarePixelsB;
    }

    public void setGlarePixelsC(int glarePixelsC) {
        this.glarePixelsC = glarePixelsC;
    }

    public void setGlarePixelsD(int glarePixelsD) {
        this.glarePixelsD = glarePixelsD;
    }

    public void setShadowPixelsA(int shadowPixelsA) {
        this.shadowPixelsA = shadowPixelsA;
    }

    public void setShadowPixelsB(int shadowPixelsB) {
        this.shadowPixelsB = shadowPixelsB;
    }

    public void setShadowPixelsC(int shadowPixelsC) {
        this.shadowPixelsC = shadowPixelsC;
    }

    public void setShadowPixelsD(int shadowPixelsD) {
        this.shadowPixelsD = shadowPixelsD;
    }
}
