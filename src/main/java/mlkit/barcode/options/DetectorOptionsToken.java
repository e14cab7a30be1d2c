package mlkit.barcode.options;

/**
 * Empty marker type; TrackingOptions passes a null one to TrackingOptionsBuilder's package-private
 * constructor.
 */
final class DetectorOptionsToken {
}
