package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.bean.AiCfg;
import ai.tick.www.etfzhb.info.bean.SystemBean;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

/**
 * The remote system configuration (SystemBean), kept in the CacheTools store as JSON under
 * "sysconf". Each getter returns its default while no configuration was stored.
 */
public class SysConfUitls {

    private static SystemBean systemBean;

    public static void setSysConf(SystemBean bean) {
        systemBean = bean;
        CacheTools.getInstance().put("sysconf", new Gson().toJson(bean));
    }

    private static SystemBean conf() {
        if (systemBean == null) {
            String json = CacheTools.getInstance().getString("sysconf");
            if (!StringUtils.isTrimEmpty(json)) {
                systemBean = new Gson().fromJson(json, SystemBean.class);
            }
        }
        return systemBean;
    }

    /** The "ai" entry parsed as AiCfg; null when absent. */
    public static AiCfg getAiConfg() {
        SystemBean bean = conf();
        if (bean == null || StringUtils.isTrimEmpty(bean.getAi())) {
            return null;
        }
        return new Gson().fromJson(bean.getAi(), AiCfg.class);
    }

    /** "url|channels|min_login_times|min_regist_hours"; "" when absent. */
    public static String getTradeConfg() {
        SystemBean bean = conf();
        return bean == null || bean.getTrade() == null ? "" : bean.getTrade();
    }

    public static boolean isShowPremium() {
        SystemBean bean = conf();
        return bean != null && bean.getPremium() != null && bean.getPremium() == 1;
    }

    /** 1 = SVIP is the default membership offer. */
    public static int payType() {
        SystemBean bean = conf();
        return bean == null || bean.getSvip() == null ? 0 : bean.getSvip();
    }

    /** 0 = quotes page in the app, -1 = hidden, other = external browser. */
    public static int popup() {
        SystemBean bean = conf();
        return bean == null || bean.getPopup() == null ? 0 : bean.getPopup();
    }

    public static int qzqf() {
        SystemBean bean = conf();
        return bean == null || bean.getQzqf() == null ? 0 : bean.getQzqf();
    }
}
