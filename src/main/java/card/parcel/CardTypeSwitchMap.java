/*
 * Maps CardType ordinals to case numbers 1 to 4 for HKID2003FV, HKID2018, EEP and CNID; every
 * other constant keeps 0.
 */
package card.parcel;

import com.telletro.card.CardType;

public abstract class CardTypeSwitchMap {
    public static final int[] $SwitchMap$com$telletro$card$CardType = new int[CardType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError and only its slot stays 0.
        try {
            $SwitchMap$com$telletro$card$CardType[CardType.HKID2003FV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telletro$card$CardType[CardType.HKID2018.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telletro$card$CardType[CardType.EEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telletro$card$CardType[CardType.CNID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
