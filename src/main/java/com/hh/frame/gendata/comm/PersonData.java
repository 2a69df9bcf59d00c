/*
 * Generates one kind of personal field per instance. persondt chooses the kind; the value comes
 * from GenDataUtil or, for birthdays, RandomUtil.getDate(1910, 2018).
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.util.GenDataUtil;
import com.hh.frame.common.util.RandomUtil;

public class PersonData implements FieldObj {
	private PersonDataType persondt;

	public PersonDataType getPersondt() {
		return persondt;
	}

	public void setPersondt(PersonDataType persondt) {
		this.persondt = persondt;
	}

	public PersonData(PersonDataType persondt) {
		super();
		this.persondt = persondt;
	}

	@Override
	public FieldType getType() {
		return FieldType.persanData;
	}

	@Override
	public String toValue() {
		// Every PersonDataType constant has a case, so the trailing null is returned only for a
		// constant added without one. A null persondt makes this switch throw
		// NullPointerException.
		switch (persondt) {
		case name:
			return GenDataUtil.getName();
		case englisName:
			return GenDataUtil.getEnglishName();
		case mobilePhone:
			return GenDataUtil.getMobilePhone();
		case address:
			return GenDataUtil.getAddress();
		case email:
			return GenDataUtil.getEmail();
		case identity_num:
			return GenDataUtil.getId();
		case creditCard:
			return GenDataUtil.getCreditCard();
		case telePhone:
			return GenDataUtil.getTelePhone();
		case birthday:
			return RandomUtil.getDate(1910, 2018);
		case postCode:
			return GenDataUtil.getPostCode();
		case salary:
			return GenDataUtil.getSalary();
		case licensePlates:
			return GenDataUtil.getLicensePlates();
		case company:
			return GenDataUtil.getCompany();
		case englishCompany:
			return GenDataUtil.getEnglishCompany();
		default:
			break;
		}
		return null;
	}
}
