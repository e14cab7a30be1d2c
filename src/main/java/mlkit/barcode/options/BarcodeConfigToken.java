/*
 * Empty marker type; ModelBundle passes a null one to ModelBundleBuilder's package-private
 * constructor.
 */
package mlkit.barcode.options;

final class BarcodeConfigToken {
}
