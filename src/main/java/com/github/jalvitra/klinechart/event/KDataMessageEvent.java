/*
 * Holds one string-to-string map, stored by reference in a final field.
 */
package com.github.jalvitra.klinechart.event;

import java.util.Map;

public class KDataMessageEvent {

    public final Map<String, String> kdata;

    public KDataMessageEvent(Map<String, String> kdata) {
        this.kdata = kdata;
    }

}
