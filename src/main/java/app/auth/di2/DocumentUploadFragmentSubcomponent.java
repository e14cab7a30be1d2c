/*
 * Declares the dagger.android member injector for DocumentUploadFragment; its nested Builder must
 * name the same fragment type.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadFragment;

import dagger.android.AndroidInjector;

public interface DocumentUploadFragmentSubcomponent extends AndroidInjector<DocumentUploadFragment> {

    public abstract class Builder extends AndroidInjector.Builder<DocumentUploadFragment> {
    }

}
