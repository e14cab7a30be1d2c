package security;

/**
 * The legacy launcher's security helper. GlobalPhoneActivity creates one while it sets up its
 * web view and calls nothing on it.
 */
public class SecurityHelper {
}
