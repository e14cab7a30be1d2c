package gms.api.internal;

/**
 * Empty type; RegistrationBuilder's constructor takes one and keeps nothing of it.
 */
final class CallBuilderTag {
}
