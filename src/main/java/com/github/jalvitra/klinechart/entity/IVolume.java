/*
 * Declares each candle's volume, amount, open and close prices, and two volume moving averages.
 */
package com.github.jalvitra.klinechart.entity;

/**
 * 成交量实体
 */

public interface IVolume {

    /**
     * 获取当前成交量值
     */
    float getVolume();
    float getAmount();
    float getOpenPrice();
    float getClosePrice();
    float getMA5Volume();
    float getMA10Volume();
}
