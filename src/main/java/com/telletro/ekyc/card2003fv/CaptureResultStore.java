package com.telletro.ekyc.card2003fv;

import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Store card info, captured lines and card images
 */
class CaptureResultStore {
    /**list for store captured lines*/
    static ArrayList<String> captureLines = new ArrayList<String>();
    /**card front data*/
    static HashMap<RawDataAttribute, byte[]> cardImages = new HashMap<>();
    /**store card info from the capture*/
    static CardInfo cardInfo;
}
