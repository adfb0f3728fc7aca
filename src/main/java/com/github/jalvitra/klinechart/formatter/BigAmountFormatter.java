/*
 * Formats a value to two decimals, dividing it by the largest unit it exceeds and appending that
 * unit's label.
 */
package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IValueFormatter;

import java.util.Locale;

/**
 * 高单位的数据格式器
 */

public class BigAmountFormatter implements IValueFormatter {
	private int[] values = {1_0000,1_0000_0000};
	private String[] units = {" 万", " 亿"};

	@Override
	public String format(float value) {
		int i = values.length - 1;
		String unit = "";
		// Checks the largest unit first, so 250000000 gives 2.50 with the second label, while
		// exactly 10000 stays 10000.00.
		for (; i >= 0; i--) {
			if (value > values[i]) {
				value = value / values[i];
				unit = units[i];
				break;
			}
		}
		return String.format(Locale.getDefault(), "%.2f", value) + unit;

	}
}
