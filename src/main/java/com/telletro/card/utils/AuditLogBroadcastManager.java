/*
 * Sends audit-log events as explicit broadcasts to a receiver class that is read from
 * IntegrateHKIDApi once, when the singleton is built. Each public method pairs one event kind
 * (start, end or count) with one capture-stage code and passes both to the single private sender.
 * If that receiver class is null at construction, every method does nothing for the rest of the
 * process, because the field is never read again. No call order is enforced, so matching each
 * start with an end is left to the callers.
 */
package com.telletro.card.utils;

import android.content.Context;
import android.content.Intent;

import com.telletro.utils.IntegrateHKIDApi;

import app.device2.BroadcastHelper;

public class AuditLogBroadcastManager {
    /**
     * Created on the first getInstance call and then reused for the process lifetime; nothing in
     * this class resets it.
     */
    private static AuditLogBroadcastManager instance = null;
    /**
     * Fixed at construction; a null value turns every logging method into a no-op.
     */
    private Class<?> broadcastReceiver;

    private AuditLogBroadcastManager() {
        broadcastReceiver = IntegrateHKIDApi.getAuditLogReceiverClass();
    }

    public static AuditLogBroadcastManager getInstance() {
        if (instance == null) {
            instance = new AuditLogBroadcastManager();
        }
        return instance;
    }

    /**
     * Builds one intent carrying the kind and stage codes as int extras, then hands it to
     * BroadcastHelper with a permission named after the host package. For example,
     * logEndTimeOfCardFront sends type 1001 and msg 2003, and in package "a.b" the permission
     * string is "a.b.RECEIVE_AUDIT_LOG".
     */
    private void sendBroadcast(Context mContext,int type,int msg) {
        if(broadcastReceiver == null) return;
        // The Context-plus-Class constructor makes the intent explicit, addressed to that receiver
        // class inside this context's package, rather than to any matching filter.
        Intent intent = new Intent(mContext, broadcastReceiver);
        intent.setAction(CardIOConstants.BROADCAST_ACTION);
        intent.putExtra(CardIOConstants.EXTRA_AUDIT_LOG_TYPE, type);
        intent.putExtra(CardIOConstants.EXTRA_AUDIT_LOG_MSG, msg);
        String permission = mContext.getPackageName() + ".RECEIVE_AUDIT_LOG";
        BroadcastHelper.sendBroadcast(mContext, intent, permission);
    }

    /**
     * The end-time methods all send AUDIT_LOG_TYPE_END (1001) and differ only in the stage code.
     */
    public void logEndTimeOfCard0(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_DEG_0);
    }

    public void logEndTimeOfCard320(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_DEG_320);
    }

    public void logEndTimeOfCard335(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_DEG_335);
    }

    public void logEndTimeOfCardBack(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_BACK);
    }

    public void logEndTimeOfCardBackFlash(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_BACK_FLASH);
    }

    public void logEndTimeOfCardFront(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_FRONT);
    }

    public void logEndTimeOfCardFrontFlash(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_FRONT_FLASH);
    }

    /**
     * Uses the same stage code (2008) as setInvalidCardCount and setInvalidCardPageStartTime, so a
     * receiver can tell these three apart only by the type extra.
     */
    public void logEndTimeOfInvalidCardPage(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_INVALID_CARD);
    }

    public void logEndTimeOfOcr(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_OCR);
    }


    /**
     * Despite the "set" prefix, these methods store nothing locally; each one only emits a COUNT
     * (1002) or START (1000) event for its stage.
     */
    public void setCard0ScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_DEG_0);
    }

    public void setCard0StartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_DEG_0);
    }

    public void setCard320ScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_DEG_320);
    }

    public void setCard320StartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_DEG_320);
    }

    public void setCard335ScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_DEG_335);
    }

    public void setCard335StartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_DEG_335);
    }

    public void setCardBackFlashScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_BACK_FLASH);
    }

    public void setCardBackFlashStartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_BACK_FLASH);
    }

    public void setCardBackScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_BACK);
    }

    public void setCardBackStartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_BACK);
    }

    public void setCardFrontFlashScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_FRONT_FLASH);
    }

    public void setCardFrontFlashStartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_FRONT_FLASH);
    }

    public void setCardFrontScanCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_FRONT);
    }

    public void setCardFrontStartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_FRONT);
    }

    public void setInvalidCardCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_INVALID_CARD);
    }

    public void setInvalidCardPageStartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_INVALID_CARD);
    }

    /**
     * OCR events use stage code 2007 with either the count or the start type.
     */
    public void setOcrCount(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_OCR);
    }

    public void setOcrStartTime(Context mContext) {
        sendBroadcast(mContext, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_OCR);
    }

}
