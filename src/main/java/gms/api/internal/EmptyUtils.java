/*
 * Declares a final class with no members, holding no state or behavior.
 */
package gms.api.internal;

public final class EmptyUtils {


}
