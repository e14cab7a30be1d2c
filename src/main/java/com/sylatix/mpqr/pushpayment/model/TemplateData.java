/*
 * Abstract data model whose constructor binds TemplateTag as its tag set; the setter passes its
 * value with tag 00 to l and returns itself for chaining.
 */
package com.sylatix.mpqr.pushpayment.model;

import com.sylatix.mpqr.pushpayment.enums.TemplateTag;

public abstract class TemplateData extends AbstractDataModel {

	public TemplateData(String templateCode) {
		super(TemplateTag.class, "", templateCode);
	}

	/**
	 * 00 Globally Unique Identifier
	 */
	public TemplateData setGloballyUniqueIdentifier(String value) {
		l(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER, value);
		return this;
	}

}
