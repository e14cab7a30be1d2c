package Ei;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The renamed Play services {@link TaskCompletionSource}: {@code a} gives its task, {@code b} and
 * {@code c} set an exception or a result, {@code d} and {@code e} try to.
 */
public class j_2<T> extends TaskCompletionSource<T> {

    public TaskRef<T> a() {
        return new TaskRef<>(getTask());
    }

    public void b(Exception e) {
        setException(e);
    }

    public void c(T result) {
        setResult(result);
    }

    public boolean d(Exception e) {
        return trySetException(e);
    }

    public boolean e(T result) {
        return trySetResult(result);
    }

    /** The source's task: {@code c} adds a completion listener. */
    public static final class TaskRef<T> {

        private final Task<T> task;

        TaskRef(Task<T> task) {
            this.task = task;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Task<T> c(e_2 listener) {
            return task.addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener) listener);
        }
    }
}
