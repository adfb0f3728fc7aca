/*
 * Wraps a response whose data field is a list of QzInfoBean. The list is null until setData is
 * called.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class QzListBean implements Serializable{
    private List<QzInfoBean> data;

    public List<QzInfoBean> getData() {
        return data;
    }

    public void setData(List<QzInfoBean> data) {
        this.data = data;
    }
}
