package androidx.room;

/**
 * The renamed {@link EntityInsertionAdapter}.
 */
public abstract class i_2<T> extends EntityInsertionAdapter<T> {

    public i_2(RoomDatabase database) {
        super(database);
    }
}
