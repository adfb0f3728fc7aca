/*
 * Formats a value as text with two decimal places, using String.format's default locale.
 */
package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IValueFormatter;

/**
 * 默认的Y轴数据格式器,保留两位小数点
 */

public class Value2Formatter implements IValueFormatter {

    @Override
    public String format(float value) {
        return String.format("%.2f", value);
    }
}
