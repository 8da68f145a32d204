/*
 * Bridges a bound service into the shared OpenIdHolder. On connect it turns the IBinder into an
 * OpenIdInterface, stores it in holder.openId and wakes a thread waiting on holder.lock; on
 * disconnect it clears the field.
 */
package app.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import openidapi.OpenIdConstants;
import openidapi.OpenIdInterface;
import openidapi.OpenIdProxy;

/**
 * Openid服务连接
 */
public final class OpenIdServiceConnection implements ServiceConnection {

    public final OpenIdHolder holder;

    public OpenIdServiceConnection(OpenIdHolder holder) {
        super(); this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        int value = OpenIdConstants.VALUE;
        // 从IBinder得到IInterface
        OpenIdInterface openId;
        if (service == null) {
            openId = null;
        } else {
            // A same-process binder yields its own interface, used directly; otherwise a proxy
            // wraps the remote binder, so callers get an OpenIdInterface either way. A null binder
            // leaves openId null.
            IInterface local = service.queryLocalInterface("com.heytap.openid.IOpenID");
            if (local != null && local instanceof OpenIdInterface) {
                openId = (OpenIdInterface) local;
            } else {
                OpenIdProxy proxy = new OpenIdProxy();
                proxy.remote = service;
                openId = proxy;
            }
        }
        this.holder.openId = openId;
        synchronized (this.holder.lock) {
            // 获取到了唤醒OpenId获取
            this.holder.lock.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // 断开连接
        this.holder.openId = null;
    }
}
