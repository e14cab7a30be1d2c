package features;

/** A feature module of the app (the plugin only holds one). */
public interface FeatureModule {
}
