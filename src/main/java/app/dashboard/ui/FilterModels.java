/*
 * Builds the default filter option lists: a minimum and a maximum amount entry sharing one
 * currency argument, and a debit-card and a credit-card type entry, in that order.
 */
package app.dashboard.ui;

import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

public class FilterModels {

    public static List<AmountModel> createAmountFilters(String MYR, String min, String max) {

        List<AmountModel> mAmountModelList = new ArrayList<>();

        // The same MYR argument goes to both entries, with an empty string as the last argument of
        // each.
        mAmountModelList.add(new AmountModel("MIN_AMOUNT", min, MYR, ""));
        mAmountModelList.add(new AmountModel("MAX_AMOUNT", max, MYR, ""));
        return mAmountModelList;
    }

    public static List<TypeModel> createTypeFilters(String debitCard, String creditCard) {

        List<TypeModel> mTypeModelList = new ArrayList<>();
        TypeModel debitCardModel = new TypeModel("DEBIT_CARD", debitCard);
        // Both card-type entries start selected.
        debitCardModel.setSelected(true);
        mTypeModelList.add(debitCardModel);
        TypeModel creditCardModel = new TypeModel("CREDIT_CARD", creditCard);
        creditCardModel.setSelected(true);
        mTypeModelList.add(creditCardModel);

        return mTypeModelList;
    }


}
