package flags;

/** The flash feature switch under the name the password screens' injectors use. */
public interface FlashManager extends features.FlashManager {
}
