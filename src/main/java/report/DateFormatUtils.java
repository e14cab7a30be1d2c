package report;

/**
 * Holds the provider type of a native crash session's files (CrashFiles.getSessionFileProvider).
 */
public final class DateFormatUtils {

  /** The files of one native crash session; no member of it is called yet. */
  public interface SessionFileProvider {
  }
}
