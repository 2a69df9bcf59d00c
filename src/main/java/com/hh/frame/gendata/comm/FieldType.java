package com.hh.frame.gendata.comm;

public enum FieldType {
	date_serial, 
	num_serial, // 数字序列
	num_ran, // 随机数字
	str_serial, // str+调用次数
	str_ran, // 随机汉字(定长)
	double_serial, // 浮点序列
	double_ran, // 随机浮点
	persanData, // 个人信息，如名字电话等
	str_arr,// 字符串数组
	
	str_final, // 调用确定的字符串

	/**
	 * The cascade types below return several ';'-separated values, which CsvGen splits into
	 * separate columns.
	 */
	id_cascade, // 身份证号，顺便生成地址等
	person_cascade, // 个人信息，顺便生成证件号码等
	record_cascade, // 个人记录，顺便生成包含doc,的基本信息
	bigField_cascade; // 大字段
}
