/*
 * Reports connectivity changes to MainActivity when the broadcast arrives with that activity as
 * its context; any other context is ignored.
 */
package com.ixnevio.driverlicense300.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnevio.driverlicense300.MainActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof MainActivity) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network counts as disconnected, as does one that exists but is not yet
            // connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            ((MainActivity) context).onChangeNetworkStatus(isConnected);
        }
    }
}
