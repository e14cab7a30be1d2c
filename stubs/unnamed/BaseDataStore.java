/*
 * Stand-in for the soft-token library's data store contract (vendor code that no registry serves),
 * written from the token classes that call it: the app hands the token factory its own store, which
 * keeps each token's record at an index and answers the device attributes its record key is derived
 * from.
 */
package unnamed;

import com.ds3.library.device.DataAlreadyExistException;
import com.ds3.library.device.DataNotFoundException;
import com.ds3.library.device.DataStoreException;

public abstract class BaseDataStore {

    /** The record stored at index. */
    public abstract byte[] readRecord(int index) throws DataNotFoundException, DataStoreException;

    /** Stores a new record at index. */
    public abstract void storeRecord(int index, byte[] record) throws DataAlreadyExistException, DataStoreException;

    /** The stored block at index (as readRecord). */
    public abstract byte[] readBlock(int index) throws DataNotFoundException, DataStoreException;

    /** Replaces the block stored at index. */
    public abstract void writeBlock(int index, byte[] block) throws DataNotFoundException, DataStoreException;

    /** The device attributes of the named kind ("DefaultInfo", "NoCpuInfo", ...), as bytes. */
    public abstract byte[] deviceAttributes(String kind) throws DataStoreException;
}
