package ai.tick.www.etfzhb.ui.ktrain.bean;

import java.util.List;

/**
 * One K-line training round from the server: the round id, the stock and the bars (kldata rows
 * [date, open, high, low, close, volume], oldest first; the first 40 are shown, the rest traded).
 */
public class KtrainEntity {

    private int trainid;
    private String klid;
    private String code;
    private String name;
    private String starttime;
    private String endtime;
    private List<List<String>> kldata;

    public int getTrainid() {
        return trainid;
    }

    public String getKlid() {
        return klid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<List<String>> getKldata() {
        return kldata;
    }
}
