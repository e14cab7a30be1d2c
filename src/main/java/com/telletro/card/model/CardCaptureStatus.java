/*
 * Carries the mutable state of one capture step: its progress status, its capture type, an alert
 * and two screen rectangles. Callers update each field through its setter, and nothing here checks
 * how the values combine.
 */
package com.telletro.card.model;

import android.graphics.Rect;

public class CardCaptureStatus {
    private CaptureStatus captureStatus;
    private CaptureType captureType;
    private CardAlertType alertType;
    private Rect surfaceView;
    private Rect guideFrame;

    /**
     * The alert starts as no_alert, while surfaceView and guideFrame stay null until their setters
     * run, so code that reads the rectangles must handle null.
     */
    public CardCaptureStatus(CaptureStatus captureStatus, CaptureType captureType) {
        this.captureStatus = captureStatus;
        this.captureType = captureType;
        this.alertType = CardAlertType.no_alert;
    }

    public CardAlertType getAlertType() {
        return this.alertType;
    }

    public CaptureStatus getCaptureStatus() {
        return this.captureStatus;
    }

    public CaptureType getCaptureType() {
        return this.captureType;
    }

    /**
     * Returns the stored Rect itself, so a caller that changes it also changes this status.
     */
    public Rect getGuideFrame() {
        return this.guideFrame;
    }

    public Rect getSurfaceView() {
        return this.surfaceView;
    }

    public void setAlertType(CardAlertType alertType) {
        this.alertType = alertType;
    }

    public void setCaptureStatus(CaptureStatus captureStatus) {
        this.captureStatus = captureStatus;
    }

    public void setCaptureType(CaptureType captureType) {
        this.captureType = captureType;
    }

    public void setGuideFrame(Rect guideFrame) {
        this.guideFrame = guideFrame;
    }

    public void setSurfaceView(Rect surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Ordinals follow this declaration order, so inserting a constant shifts the ordinals of every
     * constant below it.
     */
    public enum CaptureStatus {
        INVALID_ANGLE(),
        HOLD_STILL(),
        DETECTING(),
        CAPTURED();
    }

    public enum CaptureType {
        DEG_0(),
        DEG_335(),
        DEG_320(),
        FRONT(),
        FRONT_FLASH(),
        BACK(),
        BACK_FLASH();
    }
}
