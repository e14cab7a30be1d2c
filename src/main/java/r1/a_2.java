package r1;

import androidx.viewbinding.ViewBinding;

/**
 * The renamed {@link ViewBinding}.
 */
public interface a_2 extends ViewBinding {
}
