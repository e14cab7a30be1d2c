/*
 * Maps each RawDataAttribute constant's ordinal to a fixed case number from 1 to 4, so code can
 * switch on stable ints. Any ordinal not listed stays 0.
 */
package card.scan.callbacks;

import com.telletro.card.model.RawDataAttribute;

// Lookup table from RawDataAttribute ordinals to switch case numbers.
public abstract class CardAttributeSwitchMap {

    public static final int[] $SwitchMap$com$telletro$card$model$RawDataAttribute = new int[RawDataAttribute.values().length];

    static {
        // Each assignment has its own guard, so a constant missing from the loaded enum only
        // leaves its own slot at 0 and the other slots still get filled.
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT_FLASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK_FLASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
