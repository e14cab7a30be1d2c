/*
 * Stand-in for the token SDK's token store (vendor code that no registry serves): text entries under
 * keys, as the token factory keeps its tokens.
 */
package storage;

import java.util.Set;

public interface TokenStorage {

    String get(String key);

    boolean put(String key, String value);

    boolean remove(String key);

    Set<String> keys();
}
