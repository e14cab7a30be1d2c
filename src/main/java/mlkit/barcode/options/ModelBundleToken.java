package mlkit.barcode.options;

/**
 * Empty marker type; ModelCollection passes a null one to ModelCollectionBuilder's package-private
 * constructor.
 */
final class ModelBundleToken {
}
