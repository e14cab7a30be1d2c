package com.renvetro.mobile.framework.ui.filters.adapter.model;

import java.util.List;

/** What a filter sheet hands back on apply: the chosen cards, dates, amounts and types. */
public class FilterDataModels {

    private List<CardsModel> cardsModelList;
    private List<DateModel> dateModelList;
    private List<AmountModel> amountModelList;
    private List<TypeModel> typeModelList;

    public FilterDataModels(List<CardsModel> cardsModelList, List<DateModel> dateModelList,
                            List<AmountModel> amountModelList, List<TypeModel> typeModelList) {
        this.cardsModelList = cardsModelList;
        this.dateModelList = dateModelList;
        this.amountModelList = amountModelList;
        this.typeModelList = typeModelList;
    }

    public List<CardsModel> getCardsModelList() {
        return cardsModelList;
    }

    public List<DateModel> getDateModelList() {
        return dateModelList;
    }

    public List<AmountModel> getAmountModelList() {
        return amountModelList;
    }

    public List<TypeModel> getTypeModelList() {
        return typeModelList;
    }

    public void setTypeModelList(List<TypeModel> typeModelList) {
        this.typeModelList = typeModelList;
    }

    /** True when any of the four lists holds something. */
    public boolean isFilterDataAvailable() {
        return notEmpty(cardsModelList) || notEmpty(dateModelList) || notEmpty(amountModelList) || notEmpty(typeModelList);
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
