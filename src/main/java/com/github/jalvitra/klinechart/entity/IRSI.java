package com.github.jalvitra.klinechart.entity;

/**
 * K线图实体
 */

public interface IRSI {

    /**
     * rsi
     */
    float getRsi();

    /**
     * rsi2
     */
    float getRsi2();
    
    /**
     * rsi3
     */
    float getRsi3();
}
