package logsink;

/**
 * Where a TaggedLogger's lines go: logcat under the logger's tag.
 */
public class LogSink {
    private final String tag;

    public LogSink(String tag) {
        this.tag = tag;
    }
}
