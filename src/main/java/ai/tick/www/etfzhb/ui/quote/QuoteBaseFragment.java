/*
 * Abstract fragment base that only stores a stock code and an integer period category; the two
 * setters overwrite them and nothing here reads them.
 */
package ai.tick.www.etfzhb.ui.quote;

import androidx.fragment.app.Fragment;

public abstract class QuoteBaseFragment extends Fragment {
    protected int category;
    protected String code;
    /**
     * 设置代码
     * @param code 代码值
     */
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * 设置周期
     * @param category int值
     */
    public void setCategory(int category) {
        this.category = category;
    }
}
