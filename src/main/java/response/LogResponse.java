package response;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Result of a log upload response; it only carries how long to wait.
 */
public abstract class LogResponse {

    static LogResponse create(long nextRequestWaitMillis) {
        return new WaitLogResponse(nextRequestWaitMillis);
    }

    /**
     * Parses a JSON response and extracts the desired wait time for the next request.
     */
    public static LogResponse parse(Reader responseReader) throws IOException {
        // Reads only the first nextRequestWaitMillis field and skips all other fields. It accepts
        // a JSON number or a numeric string, so 5000 and "5000" both give 5000. The reader is
        // closed on return and on error. A missing field throws IOException.
        JsonReader reader = new JsonReader(responseReader);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("nextRequestWaitMillis")) {
                    if (reader.peek() == JsonToken.STRING) {
                        return create(Long.parseLong(reader.nextString()));
                    } else {
                        return create(reader.nextLong());
                    }
                } else {
                    reader.skipValue();
                }
            }
        } finally {
            reader.close();
        }
        throw new IOException("Response is missing nextRequestWaitMillis field.");
    }

    /**
     * Returns the number of milliseconds to wait before attempting the next log request.
     */
    public abstract long getNextRequestWaitMillis();
}
