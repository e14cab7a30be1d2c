/*
 * Exposes one static untyped HashMap that any code can read and change.
 */
package app.cardscan.macau;

import java.util.HashMap;

public abstract class SharedMap {
   public static final HashMap cache = new HashMap<>();
}
