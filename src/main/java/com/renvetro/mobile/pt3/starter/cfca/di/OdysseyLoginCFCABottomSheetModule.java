/*
 * Only declares, through an abstract nested provider, that OdysseyLoginCFCABottomSheet receives an
 * injector; it supplies no objects itself.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import com.renvetro.mobile.pt3.starter.cfca.view.OdysseyLoginCFCABottomSheet;

public class OdysseyLoginCFCABottomSheetModule {


    public abstract static class OdysseyLoginCFCABottomSheetProvider {

        abstract OdysseyLoginCFCABottomSheet provideOdysseyLoginCFCABottomSheet();
    }
}
