/*
 * Declares a final class with no fields, constants or methods.
 */
package gms.api.internal;

public final class ApiConstants {
}
