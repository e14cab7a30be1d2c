/*
 * Dagger Android injector for TransmitEduBottomSheet. The generated component creates it through
 * the abstract Builder.
 */
package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.TransmitEduBottomSheet;

public interface TransmitEduSubcomponent extends dagger.android.AndroidInjector<TransmitEduBottomSheet> {

   abstract class Builder extends dagger.android.AndroidInjector.Builder<TransmitEduBottomSheet> {
   }}
