package androidx.recyclerview.widget;

/**
 * The renamed {@link PagerSnapHelper}.
 */
public class s_2 extends PagerSnapHelper {
}
