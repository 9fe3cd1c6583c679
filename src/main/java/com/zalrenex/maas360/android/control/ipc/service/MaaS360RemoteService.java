/*
 * Exposes MaaS360RemoteServiceImpl as the binder for clients that bind to this service, building a
 * new implementation on each onBind call and dropping it on destroy.
 */
package com.zalrenex.maas360.android.control.ipc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrenex.maas360.android.control.ipc.MaaS360RemoteServiceImpl;

public class MaaS360RemoteService extends Service {

    private MaaS360RemoteServiceImpl serviceImpl;

    @Override
    public IBinder onBind(Intent intent) {
        serviceImpl = new MaaS360RemoteServiceImpl();
        return serviceImpl;
    }

    @Override
    public void onDestroy() {
        serviceImpl = null;
        super.onDestroy();
    }
}
