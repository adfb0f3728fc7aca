/*
 * Immutable pair of an int model code and a para string, set in the constructor.
 */
package ai.tick.www.etfzhb.info.bean;

public class StrategyPara {
    private int model;
    private String para;

    public StrategyPara(int model, String para) {
        this.model = model;
        this.para = para;
    }

    public int getModel() {
        return model;
    }

    public String getPara() {
        return para;
    }
}
