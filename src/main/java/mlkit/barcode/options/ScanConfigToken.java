package mlkit.barcode.options;

/**
 * Empty marker type; BarcodeConfig passes a null one to BarcodeConfigBuilder's package-private
 * constructor.
 */
final class ScanConfigToken {
}
