// Stand-in for room-rxjava3's androidx.room.rxjava3.EmptyResultSetException (room-rxjava3 is not
// served at the project's Room version). Thrown by a generated DAO when a Single query finds no row.
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
