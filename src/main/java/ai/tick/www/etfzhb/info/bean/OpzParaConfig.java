/*
 * One row of a parameter-configuration list. The constructor sets the row kind and its
 * MoreConfigBean list together, and getItemType returns style so a multi-type adapter can pick the
 * layout. The only constant declared is TYPE_PARA_CFG, which is 1.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OpzParaConfig implements Serializable, MultiItemEntity {
    public int style;
    private List<MoreConfigBean> config;
    public OpzParaConfig(int style,List<MoreConfigBean> configs){
        this.style=style;
        this.config=configs;
    }
    public static final int TYPE_PARA_CFG = 1;

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MoreConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<MoreConfigBean> config) {
        this.config = config;
    }

    @Override
    public int getItemType() {
        return style;
    }
}
