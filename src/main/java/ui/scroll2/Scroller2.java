package ui.scroll2;

import android.content.Context;

/**
 * Common base for the scroller implementations.
 */
public abstract class Scroller2 {

    /**
     * Always returns a DefaultScroller, whatever the context or platform level.
     */
    public static Scroller2 create(Context context) {
        return new DefaultScroller(context);
    }

    public abstract boolean isScrolling();

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    /** @return Whether the scroller has finished scrolling */
    public abstract boolean isFinished();
}
