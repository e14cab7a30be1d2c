package database;

/**
 * The local database. The base activity holds one; no screen calls it yet.
 */
public interface DatabaseHelper {
}
