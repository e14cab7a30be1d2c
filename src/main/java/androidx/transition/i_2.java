package androidx.transition;

/**
 * The renamed {@link AutoTransition}: fades out, moves and resizes, then fades in, in that order.
 */
public class i_2 extends j_2 {

    public i_2() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT)).addTransition(new ChangeBounds()).addTransition(new Fade(Fade.IN));
    }
}
