package flash;

/** The flash feature switch under the name the login sheets and presenters inject. */
public interface FlashManager extends features.FlashManager {

    default boolean isFlashEnabled() {
        return isEnabled();
    }
}
