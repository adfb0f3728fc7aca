/*
 * Sets out what a base screen supplies: a hook for injection from ApplicationComponent, a layout
 * resource id, view binding and data loading steps, and view creation.
 */
package ai.tick.www.etfzhb.info.ui.inter;

import ai.tick.www.etfzhb.info.component.ApplicationComponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {

    /**
     * 初始化表现层组件——ApplicationComponent
     */
    void initInjector(ApplicationComponent appComponent);

    /**
     * 返回布局资源ID
     */
    int getContentLayout();

    /**
     * 初始化视图
     */
    void bindView(View view, Bundle savedInstanceState);

    /**
     * 初始化视图数据
     */
    void initData();

    /**
     * Has the same signature as Fragment.getView, so a Fragment subclass meets it without extra
     * code.
     */
    View getView();

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
