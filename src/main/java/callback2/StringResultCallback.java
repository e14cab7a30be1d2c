/*
 * Callback for resolving a name by key, storing a key-value pair and reporting a failure.
 */
package callback2;

public interface StringResultCallback {
	public String resolveName(String key);
	
	public void storeValue(String key, String value);
	
	public void onFailure(String message);
}
