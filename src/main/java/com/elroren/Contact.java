package com.ELROREN;

/**
 * How to reach the airport: the "contact-us" category page, built like Facility.
 */
public class Contact extends Facility {

	@Override
	protected String category() {
		return "contact-us";
	}

	@Override
	protected int title() {
		return R.string.str_contact;
	}
}
