/*
 * Declares the values a K-line chart reads for each candle: high, low, open and close prices,
 * moving averages over several periods, and the getUp, getMb and getDn values.
 */
package com.github.jalvitra.klinechart.entity;

/**
 * K线图实体
 */

public interface ICandle {

    /**
     * 获取最高价
     */
    float getHighPrice();

    /**
     * 获取最低价
     */
    float getLowPrice();

    /**
     * 获取开盘价
     */
    float getOpenPrice();

    /**
     * 获取收盘价
     */
    float getClosePrice();

    /**
     * 获取当前5日均线数据
     */
    float getMA5Price();

    /**
     * 获取当前10日均线数据
     */
    float getMA10Price();

    float getMA20Price();
    
    float getMA30Price();

    float getMA60Price();
    float getMA120Price();
    float getMA250Price();
    float getUp();
    float getMb();
    float getDn();
    
    
}
