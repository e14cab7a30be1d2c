/*
 * Gives each RawDataAttribute a fixed case number: CARD_FRONT 1, CARD_FRONT_FLASH 2, CARD_BACK 3
 * and CARD_BACK_FLASH 4, indexed by ordinal, with 0 for any other constant. Switches on these
 * numbers therefore do not depend on enum order. Each assignment catches NoSuchFieldError, so a
 * constant the enum lacks leaves its slot at 0 instead of failing class setup.
 */
package card.scan.listeners;

import com.telletro.card.model.RawDataAttribute;

public abstract class RawDataAttributeOrdinals {
    public static final int[] $SwitchMap$com$telletro$card$model$RawDataAttribute = new int[RawDataAttribute.values().length];

    static {
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT_FLASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK_FLASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
