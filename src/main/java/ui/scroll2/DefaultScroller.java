package ui.scroll2;

import android.content.Context;

/**
 * The scroller Scroller2.create hands out: an OverScroller that is scrolling until it finishes.
 */
public class DefaultScroller extends OverScrollerScroller {

    public DefaultScroller(Context context) {
        super(context);
    }

    @Override
    public boolean isScrolling() {
        return !scroller.isFinished();
    }
}
