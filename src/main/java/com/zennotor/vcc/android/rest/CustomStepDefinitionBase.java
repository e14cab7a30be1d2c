/*
 * Holds the settings of one step as a plain bean: each private field has a getter that returns it
 * as stored and a setter that replaces it, with no checks, defaults or copies, so every field is
 * null until set. Arrays and maps are shared by reference between the caller and this object, so
 * changing a returned array or map changes what later getters and toString see.
 * ExternalFormStepDefinition extends it without adding members, so both share this state and this
 * toString.
 */
package com.zennotor.vcc.android.rest;

import java.util.Map;

/**
 * Common definition of a know-your-customer step, deserialized from the step's data.
 */
public class CustomStepDefinitionBase
{
	private String Title;
	private String Subtitle;
	/**
	 * Agreements and Buttons may be null or empty, and nothing here checks either, so callers must
	 * guard before indexing or iterating them.
	 */
	private Agreement[] Agreements;
	private StepButton[] Buttons;
	private String CheckAllText;
	/**
	 * CustomerData and CustomerDataOrder are set separately, and nothing keeps the order's entries
	 * matching the map's keys. Under the Map contract, looking up a listed key that the map lacks
	 * returns null.
	 */
	private Map<String, String> CustomerData;
	private String[] CustomerDataOrder;
	private Map<String, String> CustomerDataTextResources;
	private String CustomerDataTitle;
	/**
	 * Index and TimeoutInSeconds are boxed Long, so each is null when never set, and unboxing it
	 * then throws NullPointerException.
	 */
	private Long Index;
	private String WebComponentUrl;
	private String WebComponentConfigUrl;
	private String WebComponentAccessToken;
	private String WebComponentClientId;
	private String WebComponentWrapper;
	private String DetailTitle;
	private String DetailContent;
	/**
	 * SubStep, BorderType and PhotoType are types declared elsewhere in the package, and toString
	 * prints each one through its own toString.
	 */
	private KnowYourCustomerSubStep SubStep;
	/**
	 * Counted in seconds, so for example 120 stands for two minutes.
	 */
	private Long TimeoutInSeconds;
	private BorderType BorderType;
	private PhotoType PhotoType;
	private String AssistClientHint;

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public String getSubtitle()
	{
		return this.Subtitle;
	}

	public void setSubtitle(String value)
	{
		this.Subtitle = value;
	}

	public Agreement[] getAgreements()
	{
		return this.Agreements;
	}

	public void setAgreements(Agreement[] value)
	{
		this.Agreements = value;
	}

	public StepButton[] getButtons()
	{
		return this.Buttons;
	}

	public void setButtons(StepButton[] value)
	{
		this.Buttons = value;
	}

	public String getCheckAllText()
	{
		return this.CheckAllText;
	}

	public void setCheckAllText(String value)
	{
		this.CheckAllText = value;
	}

	public Map<String, String> getCustomerData()
	{
		return this.CustomerData;
	}

	public void setCustomerData(Map<String, String> value)
	{
		this.CustomerData = value;
	}

	public String[] getCustomerDataOrder()
	{
		return this.CustomerDataOrder;
	}

	public void setCustomerDataOrder(String[] value)
	{
		this.CustomerDataOrder = value;
	}

	public Map<String, String> getCustomerDataTextResources()
	{
		return this.CustomerDataTextResources;
	}

	public void setCustomerDataTextResources(Map<String, String> value)
	{
		this.CustomerDataTextResources = value;
	}

	public String getCustomerDataTitle()
	{
		return this.CustomerDataTitle;
	}

	public void setCustomerDataTitle(String value)
	{
		this.CustomerDataTitle = value;
	}

	public Long getIndex()
	{
		return this.Index;
	}

	public void setIndex(Long value)
	{
		this.Index = value;
	}

	public String getWebComponentUrl()
	{
		return this.WebComponentUrl;
	}

	public void setWebComponentUrl(String value)
	{
		this.WebComponentUrl = value;
	}

	public String getWebComponentConfigUrl()
	{
		return this.WebComponentConfigUrl;
	}

	public void setWebComponentConfigUrl(String value)
	{
		this.WebComponentConfigUrl = value;
	}

	public String getWebComponentAccessToken()
	{
		return this.WebComponentAccessToken;
	}

	public void setWebComponentAccessToken(String value)
	{
		this.WebComponentAccessToken = value;
	}

	public String getWebComponentClientId()
	{
		return this.WebComponentClientId;
	}

	public void setWebComponentClientId(String value)
	{
		this.WebComponentClientId = value;
	}

	public String getWebComponentWrapper()
	{
		return this.WebComponentWrapper;
	}

	public void setWebComponentWrapper(String value)
	{
		this.WebComponentWrapper = value;
	}

	public String getDetailTitle()
	{
		return this.DetailTitle;
	}

	public void setDetailTitle(String value)
	{
		this.DetailTitle = value;
	}

	public String getDetailContent()
	{
		return this.DetailContent;
	}

	public void setDetailContent(String value)
	{
		this.DetailContent = value;
	}

	public KnowYourCustomerSubStep getSubStep()
	{
		return this.SubStep;
	}

	public void setSubStep(KnowYourCustomerSubStep value)
	{
		this.SubStep = value;
	}

	public Long getTimeoutInSeconds()
	{
		return this.TimeoutInSeconds;
	}

	public void setTimeoutInSeconds(Long value)
	{
		this.TimeoutInSeconds = value;
	}

	public BorderType getBorderType()
	{
		return this.BorderType;
	}

	public void setBorderType(BorderType value)
	{
		this.BorderType = value;
	}

	public PhotoType getPhotoType()
	{
		return this.PhotoType;
	}

	public void setPhotoType(PhotoType value)
	{
		this.PhotoType = value;
	}

	public String getAssistClientHint()
	{
		return this.AssistClientHint;
	}

	public void setAssistClientHint(String value)
	{
		this.AssistClientHint = value;
	}

	/**
	 * Builds the text from every field in declaration order. Arrays go through Arrays.toString so
	 * their elements print, and a null array or field prints as null. For example, with only Title
	 * set to Id and Buttons set to an empty array, the text starts "CustomStepDefinitionBase:
	 * [Title: Id, Subtitle: null, Agreements: null, Buttons: []" and prints null for each
	 * remaining field.
	 */
	public String toString()
	{
		return "CustomStepDefinitionBase: [Title: " + this.Title + ", Subtitle: " + this.Subtitle + ", Agreements: " + java.util.Arrays.toString(this.Agreements) + ", Buttons: " + java.util.Arrays.toString(this.Buttons) + ", CheckAllText: " + this.CheckAllText + ", CustomerData: " + this.CustomerData + ", CustomerDataOrder: " + java.util.Arrays.toString(this.CustomerDataOrder) + ", CustomerDataTextResources: " + this.CustomerDataTextResources + ", CustomerDataTitle: " + this.CustomerDataTitle + ", Index: " + this.Index + ", WebComponentUrl: " + this.WebComponentUrl + ", WebComponentConfigUrl: " + this.WebComponentConfigUrl + ", WebComponentAccessToken: " + this.WebComponentAccessToken + ", WebComponentClientId: " + this.WebComponentClientId + ", WebComponentWrapper: " + this.WebComponentWrapper + ", DetailTitle: " + this.DetailTitle + ", DetailContent: " + this.DetailContent + ", SubStep: " + this.SubStep + ", TimeoutInSeconds: " + this.TimeoutInSeconds + ", BorderType: " + this.BorderType + ", PhotoType: " + this.PhotoType + ", AssistClientHint: " + this.AssistClientHint + "]";
	}

} //CustomStepDefinitionBase
