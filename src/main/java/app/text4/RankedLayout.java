package app.text4;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;

final class RankedLayout implements Comparable<RankedLayout> {

    /** The cue itself: Cue is final in the ExoPlayer this builds with, so it is held, not extended. */
    public final Cue cue;

    /**
     * rank is final, so a layout's position in a sorted collection cannot change after it is
     * added.
     */
    public final int rank;


    public RankedLayout(CharSequence text, Layout.Alignment alignment, float spacingMult,
                        int spacingAdd, int width, float ellipsizedWidth,
                        int ellipsize, float aspectRatio, boolean includePad,
                        int breakStrategy, int rank) {
        this.cue = new Cue(text, alignment, spacingMult, spacingAdd, width, ellipsizedWidth, ellipsize,
                aspectRatio, includePad, breakStrategy);
        this.rank = rank;
    }

    // Higher rank sorts first.
    @Override
    public int compareTo(RankedLayout layout) {

        int i = this.rank;
        int i2 = layout.rank;

        if (i2 < i) {
            return -1;
        }

        return i == i2 ? 0 : 1;
    }
}
