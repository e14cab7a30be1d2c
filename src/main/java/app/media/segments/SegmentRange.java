/*
 * Holds four immutable int values for one segment: a start and end position, a rank and an index,
 * each set once by the constructor.
 */
package app.media.segments;

final class SegmentRange {

  public final int startPosition;
  public final int endPosition;
  public final int rank;
  public final int index;

  /** Creates an instance. */
  public SegmentRange(int startPosition, int endPosition,  int rank, int index) {
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.rank = rank;
    this.index = index;
  }
}
