package gms.api.internal;

/**
 * Empty type; RegisterListenerRequest's constructor takes one and keeps nothing of it.
 */
final class RegistrationTag {
}
