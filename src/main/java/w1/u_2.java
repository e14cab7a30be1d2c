package w1;

import androidx.work.impl.model.WorkSpec;

/**
 * The renamed {@link WorkSpec} (a final class, so this holds one): {@code a} is its id.
 */
public final class u_2 {

    public final String a;

    public final WorkSpec b;

    public u_2(WorkSpec workSpec) {
        this.a = workSpec.id;
        this.b = workSpec;
    }
}
