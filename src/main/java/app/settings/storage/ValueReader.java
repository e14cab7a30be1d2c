/*
 * One generic lookup taking a key, a raw HashMap and a default of the result type.
 */
package app.settings.storage;

import java.util.HashMap;

public interface ValueReader {

    <T> T readValue(String key, HashMap map, T defaultValue);


}
