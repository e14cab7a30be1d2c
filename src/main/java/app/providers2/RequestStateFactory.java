package app.providers2;

/**
 * Only the factory is shared. Each get() returns a new ElvaVelTabMapper.
 */
public final class RequestStateFactory implements bo.d_2<ElvaVelTabMapper> {
    private static final RequestStateFactory INSTANCE = new RequestStateFactory();

    public static RequestStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ElvaVelTabMapper get() {
        return new ElvaVelTabMapper();
    }
}
