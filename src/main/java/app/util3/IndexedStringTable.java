package app.util3;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import protection.core.Initializer;
import app.text2.TextDecoder;

/**
 * Table layout: a little-endian int giving the index size in bytes, then 8-byte entries holding
 * offset and length, then the string data.
 */
public abstract class IndexedStringTable {

    private byte[] indexData;
    private Map<String, String> cache;
    private int strings_db_index_size;

    static {
        // Runs once, before the first instance of any subclass is built.
        Initializer.init();
    }

    protected IndexedStringTable() {
        // Calls an abstract method from the constructor, so subclass fields are not yet
        // initialised when loadIndexData runs.
        indexData = loadIndexData();
        if (indexData != null) {
            strings_db_index_size = readIndexInt(0);
        } else {
            strings_db_index_size = 0;
        }
        cache = new ConcurrentHashMap<>();
    }

    protected abstract byte[] loadIndexData();

    // Reads a little-endian 32-bit integer at the given offset
    private int readIndexInt(int offset) {
        if (indexData == null) {
            Logger2.log("Index file was not opened");
            return offset;
        }
        // The top byte needs no mask because shifting by 24 pushes out its sign extension; bytes
        // 01 00 00 00 read as 1.
        int b1 = (indexData[offset + 3] << 24);
        int b2 = (indexData[offset + 2] & 0xFF) << 16;
        int b3 = (indexData[offset + 1] & 0xFF) << 8;
        int b4 = indexData[offset] & 0xFF;

        return b1 | b2 | b3 | b4;
    }

    private String readStringAt(int index) {
        if (indexData == null) {
            Logger2.log("Index file was not opened");
            return "";
        }
        // Indexes start at 1. For index 3 the entry starts at 4 + 16 = 20, with the offset at 20
        // and the length at 24.
        int index_entry_position = (index - 1) * 8;
        int item_offset = readIndexInt(4 + index_entry_position);
        int item_length = readIndexInt(4 + 4 + index_entry_position);
        // The stored length counts one trailing byte that is dropped; data begins after the 4-byte
        // header and the index.
        String item_value = new String(indexData, 4 + strings_db_index_size + item_offset, item_length - 1, StandardCharsets.UTF_8);

        return item_value;
    }

    protected int getIndexCount() {
        // Each entry takes 8 bytes, so a 24-byte index holds 3 strings.
        return strings_db_index_size / 8;
    }
    
    private static String getClassSimpleName() {
        return IndexedStringTable.class.getSimpleName();
    }

    /**
     * Fetches a string value by its index from the table, with caching and optional decoding.
     *
     * <p>This method checks if the value is already cached. If not, it reads the value from the table,
     * then optionally decodes and interns it.
     *
     * @param index  The index of the string to fetch
     * @param should_intern  Whether to decode and intern the string value
     * @param decode_string  Unused
     * @return The processed string value
     */
    protected String lookupString(String index,
                                  final boolean should_intern,
                                  final boolean decode_string){
        String result;
        // The check and the put are not atomic, so two threads can both read and decode one index.
        // The cache is keyed by index only, so a later call with a different should_intern gets
        // the form cached first.
        if (cache.containsKey(index)) {
            return cache.get(index);
        }

        // A non-numeric index throws NumberFormatException.
        result = readStringAt(Integer.parseInt(index));
        if (should_intern) {
            result = TextDecoder.decode(result);
            result = result.intern();
        }
        cache.put(index, result);

        return result;
    }
}
