package com.beldetec.interfaces;

/**
 * Interface of Network connection monitoring
 */

public interface NetworkCallback {


    /**
     * Receives the new connectivity state; true means a connection is available.
     */
    void onConnectionChanged(final boolean isConnected);
}
