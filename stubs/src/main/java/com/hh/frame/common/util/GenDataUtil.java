package com.hh.frame.common.util;

import java.util.Locale;

import net.datafaker.Faker;

/**
 * 替身(stand-in)：代替作者框架中的 GenDataUtil，用 datafaker 生成个人信息
 * 生成的值中不含';'和'|'(CsvGen按';'拆分级联字段，大字段的csv列用'|'拼接)
 */
public class GenDataUtil {
	private static final ThreadLocal<Faker> CN = ThreadLocal.withInitial(() -> new Faker(Locale.SIMPLIFIED_CHINESE));
	private static final ThreadLocal<Faker> EN = ThreadLocal.withInitial(() -> new Faker(Locale.ENGLISH));
	private static final String[] TRADES = { "科技", "贸易", "网络", "实业", "电子", "物流", "建设", "传媒" };

	public static String getName() {
		return CN.get().name().name();
	}

	public static String getEnglishName() {
		return EN.get().name().fullName();
	}

	public static String getMobilePhone() {
		return CN.get().regexify("1[3-9][0-9]{9}");
	}

	public static String getTelePhone() {
		return CN.get().regexify("0[1-9][0-9]{1,2}-[2-8][0-9]{7}");
	}

	public static String getAddress() {
		Faker f = CN.get();
		return f.address().state() + f.address().city() + f.address().streetAddress();
	}

	public static String getEmail() {
		return EN.get().internet().emailAddress();
	}

	public static String getId() {
		return CN.get().idNumber().validZhCNSsn();
	}

	public static String getCreditCard() {
		return EN.get().finance().creditCard();
	}

	public static String getPostCode() {
		return CN.get().address().postcode();
	}

	public static String getSalary() {
		return String.format("%.2f", RandomUtil.getInt(200000, 5000000) / 100.0);
	}

	public static String getLicensePlates() {
		Faker f = CN.get();
		return f.address().stateAbbr() + f.regexify("[A-HJ-NP-Z][A-HJ-NP-Z0-9]{5}");
	}

	public static String getCompany() {
		Faker f = CN.get();
		return f.address().city() + f.name().firstName() + TRADES[RandomUtil.getInt(0, TRADES.length - 1)] + "有限公司";
	}

	public static String getEnglishCompany() {
		return EN.get().company().name();
	}
}
