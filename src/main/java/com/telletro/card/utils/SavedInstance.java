/*
 * Process-wide holder for one capture session's request code, invalid-card count, card info,
 * duration and collected file paths. clearInstance and resetInstance replace the static reference
 * instead of clearing fields. Objects fetched earlier keep their old values, so callers must call
 * getInstance again after either method.
 */
package com.telletro.card.utils;

import com.telletro.card.model.CardInfo;

import java.util.ArrayList;

public class SavedInstance {
    private static SavedInstance instance = null;

    /**
     * -1 here, and for duration, is the starting value before any setter runs.
     */
    private int currentRequestCode = -1;
    private int invalidCount = 0;
    private CardInfo cardInfo = null;
    private int duration = -1;
    private ArrayList<String> filePaths = new ArrayList<>();

    public static SavedInstance getInstance(){
        if(instance == null) {
            instance = new SavedInstance();
        }
        return instance;
    }

    /**
     * Drops a path that is already present, checked with a linear contains, and keeps the order in
     * which paths were added.
     */
    public void addFilePath(String path){
        if(!filePaths.contains(path)) filePaths.add(path);
    }

    public void clearInstance(){
        instance = null;
    }


    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public int getCurrentRequestCode() {
        return currentRequestCode;
    }

    public int getDuration() {
        return duration;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter the saved paths.
     */
    public ArrayList<String> getFilePaths(){
        return filePaths;
    }


    /**
     * Unlike clearInstance, which leaves a fresh object to be built on the next getInstance, this
     * builds the fresh object immediately.
     */
    public void resetInstance(){
        instance = new SavedInstance();
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCurrentRequestCode(int currentRequestCode) {
        this.currentRequestCode = currentRequestCode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }
}
