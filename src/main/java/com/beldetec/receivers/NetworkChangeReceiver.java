/*
 * Tracks network connectivity from broadcasts: each one asks NetworkUtil for a status, where 0
 * means offline and any other value online. The result goes into the static connected flag, which
 * all instances share, and to the callback if initCallback set one.
 */
package com.beldetec.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beldetec.interfaces.NetworkCallback;
import com.beldetec.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkCallback callback;
    /**
     * Starts true, so code that reads it before the first broadcast sees the network as up.
     */
    public static boolean connected = true;

    public void initCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        int status = NetworkUtil.getConnectivityStatus(context);
        Log.d("Network reciever", "Network reciever");
        // Boot-completed broadcasts leave both the flag and the callback untouched.
        if (!"android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            if (status == 0) {
                connected = false;
            } else {
                connected = true;
            }
            if (callback != null) {
                callback.onConnectionChanged(connected);
            }
        }
    }


}
