package androidx.recyclerview.widget;

/**
 * The renamed {@link DefaultItemAnimator}: {@code S} is {@code setSupportsChangeAnimations}.
 */
public class g_2 extends DefaultItemAnimator {

    public void S(boolean supportsChangeAnimations) {
        setSupportsChangeAnimations(supportsChangeAnimations);
    }
}
