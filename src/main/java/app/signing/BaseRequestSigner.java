/*
 * Abstract layer between RequestSigner and its concrete signers; it adds no members.
 */
package app.signing;

public abstract class BaseRequestSigner extends RequestSigner {
}
