/*
 * Shared Error constants, with codes 600 to 603, for failures to receive captured data and to
 * produce the audit log.
 */
package com.telletro.ekyc.utils;

import com.telletro.utils.Error;

public class FrameworkError extends Error {

  public static Error captureDataError = new Error(600, "Cannot receive captured data");
  public static Error auditLogError = new Error(601, "Failed to generate audit log");
  public static Error unsupportedEncodingError = new Error(602, "Audit log: unsupported encoding exception");
  public static Error ioError = new Error(603, "Audit log: IO exception");
}
