package watchers;

import android.text.TextWatcher;

/** A TextWatcher for fields that only act after the text changed: the other callbacks do nothing. */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
