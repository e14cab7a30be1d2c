/*
 * Stand-in for the token SDK's server-communication handler under another of its renamed names (vendor
 * code that no registry serves): the SDK's set-up keeps one and hands it to the token factories.
 */
package transport;

public interface ResponseHandler extends response.ResponseHandler {
}
