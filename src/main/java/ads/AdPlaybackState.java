/*
 * Records where ad groups sit on a content timeline, in microseconds, and how far each group has
 * played. Each entry of adGroupTimesUs pairs with the AdGroup at the same index in adGroups. Two
 * lookups scan the times, one forward for the next group to play after a position and one backward
 * for the group at or before it. Both use hasUnplayedAds to decide whether a group counts.
 */
package ads;

import android.net.Uri;

import java.util.Arrays;

public final class AdPlaybackState {

    /**
     * Shared instance with no groups; both lookups return -1 on it.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState();
    public final long adResumePositionUs;

    public final long contentDurationUs;

    public final long[] adGroupTimesUs;

    public final AdGroup[] adGroups;

    public final int adGroupCount;

    /**
     * Per-group play state; a group made by the no-argument constructor has count -1 and empty
     * arrays.
     */
    public static final class AdGroup {

        public final int count;

        public final long[] durationsUs;

        public final int[] states;

        public final Uri[] uris;

        /**
         * checkArgument is used to check that states and uris have equal length; durationsUs is
         * not checked, and the arrays are stored as given.
         */
        private AdGroup(int count, int[] states, Uri[] uris, long[] durationsUs) {
            util.Assertions.checkArgument(states.length == uris.length);
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
        }

        public int getNextAdIndexToPlay() {
            return getNextAdIndex(-1);
        }

        // Returns the first index after lastPlayedAdIndex whose state is 0 or 1, or the array length if none.
        public int getNextAdIndex(int lastPlayedAdIndex) {
            // Example: states {2, 0, 1} with lastPlayedAdIndex -1 skips index 0 and returns 1;
            // with lastPlayedAdIndex 1 it returns 2; empty states return 0.
            int i10 = lastPlayedAdIndex + 1;
            while (true) {
                int[] iArr = this.states;
                if (i10 >= iArr.length) {
                    return i10;
                }
                int i11 = iArr[i10];
                if (i11 == 0 || i11 == 1) {
                    return i10;
                }
                i10++;
            }
        }

        public boolean hasUnplayedAds() {
            // A count of -1 reports true without reading states; otherwise ads remain while the
            // next playable index is below count.
            return this.count == -1 || getNextAdIndexToPlay() < this.count;
        }

        public AdGroup() {
            this(-1, new int[0], new Uri[0], new long[0]);
        }
    }

    /**
     * The times are copied, so later changes to the caller's array do not reach this object; each
     * group starts as a fresh AdGroup with count -1, which counts as having unplayed ads.
     */
    public AdPlaybackState(long... adGroupTimesUs) {
        this.adGroupCount = adGroupTimesUs.length;
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupTimesUs.length);
        this.adGroups = new AdGroup[adGroupTimesUs.length];
        for (int i10 = 0; i10 < adGroupTimesUs.length; i10++) {
            this.adGroups[i10] = new AdGroup();
        }
        this.adResumePositionUs = 0L;
        // Long.MIN_VALUE + 1, which differs from the Long.MIN_VALUE marker the lookups test for in
        // adGroupTimesUs.
        this.contentDurationUs = -9223372036854775807L;
    }

    /**
     * Returns the first group whose time is Long.MIN_VALUE, or whose time lies after positionUs
     * and which still has unplayed ads. Example: times {0, 10000000}, fresh groups and positionUs
     * 5000000 pass index 0, because 5000000 is not below 0, and return 1.
     */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
        int i10 = 0;
        while (true) {
            long[] jArr = this.adGroupTimesUs;
            if (i10 >= jArr.length) {
                // Reached only after the scan passes the last index, so the result is -1.
                return i10 >= this.adGroupTimesUs.length ? -1 : i10;
            }
            long j10 = jArr[i10];
            if (j10 == Long.MIN_VALUE || (positionUs < j10 && this.adGroups[i10].hasUnplayedAds())) {
                break;
            }
            i10++;
        }
        return i10;
    }

    /**
     * Finds the last group whose time is at or before positionUs, skipping Long.MIN_VALUE times,
     * and returns it only if it has unplayed ads. Example: times {0, 10000000} and positionUs
     * 12000000 pick index 1; if that group has nothing left, the result is -1, not 0.
     */
    public int getAdGroupIndexForPositionUs(long positionUs) {
        int length = this.adGroupTimesUs.length - 1;
        while (length >= 0) {
            long j10 = this.adGroupTimesUs[length];
            if (j10 != Long.MIN_VALUE && j10 <= positionUs) {
                break;
            }
            length--;
        }
        if (length < 0 || !this.adGroups[length].hasUnplayedAds()) {
            return -1;
        }
        return length;
    }
}
