// Stand-in for the jalvitra klinechart library (classes the repo lacks): KLineEntity, one K-line bar as the server sends it (KLBean.data).
package com.github.jalvitra.klinechart;

public class KLineEntity {
    public String date;
    public float open, high, low, close, volume, amount;
    public String getDate() { return date; }
    public float getOpenPrice() { return open; }
    public float getHighPrice() { return high; }
    public float getLowPrice() { return low; }
    public float getClosePrice() { return close; }
    public float getVolume() { return volume; }
    public float getAmount() { return amount; }
}
