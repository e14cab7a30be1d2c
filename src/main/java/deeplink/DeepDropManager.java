package deeplink;

import ixtenex.IxteNexManager;

/**
 * The pending deep drop link as the login screens hold it: the IxteNexManager state, asked
 * whether a deep drop flow is under way.
 */
public interface DeepDropManager extends IxteNexManager {

    default boolean isIxteNexFlow() {
        return isActivated();
    }
}
