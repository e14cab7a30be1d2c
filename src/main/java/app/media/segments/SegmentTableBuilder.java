/*
 * Cuts a stream of same-size samples, stored in chunks, into segments of up to MAX_SEGMENT_SIZE
 * bytes, or of one sample when a sample is larger. buildSegmentTable validates its input and
 * counts the segments first. It then fills parallel arrays of that length chunk by chunk, so entry
 * i of each array describes the same segment. SegmentTable only carries the finished arrays,
 * together with the largest size and the total duration.
 */
package app.media.segments;

import com.google.android.exoplayer2.util.Util;

/** Builder for a segment table. */
final class SegmentTableBuilder {

  private static final int MAX_SEGMENT_SIZE = 8 * 1024;

  /** Splits each chunk into segments of at most {@link #MAX_SEGMENT_SIZE} / sample size samples. */
  public static SegmentTable buildSegmentTable(
      int nalUnitsSum,
      long[] chunkOffset, int[] chunkSamplesCount, long constFrameDuration) {


      int nalUnitSize = nalUnitsSum;

    if (nalUnitSize <= 0) {
      throw new IllegalArgumentException("Invalid sample size: " + nalUnitSize);
    }
    if (chunkOffset.length < chunkSamplesCount.length) {
      throw new IllegalArgumentException("Missing chunk offsets");
    }

    // For example, a sample size of 100 gives 8192 / 100 = 81 samples per segment. A size above
    // 8192 gives 0, which is raised to 1 so that each such sample forms its own segment.
    int maxSamplesPerSegment = Math.max(1, MAX_SEGMENT_SIZE / nalUnitSize);

    long totalSegmentCount = 0;
    for (int chunkSampleCount : chunkSamplesCount) {
      if (chunkSampleCount < 0) {
        throw new IllegalArgumentException("Invalid chunk sample count: " + chunkSampleCount);
      }
      // The sum is held in a long so it can be checked against Integer.MAX_VALUE before it becomes
      // an array length; a chunk with zero samples adds no segment.
      totalSegmentCount += Util.ceilDivide(chunkSampleCount, maxSamplesPerSegment);
      if (totalSegmentCount > Integer.MAX_VALUE) {
        throw new IllegalArgumentException("Too many segments");
      }
    }
    int segmentCount = (int) totalSegmentCount;
    long[] offsets = new long[segmentCount];
    int[] sizes = new int[segmentCount];
    long[] timesUs = new long[segmentCount];
    int[] flags = new int[segmentCount];
    int maximumSize = 0;
    int sampleIndex = 0;
    int segmentIndex = 0;

        for (int i = 0; i < chunkSamplesCount.length; i++) {
          int samplesRemaining = chunkSamplesCount[i];
          // Each chunk restarts at its own offset, and segments inside it follow back to back: 200
          // samples of 100 bytes give segments of 81, 81 and 38 samples at offsets +0, +8100 and
          // +16200.
          long segmentOffset = chunkOffset[i];
          while (samplesRemaining > 0) {
            int samplesInSegment = Math.min(maxSamplesPerSegment, samplesRemaining);
            offsets[segmentIndex] = segmentOffset;
            sizes[segmentIndex] = nalUnitSize * samplesInSegment;
            maximumSize = Math.max(maximumSize, sizes[segmentIndex]);
            // sampleIndex counts samples across all chunks, so start times run on continuously
            // from one chunk to the next.
            timesUs[segmentIndex] = sampleIndex * constFrameDuration;
            flags[segmentIndex] = 1;
            segmentOffset += sizes[segmentIndex];
            sampleIndex += samplesInSegment;
            samplesRemaining -= samplesInSegment;
            segmentIndex++;
          }
        }



    return new SegmentTable(offsets, sizes, maximumSize, timesUs, flags, constFrameDuration * sampleIndex);
  }

  /** A segment table. */
  public static final class SegmentTable {

    /** The offset of each segment. */
    public final long[] offsets;
    /** The size of each segment. */
    public final int[] sizes;
    /** The largest of the segment sizes. */
    public final int maximumSize;
    /** The start time of each segment. */
    public final long[] timesUs;
    /** The flags of each segment. */
    public final int[] flags;
    /** The total duration of all segments. */
    public final long durationUs;

    private SegmentTable(
        long[] offsets,
        int[] sizes,
        int maximumSize,
        long[] timesUs,
        int[] flags,
        long durationUs) {
      this.offsets = offsets;
      this.sizes = sizes;
      this.maximumSize = maximumSize;
      this.timesUs = timesUs;
      this.flags = flags;
      this.durationUs = durationUs;
    }
  }


}
