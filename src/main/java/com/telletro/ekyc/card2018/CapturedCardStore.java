/*
 * Static fields that carry the card stage's data into the liveness stage; each new card result
 * overwrites them.
 */
package com.telletro.ekyc.card2018;

import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;

import java.util.ArrayList;
import java.util.HashMap;

class CapturedCardStore {
    static HashMap<RawDataAttribute, byte[]> rawDataMap = new HashMap<>();
    static CardInfo cardInfo = null;
    static ArrayList<String> cardLines = new ArrayList<>();
}
