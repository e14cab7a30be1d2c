package androidx.work.impl.utils;

import java.util.concurrent.Executor;

/**
 * The renamed {@link SerialExecutorImpl}.
 */
public class v_2 extends SerialExecutorImpl {

    public v_2(Executor backingExecutor) {
        super(backingExecutor);
    }
}
