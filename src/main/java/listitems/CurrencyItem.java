/*
 * List row model that passes type, currency code and style to CitiRecyclerDataItem and keeps the
 * code for getCurrencyCode.
 */
package listitems;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class CurrencyItem extends CitiRecyclerDataItem {

    private String mCurrencyCode;

    public CurrencyItem(int type, String currencyCode, int style){
        super(type,currencyCode,style);
        mCurrencyCode = currencyCode;
    }

    public String getCurrencyCode(){
        return mCurrencyCode;
    }
}
