/*
 * The lightweight crypto library's "no key" parameters under their renamed name: an engine initialised
 * with them holds no key.
 */
package unnamed;

public final class NullKeyParams implements CipherParameters {
}
