/*
 * Plain holder for one chart bar: the date as text plus open, high, low, close and volume as
 * floats, with getters that return the public fields unchanged.
 */
package ai.tick.www.etfzhb.ui.ktrain.chart;

/** One K-line bar of the training chart. */
public class KLineEntity {

    public String Date;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;

    public float getOpenPrice() {
        return Open;
    }

    public float getHighPrice() {
        return High;
    }

    public float getLowPrice() {
        return Low;
    }

    public float getClosePrice() {
        return Close;
    }

    public float getVolume() {
        return Volume;
    }
}
