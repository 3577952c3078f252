/*
 * A network callback that writes a connected flag into the ConnectivityMonitor's shared
 * MutableStateFlow. Available sets it true, lost and unavailable set it false, and a capabilities
 * change sets true only when both capabilities 12 and 16 are present. The callback that runs last
 * decides the value.
 */
package net.ixrino;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

   public final ConnectivityMonitor monitor;

   public ConnectivityCallback(ConnectivityMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public final void onAvailable(Network network) {

      // getClass acts as a null check: a null network throws before the flag changes.
      network.getClass();
      MutableStateFlow mutableState = this.monitor.connected;
      Boolean value = true;
      mutableState.getClass();
      mutableState.setValue(value);
   }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

      network.getClass();
      networkCapabilities.getClass();
      MutableStateFlow mutableState = this.monitor.connected;
      // This can turn the flag false again after onAvailable has set it true, while the network
      // itself stays up.
      boolean validated = networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16);
      mutableState.getClass();
      mutableState.setValue(Boolean.valueOf(validated));
   }

   @Override
   public final void onLost(Network network) {

      network.getClass();
      MutableStateFlow mutableState = this.monitor.connected;
      Boolean value = false;
      mutableState.getClass();
      mutableState.setValue(value);
   }

   @Override
   public final void onUnavailable() {

      MutableStateFlow mutableState = this.monitor.connected;
      Boolean value = false;
      mutableState.getClass();
      mutableState.setValue(value);
   }
}
