/*
 * Stand-in for the token SDK's storage type under another of its renamed names (vendor code that no
 * registry serves): the store the SDK's set-up opens and hands to the token factories.
 */
package storage;

public interface Storage extends TokenStorage {
}
