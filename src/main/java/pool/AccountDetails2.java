package pool;

/**
 * The recycled-state check a pooled object carries (Glide's StateVerifier under its renamed name): the pool
 * marks an object recycled when it is released and live again when it is handed out.
 */
public class AccountDetails2 {
    private volatile boolean isRecycled;

    public void setRecycled(boolean isRecycled) {
        this.isRecycled = isRecycled;
    }

    public void throwIfRecycled() {
        if (isRecycled) {
            throw new IllegalStateException("Already released");
        }
    }
}
