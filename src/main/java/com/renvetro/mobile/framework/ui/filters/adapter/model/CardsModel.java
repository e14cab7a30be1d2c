/*
 * One selectable card option for the cards filter, with a name, an optional identifierTag and an
 * all-cards flag that is only stored and returned. setSelected changes the inherited
 * filterSelectedCount by one, and only when the selection actually flips.
 */
package com.renvetro.mobile.framework.ui.filters.adapter.model;

public class CardsModel extends BaseModel {
	private String cardsName;
	private boolean isSelected = false;
	private boolean allCardsType = false;

	public CardsModel(String identifierTag, String cardsName) {
		this.identifierTag = identifierTag;
		this.cardsName = cardsName;
	}

	public CardsModel(String identifierTag, String cardsName, boolean allCardsType) {
		this.identifierTag = identifierTag;
		this.cardsName = cardsName;
		this.allCardsType = allCardsType;
	}

	public CardsModel(String cardsName) {
		this.cardsName = cardsName;
	}

	public CardsModel(String cardsName, boolean allCardsType) {
		this.cardsName = cardsName;
		this.allCardsType = allCardsType;
	}

	public String getCardsName() {
		return cardsName;
	}

	public boolean isAllCardsType() {
		return allCardsType;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAllCardsType(boolean allCardsType) {
		this.allCardsType = allCardsType;
	}

	public void setCardsName(String cardsName) {
		this.cardsName = cardsName;
	}

	public void setSelected(boolean selected) {

		// Repeating the same value leaves the count unchanged, so calling setSelected(true) twice
		// adds one, not two.
		if(isSelected()!=selected){
			if(selected){
				super.filterSelectedCount++;
			}else{
				super.filterSelectedCount--;
			}
		}
		isSelected = selected;
	}


}
