/*
 * Package-visible static state: a name list, an EepInfo that starts null, a text string, and raw
 * byte arrays keyed by RawDataAttribute.
 */
package com.telletro.ekyc.cardEEP;

import com.telletro.card.model.EepInfo;
import com.telletro.card.model.RawDataAttribute;

import java.util.ArrayList;
import java.util.HashMap;

public class EepCardCache {
    static ArrayList<String> names = new ArrayList<>();
    static EepInfo eepInfo = null;
    static String text = "";
    static HashMap<RawDataAttribute, byte[]> rawData = new HashMap<>();
}
