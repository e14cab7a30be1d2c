package feature;

/** The flash feature switch under the name these files use. */
public interface FlashManager extends flash.FlashManager {
}
