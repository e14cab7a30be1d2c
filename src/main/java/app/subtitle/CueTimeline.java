package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;


final class CueTimeline implements Subtitle {

    private final Cue[] cues;
    private final long[] cueTimesUs;

    /**
     * The arrays are stored as given, not copied. cues is indexed with positions in cueTimesUs, so
     * it needs at least as many entries.
     */
    public CueTimeline(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    // Index of the next cue time for timeUs, or -1 when it lies past the last one.
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index =  Util.binarySearchCeil(cueTimesUs, timeUs, false, false);
        // A result equal to the array length is reported as -1.
        return index < cueTimesUs.length ? index : -1;
    }

    // The cue at the cue time found for timeUs, if there is one.
    @Override
    public List<Cue> getCues(long timeUs) {
        int index =  Util.binarySearchFloor(cueTimesUs, timeUs, true, false);
        if (index != -1) {
            Cue cue = cues[index];
            // A null cue gives an empty list, never a list holding null.
            if (cue != null) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    // Cue time at the given index.
    @Override
    public long getEventTime(int eventIndex) {
        Assertions.checkArgument(eventIndex >= 0);
        Assertions.checkArgument(eventIndex < cueTimesUs.length);
        return cueTimesUs[eventIndex];
    }

    // Number of cue times.
    @Override
    public int getEventTimeCount() {
        return cueTimesUs.length;
    }

}
