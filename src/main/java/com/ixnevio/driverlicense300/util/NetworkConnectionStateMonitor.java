/*
 * Tracks which Wi-Fi or cellular networks are currently up and pushes an overall connected flag to
 * MainActivity on each change. Call register to start and unregister to stop; the set of live
 * networks is shared between them and the callbacks, so every access to it locks on the set.
 */
package com.ixnevio.driverlicense300.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import com.ixnevio.driverlicense300.MainActivity;

public class NetworkConnectionStateMonitor extends ConnectivityManager.NetworkCallback {
    private final Context context;
    private final NetworkRequest networkRequest;
    private final ConnectivityManager connectivityManager;
    private final Set<Network> availableNetworks = new HashSet<>();

    public NetworkConnectionStateMonitor(Context context) {
        this.context = context;
        // Several transport types in one request match a network having any of them, so either
        // Wi-Fi or cellular qualifies.
        this.networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register() {
        synchronized (availableNetworks) {
            // Clearing first keeps networks from an earlier registration from counting as still
            // available.
            availableNetworks.clear();
        }
        connectivityManager.registerNetworkCallback(networkRequest, this);
    }

    public void unregister() {
        connectivityManager.unregisterNetworkCallback(this);
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        synchronized (availableNetworks) {
            availableNetworks.add(network);
        }

        ExLog.w("Network available");
        if (context instanceof MainActivity) {
            ((MainActivity) context).onChangeNetworkStatus(true);
        }
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        boolean stillConnected;
        synchronized (availableNetworks) {
            availableNetworks.remove(network);
            // Losing one network still reports connected while another remains, e.g. Wi-Fi lost
            // with cellular up gives true.
            stillConnected = !availableNetworks.isEmpty();
        }

        ExLog.w("Network lost");
        if (context instanceof MainActivity) {
            ((MainActivity) context).onChangeNetworkStatus(stillConnected);
        }
    }
}
