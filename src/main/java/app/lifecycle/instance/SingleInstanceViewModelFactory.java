/*
 * A ViewModelProvider.Factory that never builds anything: create returns the object given to the
 * constructor when the requested class is that object's class or a supertype, and throws
 * IllegalArgumentException otherwise.
 */
package app.lifecycle.instance;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SingleInstanceViewModelFactory<V> implements ViewModelProvider.Factory {

    private V instance;

    public SingleInstanceViewModelFactory(V instance) {
        this.instance = instance;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(instance.getClass())) {
            return (T) instance;
        }
        throw new IllegalArgumentException("Unknown class name");
    }
}
