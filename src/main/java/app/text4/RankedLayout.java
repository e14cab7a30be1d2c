package app.text4;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;

final class RankedLayout extends Cue implements Comparable<RankedLayout> {

    /**
     * rank is final, so a layout's position in a sorted collection cannot change after it is
     * added.
     */
    public final int rank;


    public RankedLayout(CharSequence text, Layout.Alignment alignment, float spacingMult,
                        int spacingAdd, int width, float ellipsizedWidth,
                        int ellipsize, float aspectRatio, boolean includePad,
                        int breakStrategy, int rank) {
        super(text, alignment, spacingMult, spacingAdd, width, ellipsizedWidth, ellipsize,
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
