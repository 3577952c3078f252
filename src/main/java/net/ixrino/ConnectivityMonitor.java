/*
 * Tracks internet reachability as a StateFlow. The constructor seeds the flag from the active
 * network and then registers a ConnectivityCallback that keeps updating it. Every Throwable raised
 * during setup is caught and logged, so construction never throws.
 */
package net.ixrino;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import kotlin.ResultKt;
import ba.l_2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.flow.y0_2;

import kotlin.Unit;

import logging.StringBuilders;

public final class ConnectivityMonitor {

   public static final ConnectivityMonitorCompanion Companion = new ConnectivityMonitorCompanion();
   public final MutableStateFlow connected;
   public final kotlinx.coroutines.flow.StateFlow connectedFlow;

   public ConnectivityMonitor(Context context) {
      // Starts true, and stays true if setup fails before the active network is checked.
      this.connected = y0_2.c(Boolean.TRUE);
      this.connectedFlow = FlowKt.asStateFlow(this.connected);
      ConnectivityCallback callback = new ConnectivityCallback(this);
      Object result;
      try {
         Object systemService = context.getSystemService("connectivity");
         // A null system service throws here and ends up in the catch block.
         systemService.getClass();
         ConnectivityManager cm = (ConnectivityManager) systemService;
         boolean connected = false;
         Network network = cm.getActiveNetwork();
         if (network != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null) {
               // A null active network or null capabilities leave connected false; for example,
               // getActiveNetwork returning null gives false.
               connected = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
         }
         MutableStateFlow mutableState = this.connected;
         Boolean bool = connected;
         mutableState.setValue(bool);
         NetworkRequest request = new NetworkRequest.Builder()
                 .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                 .build();
         // Registration follows the seed value, so callbacks arriving later overwrite it.
         cm.registerNetworkCallback(request, callback);
         result = Unit.INSTANCE;
      } catch (Throwable th) {
         result = ResultKt.createFailure(th);
      }
      Throwable th2 = l_2.a(result);
      if (th2 != null) {
         // After a logged failure, no callback is registered and the flag keeps its last value.
         StringBuilders.logFailure("registerNetworkCallback failed: ", th2.getMessage(), "ConnectivityMonitor");
      }
   }
}
