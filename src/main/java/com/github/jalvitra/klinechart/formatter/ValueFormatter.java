/*
 * Formats a value as text with three decimal places, using String.format's default locale.
 */
package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IValueFormatter;

/**
 * 默认的Y轴数据格式器,保留三位小数点
 */

public class ValueFormatter implements IValueFormatter {

    @Override
    public String format(float value) {
        return String.format("%.3f", value);
    }
}
