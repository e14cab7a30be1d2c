package capture;

import app.card.listeners.ScanCache;

import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;

import java.util.HashMap;

/** The captured card images by side: the one process-wide cache of {@link ScanCache}. */
public abstract class CardContentCache {

    public static final HashMap<RawDataAttribute, CardContent> contents = ScanCache.cache;
}
