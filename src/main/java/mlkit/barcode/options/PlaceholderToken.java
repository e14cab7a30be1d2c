package mlkit.barcode.options;

/**
 * Empty marker type; DetectorOptions passes a null one to DetectorOptionsBuilder's package-private
 * constructor.
 */
final class PlaceholderToken {
}
