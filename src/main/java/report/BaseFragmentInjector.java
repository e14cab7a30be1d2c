package report;

/**
 * The static data of a crash session that NativeCrashBridge.openSession hands to the native
 * component; it is only passed through.
 */
public class BaseFragmentInjector {
}
