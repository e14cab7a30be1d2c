/*
 * Declares an empty final class visible only inside this package.
 */
package mlkit.barcode.options;

final class ScaleListToken {
}
