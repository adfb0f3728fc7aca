/*
 * Formats a value as text with four decimal places, using String.format's default locale.
 */
package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IValueFormatter;

/**
 * 默认的数据格式器
 */

public class FloatValueFormatter implements IValueFormatter {

    @Override
    public String format(float value) {
        return String.format("%.4f", value);
    }
}
