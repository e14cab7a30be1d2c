/*
 * Callback contract for clicks on text spans. The listener gets the clicked view plus a SpanArgs
 * whose concrete subclass marks the span kind, since none of the seven subclasses adds fields of
 * its own.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;

public interface ClickSpanListener {
    boolean onSpanClicked(View widget, SpanArgs args);

    abstract class SpanArgs {
        /**
         * Package-private, so code outside app.accessibility can set extras through setExtras but
         * cannot read them.
         */
        Bundle extras;

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    }

    final class ClickSpanDefault extends SpanArgs {
    }

    final class ClickSpanInline extends SpanArgs {
    }

    final class ClickSpanIcon extends SpanArgs {
    }

    final class ClickSpanButton extends SpanArgs {
    }

    final class ClickSpanText extends SpanArgs {
    }

    final class ClickSpanHeader extends SpanArgs {
    }

    final class ClickSpanLink extends SpanArgs {
    }
}
