package ekyc.result;

/**
 * The result a ResultException carries (ResultException.getResult). No member of it is called yet.
 */
public class ResultInfo {
}
