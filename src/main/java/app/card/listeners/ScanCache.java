/*
 * Holds one process-wide static map from raw data attribute to card content.
 */
package app.card.listeners;

import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;

import java.util.HashMap;

public abstract class ScanCache {
    public static final HashMap<RawDataAttribute, CardContent> cache = new HashMap<>();

}
