package app.di6;

import com.renvetro.mobile.pt3.starter.GMApplication;

import di.ViewComponent;

/**
 * The application's object graph: it injects the application and hands out the component that
 * injects the Cordova plugins of the web layer.
 */
public interface AppComponent {

    void inject(GMApplication application);

    ViewComponent viewComponent();
}
