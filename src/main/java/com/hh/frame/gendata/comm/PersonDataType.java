/*
 * Selects which generator PersonData.toValue calls; each constant has a matching case.
 */
package com.hh.frame.gendata.comm;

public enum PersonDataType {
	name,englisName, mobilePhone, address, email, identity_num, creditCard, telePhone, birthday, postCode, salary,licensePlates,company,englishCompany;
}
