package app.provider;

import app.di8.Factory;

/**
 * Singleton factory for ThousandSeparatorResolver.
 */
public final class SingletonProvider implements Factory<ThousandSeparatorResolver> {

    // Singleton instance
    private static final SingletonProvider instance = new SingletonProvider();

    /**
     * Returns the singleton instance.
     */
    public static SingletonProvider getInstance() {
        return instance;
    }

    /**
     * Creates a new ThousandSeparatorResolver instance.
     * @return ThousandSeparatorResolver instance
     */
    @Override
    public ThousandSeparatorResolver get() {
        // Each call builds a new resolver; only the provider itself is shared.
        return new ThousandSeparatorResolver();
    }
}
