/*
 * Turns connectivity changes into NetworkMessageEvent posts on the default EventBus, each carrying
 * whether the device has wifi or mobile data. Below API 21 the state is read on the broadcast
 * itself. From 21 on, each broadcast swaps the single static NetworkCallback for a new one whose
 * onAvailable and onLost read the state again, so later events arrive through that callback. Every
 * post maps the int state through isNetConnect.
 */
package ai.tick.www.etfzhb.receiver;

import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.NetUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 类描述：网络改变广播接收者
 */

public class NetBroadcastReceiver extends BroadcastReceiver {

    // 网络变化的监听
    public  NetEvevt evevt = BaseActivity.evevt;

    // The one callback kept registered; replaced on each broadcast.
    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    /**
     * Below API 21 the state is read when the connectivity broadcast arrives. From 21 on, every
     * broadcast registers a NetworkCallback in place of the previous one, and events come from its
     * onAvailable and onLost.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        if (Build.VERSION.SDK_INT < 21) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                int netWorkState = NetUtil.getNetWorkState(context);
                EventBus.getDefault().post(new NetworkMessageEvent(isNetConnect(netWorkState)));
                isNetConnect(netWorkState);
            }
        } else {
            // On any exception from getSystemService or requestNetwork, the current state is
            // posted directly.
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The old callback is cleared from the field before unregistering, so if
                // unregisterNetworkCallback throws, the next broadcast does not try to unregister
                // it again.
                if (sNetworkCallback != null) {
                    ConnectivityManager.NetworkCallback previous = sNetworkCallback;
                    sNetworkCallback = null;
                    connectivityManager.unregisterNetworkCallback(previous);
                }
                ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);

                        // The Network argument is not used; the state is read from NetUtil
                        // instead.
                        int netWorkState = NetUtil.getNetWorkState(context);

                        EventBus.getDefault().post(new NetworkMessageEvent(isNetConnect(netWorkState)));

                        Timber.tag("NetBroadcastReceiver").d("onAvailable -------------------%s", isNetConnect(netWorkState));
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);

                        int netWorkState = NetUtil.getNetWorkState(context);

                        EventBus.getDefault().post(new NetworkMessageEvent(isNetConnect(netWorkState)));
                    }
                };
                connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), callback);
                // Stored only after requestNetwork returns, so a failed request leaves the field
                // null and falls through to the catch path.
                sNetworkCallback = callback;
            } catch (Exception e) {
                Timber.tag("NetBroadcastReceiver").e(e);
                EventBus.getDefault().post(new NetworkMessageEvent(isNetConnect(NetUtil.getNetWorkState(context))));
            }

        }
    }


    /**
     * 判断是否有网络连接
     */
    public boolean isNetConnect(int netWorkState) {
        // Maps NetUtil codes: 1 and 0 give true, while -1 and any other value give false, so for
        // example 2 reads as disconnected.
        if (netWorkState == 1) {
            // 1 wifi
            return true;
        } else if (netWorkState == 0) {
            // 0 移动数据

            return true;
        } else if (netWorkState == -1) {
            // -1 没网
            return false;
        }
        return false;
    }


    public interface NetEvevt {
        // 纯粹的接口回调
        void onNetChange(int netMobile);
    }
}
