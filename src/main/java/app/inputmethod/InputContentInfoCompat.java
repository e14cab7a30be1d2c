package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wrapper around {@link android.view.inputmethod.InputContentInfo}.
 */
final public class InputContentInfoCompat {

    /**
     * Never null: the constructor is private and wrap returns null instead of creating an instance
     * for null input.
     */
    private final InputContentInfoApi impl;

    private InputContentInfoCompat(InputContentInfoApi impl) {
        this.impl = impl;
    }

    /**
     * Returns a new instance of {@link app.inputmethod.InputContentInfoCompat}.
     *
     * @param inputContentInfo the {@link android.view.inputmethod.InputContentInfo} to be wrapped.
     * @return {@link app.inputmethod.InputContentInfoCompat} newly instantiated as a wrapper of the
     *     given {@code inputContentInfo}, or {@code null} if the given {@code inputContentInfo} is
     *     {@code null}.
     */
    public static InputContentInfoCompat wrap(Object inputContentInfo) {
        if (inputContentInfo == null) {
            return null;
        }
        // A non-null argument that is not an InputContentInfo fails here with ClassCastException,
        // from the cast in InputContentInfoImpl, not on a later call.
        return new InputContentInfoCompat(new InputContentInfoImpl(inputContentInfo));
    }

    /**
     * Content URI being shared.
     *
     * @return {@link android.net.Uri} to be shared.
     */
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    /**
     * Description for the shared content.
     *
     * @return {@code ClipDescription} object that can be inspected to get the metadata about the
     *     shared content.
     */
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    /**
     * Optional URI that is provided by the sharing app.
     *
     * @return URI that links to the content bundled in the sharing app. Note that this may be
     *     {@code null}.
     */
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Temporarily requests a read-access permission to the sharing app for the content URI.
     */
    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * Returns a reference of
     * {@link android.view.inputmethod.InputContentInfo android.view.inputmethod.InputContentInfo}
     * being wrapped.
     */
    public Object /* android.view.inputmethod.InputContentInfo */ getInputContentInfo() {
        return impl.getInputContentInfo();
    }

    /**
     * Every public getter and requestPermission forward to this interface, so the wrapper holds no
     * state of its own beyond impl.
     */
    private interface InputContentInfoApi {
        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();

        Object /* android.view.inputmethod.InputContentInfo */ getInputContentInfo();
    }

    private static final class InputContentInfoImpl implements InputContentInfoApi {

        /**
         * Cast once at construction; every method then calls the platform object directly.
         */
        final /* android.view.inputmethod.InputContentInfo */ InputContentInfo inputContentInfo;

        InputContentInfoImpl(Object  inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public /* android.view.inputmethod.InputContentInfo */ Object getInputContentInfo() {
            // Returns the same instance that was passed to wrap, typed as Object.
            return inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }
    }
}
