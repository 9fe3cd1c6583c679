package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service 连接回调，将连接状态变化投递到 Handler 处理
 */
final class ServiceConnectionListener implements ServiceConnection {
    final ServiceConnector owner;

    /**
     * Only the owner is kept; the second argument is not used.
     */
    ServiceConnectionListener(ServiceConnector owner, ServiceConnectorAccess extra) {
        this.owner = owner;
    }


    /**
     * 当系统成功绑定到服务，系统调用此方法。通过 binder 获取 IBinder 实例代表客户端可用于与服务交互的 API。
     *
     * @param name 服务绑定的 ComponentName 对象，指定已连接的服务
     * @param binder 由服务的 onBind() 方法返回的 IBinder 实例
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceConnector.getLogger(this.owner).log("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // Both callbacks only log and post to the owner's handler. Connect and disconnect handling
        // therefore runs on that handler's thread, in the order the system delivered them.
        ServiceConnectedRunnable connectedRunnable = new ServiceConnectedRunnable(this, binder);
        this.owner.getHandler().post(connectedRunnable);
    }

    /**
     * 当与服务的连接意外断开时（例如服务崩溃或被终止），系统会调用此方法。
     *
     * @param name 已断开连接的服务的 ComponentName 对象
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceConnector.getLogger(this.owner).log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        ServiceDisconnectedRunnable disconnectedRunnable = new ServiceDisconnectedRunnable(this);
        this.owner.getHandler().post(disconnectedRunnable);
    }
}
