package app.delegate

import kdkj.strings.StringIndexer
import androidx.core.util.Consumer
import java.util.Objects

/**
 * A consumer that forwards calls to a delegate Consumer after it has been
 * set. It allows a Consumer to be constructed before the delegate is known.
 *
 * @param T The type of the value that the consumer accepts.
 */
open class DelegatingConsumer<T> : Consumer<T> {
    private var delegate: Consumer<T>? = null

    /**
     * Set the delegate that will actually handle the calls to this consumer.
     * @param delegate The delegate to set.
     */
    open fun setDelegate(delegate: Consumer<T>?) {
        // Passing null clears the delegate, so later accept calls fail again until a new delegate
        // is set.
        this.delegate = delegate
    }

    // Throws a NullPointerException if no delegate has been set yet.
    override fun accept(value: T) {
        // The delegate is read at each call, so replacing it redirects all later values.
        Objects.requireNonNull<Consumer<T>>(delegate, StringIndexer._getString("348")).accept(value)
    }
}
