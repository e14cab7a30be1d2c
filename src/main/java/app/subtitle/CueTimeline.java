package app.subtitle;

import Eh.v_2;

import java.util.Collections;
import java.util.List;

import th.d_2;

final class CueTimeline implements d_2 {

    private final th.a_2[] cues;
    private final long[] cueTimesUs;

    /**
     * The arrays are stored as given, not copied. cues is indexed with positions in cueTimesUs, so
     * it needs at least as many entries.
     */
    public CueTimeline(th.a_2[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    // Index of the next cue time for timeUs, or -1 when it lies past the last one.
    @Override
    public int a(long timeUs) {
        int index =  v_2.c(cueTimesUs, timeUs, false, false);
        // A result equal to the array length is reported as -1.
        return index < cueTimesUs.length ? index : -1;
    }

    // The cue at the cue time found for timeUs, if there is one.
    @Override
    public List<th.a_2> b(long timeUs) {
        int index =  v_2.d(cueTimesUs, timeUs, true, false);
        if (index != -1) {
            th.a_2 cue = cues[index];
            // A null cue gives an empty list, never a list holding null.
            if (cue != null) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    // Cue time at the given index.
    @Override
    public long e(int eventIndex) {
        Eh.a_2.a(eventIndex >= 0);
        Eh.a_2.a(eventIndex < cueTimesUs.length);
        return cueTimesUs[eventIndex];
    }

    // Number of cue times.
    @Override
    public int g() {
        return cueTimesUs.length;
    }

}
