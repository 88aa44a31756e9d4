/*
 * Stand-in for Huawei's HMS push service base class (no HMS on this machine). The app's service extends it;
 * a test or the push stand-in hands messages in through onMessageReceived/onNewToken.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
