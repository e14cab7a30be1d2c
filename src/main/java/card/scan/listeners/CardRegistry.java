/*
 * Gives a single static HashMap shared by all code, created when the class loads.
 */
package card.scan.listeners;

import java.util.HashMap;

public abstract class CardRegistry {

    public static final HashMap registry;

    public CardRegistry() {
    }

    static  {
        registry = new HashMap();
    }
}
