/*
 * Registers a receiver on a context for the connectivity-change action and unregisters it later;
 * pass the same context and receiver to both calls.
 */
package com.beldetec.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class RegisterBroadcast {
    public void registerContext(Context self, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        self.registerReceiver(receiver, filter);
    }

    public void unregisterContext(Context self, BroadcastReceiver receiver) {
        self.unregisterReceiver(receiver);
    }
}
