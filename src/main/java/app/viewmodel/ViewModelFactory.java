package app.viewmodel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

/** The modules' name for the factory that always hands out the one view model it was given. */
public class ViewModelFactory<V> extends SingleInstanceViewModelFactory<V> {

    public ViewModelFactory(V instance) {
        super(instance);
    }
}
