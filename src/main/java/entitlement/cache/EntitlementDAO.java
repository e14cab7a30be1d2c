package entitlement.cache;

/**
 * Room data-access contract for the cached entitlement rows; {@link EntitlementDao} is its
 * implementation.
 */
public interface EntitlementDAO {
}
