/*
 * Maps a pinyin string to the index group it sorts under.
 */
package com.mirerio.hei.tool;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
	
	/**
	 * @Description 业态排序取名称第一个字母
	 * @param pinyin
	 * @return String
	 */
	public static String getFirstLetter(String pinyin) {
		// Only the first character counts: "beijing" gives "B", a leading "1" gives "热门", and
		// empty input, "0" or any other symbol gives "定位".
		if (TextUtils.isEmpty(pinyin)) {
			return "定位";
		}

		// 第一个字母
		String firstWord = pinyin.substring(0, 1);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(firstWord).matches()) {
			return firstWord.toUpperCase();
		} else if ("0".equals(firstWord)) {
			return "定位";
		}else if ("1".equals(firstWord)) {
			return "热门";
		} else {
			// 其它符号特殊处理
			return "定位";
		}
	}

}
