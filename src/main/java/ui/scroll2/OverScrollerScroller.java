/*
 * Adapts Android's OverScroller to the Scroller2 interface by forwarding position, finish state
 * and forced stopping to it. Subclasses still supply isScrolling and drive scrolls through the
 * protected scroller.
 */
package ui.scroll2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * Marks the code as targeting GINGERBREAD, the API level where OverScroller exists.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public abstract class OverScrollerScroller extends Scroller2 {
    /**
     * Protected so subclasses can start flings or scrolls on the same instance these getters read.
     */
    protected final OverScroller scroller;
    private boolean stopped = false;

    public OverScrollerScroller(Context context) {
        this.scroller = new OverScroller(context);
    }

    @Override
    public void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
