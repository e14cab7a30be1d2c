/*
 * Package-visible static state: a name list, a CnGen2Info that starts null, and raw byte arrays
 * keyed by RawDataAttribute.
 */
package com.telletro.ekyc.cardCNID;

import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.RawDataAttribute;

import java.util.ArrayList;
import java.util.HashMap;

public class CnIdCardCache {
    static ArrayList<String> names = new ArrayList<>();
    static CnGen2Info cnGen2Info = null;
    static HashMap<RawDataAttribute, byte[]> rawData = new HashMap<>();
}
