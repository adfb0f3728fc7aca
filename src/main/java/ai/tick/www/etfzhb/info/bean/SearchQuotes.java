/*
 * Mutable public-field pair: a list of quote items and an int position, with no accessors.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.ArrayList;

public class SearchQuotes {
    public ArrayList<RealtimeQuotesBean.Item> items;
    public int pos;
}
