package Ei;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The renamed Play services {@link OnCompleteListener}: {@code a} is {@code onComplete}.
 */
@SuppressWarnings("rawtypes")
public interface e_2 extends OnCompleteListener {

    void a(Task task);

    @Override
    default void onComplete(Task task) {
        a(task);
    }
}
