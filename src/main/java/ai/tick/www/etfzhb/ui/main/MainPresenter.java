/*
 * Fetches the system configuration through SysApi, using the RxSchedulers threading and binding
 * the call to the view's lifecycle. On success it saves the configuration with SysConfUitls and
 * turns the module JSON into the permission map in Constants.CACHE. Failures are ignored, so
 * anything cached earlier stays as it was.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.SysConfUitls;

import com.blankj.utilcode.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    SysApi sysApi;

    @Inject
    public MainPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    /**
     * Stores the configuration for SysConfUitls. Its "module" field, a JSON object of module name
     * to boolean (e.g. {"news":false}), becomes Constants.CACHE["permissions"], which
     * PermsUtils.getPermsByModule reads; a module it does not name stays permitted.
     */
    @Override
    public void getSysConfig(String versionName) {
        sysApi.getSystemConfig(versionName)
                .compose(RxSchedulers.<SystemBean>applySchedulers())
                .compose(mView.<SystemBean>bindToLife())
                .subscribe(new BaseObserver<SystemBean>() {
                    @Override
                    public void onSuccess(SystemBean systemBean) {
                        if (systemBean == null) return;
                        SysConfUitls.setSysConf(systemBean);
                        // With a blank module field the configuration is still stored, but the
                        // permission map is left as it was.
                        if (StringUtils.isTrimEmpty(systemBean.getModule())) return;
                        try {
                            JSONObject module = new JSONObject(systemBean.getModule());
                            Map<String, Boolean> perms = new HashMap<>();
                            Iterator<String> keys = module.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // A value that is neither a boolean nor a "true"/"false" string
                                // falls back to true, so {"news":"x"} keeps news on.
                                perms.put(key, module.optBoolean(key, true));
                            }
                            // Replaces the whole previous entry; a parse error jumps past this
                            // line, so the old entry then stays.
                            Constants.CACHE.put("permissions", perms);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
