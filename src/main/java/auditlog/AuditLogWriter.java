/*
 * Collects the audit record as name-value pairs: each setter stores its value under a fixed key.
 * The keys are the counts P to X, and the elapsed times and timestamps B to J and N. Values are
 * kept as the strings given, with no parsing or checks.
 */
package auditlog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The capture audit record: the counts, elapsed times and timestamps the audit logger reports,
 * each kept under its name, a later value replacing an earlier one.
 */
public class AuditLogWriter {

    /**
     * A LinkedHashMap keeps keys in the order they were first set; setting a key again replaces
     * its value but keeps its place. For example, setCountP("3"), setCountQ("1"), setCountP("5")
     * leaves countP=5 followed by countQ=1. Null values are stored as given.
     */
    private final Map<String, String> entries = new LinkedHashMap<>();

    public void setCountP(String value) {
        entries.put("countP", value);
    }

    public void setCountQ(String value) {
        entries.put("countQ", value);
    }

    public void setCountR(String value) {
        entries.put("countR", value);
    }

    public void setCountS(String value) {
        entries.put("countS", value);
    }

    public void setCountT(String value) {
        entries.put("countT", value);
    }

    public void setCountU(String value) {
        entries.put("countU", value);
    }

    public void setCountV(String value) {
        entries.put("countV", value);
    }

    public void setCountW(String value) {
        entries.put("countW", value);
    }

    public void setCountX(String value) {
        entries.put("countX", value);
    }

    /**
     * The elapsed keys skip K to M and go straight from J to N, matching the timestamp keys below.
     */
    public void setElapsedB(String value) {
        entries.put("elapsedB", value);
    }

    public void setElapsedC(String value) {
        entries.put("elapsedC", value);
    }

    public void setElapsedD(String value) {
        entries.put("elapsedD", value);
    }

    public void setElapsedE(String value) {
        entries.put("elapsedE", value);
    }

    public void setElapsedF(String value) {
        entries.put("elapsedF", value);
    }

    public void setElapsedG(String value) {
        entries.put("elapsedG", value);
    }

    public void setElapsedH(String value) {
        entries.put("elapsedH", value);
    }

    public void setElapsedI(String value) {
        entries.put("elapsedI", value);
    }

    public void setElapsedJ(String value) {
        entries.put("elapsedJ", value);
    }

    public void setElapsedN(String value) {
        entries.put("elapsedN", value);
    }

    /**
     * Each timestamp key shares its letter with an elapsed key above, but the link is by name
     * only; nothing here relates the two values.
     */
    public void setTimestampB(String value) {
        entries.put("timestampB", value);
    }

    public void setTimestampC(String value) {
        entries.put("timestampC", value);
    }

    public void setTimestampD(String value) {
        entries.put("timestampD", value);
    }

    public void setTimestampE(String value) {
        entries.put("timestampE", value);
    }

    public void setTimestampF(String value) {
        entries.put("timestampF", value);
    }

    public void setTimestampG(String value) {
        entries.put("timestampG", value);
    }

    public void setTimestampH(String value) {
        entries.put("timestampH", value);
    }

    public void setTimestampI(String value) {
        entries.put("timestampI", value);
    }

    public void setTimestampJ(String value) {
        entries.put("timestampJ", value);
    }

    /**
     * This is the last setter; the record holds at most twenty-nine keys, one per setter.
     */
    public void setTimestampN(String value) {
        entries.put("timestampN", value);
    }
}
