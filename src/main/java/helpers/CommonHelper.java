package helpers;

/**
 * Helper injected into FPSMerchantToAppValidationFragment; no screen calls a member of it yet.
 */
public interface CommonHelper {
}
