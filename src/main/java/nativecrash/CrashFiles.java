package nativecrash;

import java.io.File;

import report.DateFormatUtils;

/** Access to the persisted files of a native crash session. */
public interface CrashFiles {
  /** Get the minidump file. */
  File getMinidumpFile();

  /** Get the metadata file. */
  File getMetadataFile();

  /** Get the binary images file. */
  File getBinaryImagesFile();

  /** Get the user file. */
  File getUserFile();

  /** Get the session files provider. */
  DateFormatUtils.SessionFileProvider getSessionFileProvider();

  /**
   * @return a File pointing to the directory of native crash session info.
   */
  File getNativeReportDir();

  /**
   * @return a File pointing to the folder of session metadata.
   */
  File getMetadataDir();
}
