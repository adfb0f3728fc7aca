/*
 * Describes a batch task: its title and stid, model and type codes, and the current pick from each
 * of the three parameter lists (stock, indicator and value items). It has getters only. model and
 * type read 0 when absent, and the three current picks read null.
 */
package ai.tick.www.etfzhb.info.bean;

public class BatchInfoResult {
    private ParaStocklist.Item currentcode;
    private ParaIndlist.Item currentpara;
    private ParaValuelist.Item currentvalue;
    private int model;
    private String stid;
    private String title;
    private int type;

    public ParaStocklist.Item getCurrentcode() {
        return currentcode;
    }

    public ParaIndlist.Item getCurrentpara() {
        return currentpara;
    }

    public ParaValuelist.Item getCurrentvalue() {
        return currentvalue;
    }

    public int getModel() {
        return model;
    }

    public String getStid() {
        return stid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
