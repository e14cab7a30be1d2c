// Stand-in for the app-protection SDK's fatal-error reaction (not served by any registry). The
// protection layer is not part of this build, so a fatal report leaves the process running.
package protection.core;

public final class FatalHandler {

    private FatalHandler() {
    }

    public static void onFatal() {
    }
}
