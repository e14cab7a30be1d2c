package response;

/**
 * The only LogResponse implementation. Equality compares just the wait value, against any
 * LogResponse.
 */
final class WaitLogResponse extends LogResponse {

    /**
     * The number of milliseconds to wait before attempting the next log request.
     */
    private final long nextRequestWaitMillis;

    WaitLogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * The number of milliseconds to wait before attempting the next log request.
     */
    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogResponse) {
            LogResponse that = (LogResponse) o;
            return (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // The compound ^= narrows the long back to int, keeping only the low 32 bits. XOR-ing in
        // the high half first lets both halves affect the hash.
        h ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return h;
    }

    @Override
    public String toString() {
        return "LogResponse{"
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }
}
