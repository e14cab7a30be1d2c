package com.telletro.ekyc.utils;

import auditlog.AuditLogWriter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class is the implementation for generating audit log according to the required specifications.
 * The current interface of this class works as follows:
 * <ul>
 *     <li>In case that there is a corresponding variable for storing the count, it is straightforward
 *     to call the AuditLogger.logEvent() method each time the event occurs. For example,
 *     <code>
 *         logger.logEventP();
 *     </code></li>
 *     <li>In case that there is a corresponding pair of variables for marking the start time and log the
 *     elapsed time, AuditLogger.markTime() method needs to be called in advance when the event starts, and
 *     AuditLogger.logElapsed() needs to be called when the event ends. For example:
 *     <code>
 *         logger.markTimeB(); // Event B starts
 *         logger.logElapsedB(); // Event B ends
 *     </code></li>
 * </ul>
 */
public class AuditLogger {


  /**
   * The pattern has no zone field, so "+0000" is appended to the UTC time by hand. A new formatter
   * is built on each call.
   */
  private String currentTimestamp() {
    Date date = new Date();
    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    String timeStamp = sdf.format(date)+" +0000";
    return timeStamp;
  }

  private  AuditLogger() {
  }

  private static AuditLogger instance;

  /**
   * Created lazily, so the receiver and direct callers share the same marks and counts.
   */
  public static AuditLogger getInstance() {
    if (instance == null)
      instance = new AuditLogger();
    return instance;
  }

  // Seconds since the given start time, or null if it was never marked
  private String elapsedSeconds(long timeToCompare) {
    long timenow = System.currentTimeMillis();
    if (timeToCompare == 0)
      return null;
    // Milliseconds become seconds as a float string, so a mark made 1500 ms earlier gives "1.5".
    return String.valueOf(((float) (timenow - timeToCompare)) / 1000);
  }

  /**
   * this method outputs the log, so the log will be counted once.
   */
  public void logEventV() {
    // The counter is pre-incremented, so the first event writes "1". The writer always receives
    // the running total, not one occurrence.
    logWriter.setCountV(String.valueOf(++countV));
  }

  /**
   * this method outputs the log, so the log will be counted once.
   */
  public void logEventP() {
    logWriter.setCountP(String.valueOf(++countP));
  }

  /**
   * this method outputs the log, so the log will be counted once.
   */
  public void logEventQ() {
    logWriter.setCountQ(String.valueOf(++countQ));
  }

  /**
   * this method outputs the log, so the log will be counted once.
   */
  public void logEventR() {
    logWriter.setCountR(String.valueOf(++countR));
  }

  /**
   * this method outputs the log, so the log will be counted once.
   */
  public void logEventX() {
    logWriter.setCountX(String.valueOf(++countX));
  }

  /**
   * this method outputs the log, so the log will be counted once.
   */
  public void logEventW() {
    logWriter.setCountW(String.valueOf(++countW));
  }

  /**
   * this method sets the elapsed time since time B on logWriter, then sets the timestamp of the elapsed time.
   */
  public void logElapsedB() {
    // Marks are never cleared, so logging twice measures both times from the same start. Only a
    // new markTimeB starts a new interval.
    logWriter.setElapsedB(elapsedSeconds(timeB));
    // This timestamp records when the interval was logged, not when it started.
    logWriter.setTimestampB(currentTimestamp());
  }

  public void logElapsedD() {
    logWriter.setElapsedD(elapsedSeconds(timeD));
    logWriter.setTimestampD(currentTimestamp());
  }

  public void logElapsedC() {
    logWriter.setElapsedC(elapsedSeconds(timeC));
    logWriter.setTimestampC(currentTimestamp());
  }

  /**
   * Package-private: G to J are reached through the receiver's codes 2003 to 2006.
   */
  void logElapsedG() {
    logWriter.setElapsedG(elapsedSeconds(timeG));
    logWriter.setTimestampG(currentTimestamp());
  }

  void logElapsedH() {
    logWriter.setElapsedH(elapsedSeconds(timeH));
    logWriter.setTimestampH(currentTimestamp());
  }

  public void logElapsedF() {
    logWriter.setElapsedF(elapsedSeconds(timeF));
    logWriter.setTimestampF(currentTimestamp());
  }

  void logElapsedI() {
    logWriter.setElapsedI(elapsedSeconds(timeI));
    logWriter.setTimestampI(currentTimestamp());
  }

  void logElapsedJ() {
    logWriter.setElapsedJ(elapsedSeconds(timeJ));
    logWriter.setTimestampJ(currentTimestamp());
  }

  public void logElapsedE() {
    logWriter.setElapsedE(elapsedSeconds(timeE));
    logWriter.setTimestampE(currentTimestamp());
  }

  /**
   * N has no receiver code, so only direct callers can mark or log it.
   */
  public void logElapsedN() {
    logWriter.setElapsedN(elapsedSeconds(timeN));
    logWriter.setTimestampN(currentTimestamp());
  }

  public void markTimeB() {
    timeB = System.currentTimeMillis();
  }

  public void markTimeD() {
    timeD = System.currentTimeMillis();
  }

  public void markTimeC() {
    timeC = System.currentTimeMillis();
  }

  void markTimeJ() {
    timeJ = System.currentTimeMillis();
  }

  void markTimeI() {
    timeI = System.currentTimeMillis();
  }

  void markTimeH() {
    timeH = System.currentTimeMillis();
  }

  void markTimeG() {
    timeG = System.currentTimeMillis();
  }

  public void markTimeF() {
    timeF = System.currentTimeMillis();
  }

  public void markTimeE() {
    timeE = System.currentTimeMillis();
  }

  public void markTimeN() {
    timeN = System.currentTimeMillis();
  }

  public void logEventS() {
    logWriter.setCountS(String.valueOf(++countS));
  }

  public void logEventT() {
    logWriter.setCountT(String.valueOf(++countT));
  }

  public void logEventU() {
    logWriter.setCountU(String.valueOf(++countU));
  }

  private long timeO = 0;
  private long timeN = 0;
  private long timeM = 0;
  private long timeL = 0;
  private long timeK = 0;
  /**
   * These default to 0 like the explicitly initialised fields, so an unmarked start still logs
   * null.
   */
  private long timeJ;
  private long timeI;
  private long timeH;
  private long timeG;
  private long timeF = 0;
  private long timeE = 0;
  private long timeD = 0;
  private long timeC = 0;
  private long timeB = 0;


  private int countX = 0;
  private int countW = 0;
  private int countV = 0;
  private int countU = 0;
  private int countT = 0;
  private int countS = 0;
  private int countR = 0;
  private int countQ = 0;
  private int countP = 0;

  private AuditLogWriter logWriter = new AuditLogWriter();

}
