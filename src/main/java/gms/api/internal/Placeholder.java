/*
 * Empty final type with no members; ApiKey's constructor takes one as its third argument.
 */
package gms.api.internal;

public final class Placeholder  {
}
