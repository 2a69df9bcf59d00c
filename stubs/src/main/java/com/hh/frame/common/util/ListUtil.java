package com.hh.frame.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 替身(stand-in)：代替作者框架中的 ListUtil
 */
public class ListUtil {

	@SafeVarargs
	public static <T> List<T> toList(T... arr) {
		return new ArrayList<>(Arrays.asList(arr));
	}
}
