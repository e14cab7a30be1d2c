/*
 * Holds one static, raw-typed HashMap shared by the whole process.
 */
package cardscan.listeners;

import java.util.HashMap;

public abstract class DialogRegistry {
    public static final HashMap registry = new HashMap<>();
}
