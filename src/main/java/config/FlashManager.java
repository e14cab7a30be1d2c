package config;

/** The flash feature switch under the name these files use. */
public interface FlashManager extends features.FlashManager {
}
