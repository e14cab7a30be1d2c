/*
 * Holds four thresholds and four tolerances labelled A to D, set one at a time through setters or
 * together from two arrays. Nothing here compares them with each other or with any other value.
 */
package com.telletro.card.model;

public class ConfigParameter {
    private int thresholdA;
    private int thresholdB;
    private int thresholdC;
    private int thresholdD;
    private int toleranceA;
    private int toleranceB;
    private int toleranceC;
    private int toleranceD;

    /**
     * Leaves all eight values at 0.
     */
    public ConfigParameter() {

    }

    public int getThresholdA() {
        return thresholdA;
    }

    public int getThresholdB() {
        return thresholdB;
    }

    public int getThresholdC() {
        return thresholdC;
    }

    public int getThresholdD() {
        return thresholdD;
    }

    public int getToleranceA() {
        return toleranceA;
    }

    public int getToleranceB() {
        return toleranceB;
    }

    public int getToleranceC() {
        return toleranceC;
    }

    public int getToleranceD() {
        return toleranceD;
    }

    public void setThresholdA(int thresholdA) {
        this.thresholdA = thresholdA;
    }

    public void setThresholdB(int thresholdB) {
        this.thresholdB = thresholdB;
    }

    public void setThresholdC(int thresholdC) {
        this.thresholdC = thresholdC;
    }

    public void setThresholdD(int thresholdD) {
        this.thresholdD = thresholdD;
    }

    public void setToleranceA(int toleranceA) {
        this.toleranceA = toleranceA;
    }

    public void setToleranceB(int toleranceB) {
        this.toleranceB = toleranceB;
    }

    public void setToleranceC(int toleranceC) {
        this.toleranceC = toleranceC;
    }

    public void setToleranceD(int toleranceD) {
        this.toleranceD = toleranceD;
    }

    /**
     * Each array is copied only when it has exactly four entries, taken in the order A, B, C, D;
     * for example, threshold {10, 20, 30, 40} gives thresholdA 10 and thresholdD 40.
     */
    public ConfigParameter(int[] threshold, int[] tolerance) {
        // An array of three or five elements is ignored and leaves all four thresholds at 0. The
        // tolerance array is checked on its own, so one array may load while the other does not.
        // Neither array may be null, since its length is read first.
        if (threshold.length == 4) {
            this.thresholdA = threshold[0];
            this.thresholdB = threshold[1];
            this.thresholdC = threshold[2];
            this.thresholdD = threshold[3];
        }

        if (tolerance.length == 4) {
            this.toleranceA = tolerance[0];
            this.toleranceB = tolerance[1];
            this.toleranceC = tolerance[2];
            this.toleranceD = tolerance[3];
        }
    }
}
