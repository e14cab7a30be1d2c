package signon;

/**
 * Tag of the auto-auth sign-on steps: AutoAuthManager prefixes its sign-on log lines with this
 * class's name.
 */
public final class SignOnTag {

    private SignOnTag() {
    }
}
