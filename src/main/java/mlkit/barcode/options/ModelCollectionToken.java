package mlkit.barcode.options;

/**
 * Empty marker type; PlaceholderOptions passes a null one to PlaceholderOptionsBuilder's
 * package-private constructor.
 */
final class ModelCollectionToken {
}
