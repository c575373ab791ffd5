/*
 * Works out the device's IP address for Act_Pay, then sends PayHandler message 1 so the WeChat pay
 * parameters are requested with it. On Wi-Fi the address comes from WifiManager; otherwise
 * CommonUtil.getLocalIpAddress supplies it.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.util.CommonUtil;

final class PayIpResolveRunnable implements Runnable {
	
	final Act_Pay pay;
	
	PayIpResolveRunnable(Act_Pay pay) {
		this.pay = pay;
	}

	@Override
	public final void run() {
		pay.ipAddress = (MilanGangApp.getInstance().isWifiConnected() ? (new Object() {
			 private String intToIp(int i)
			 {
			  // WifiInfo holds the IPv4 address as an int with the first octet in the lowest byte,
			  // so bytes are read low to high; 0x0100A8C0 becomes 192.168.0.1.
			  return (i & 0xFF)+ "." +
			                    ((i >> 8)& 0xFF)+ "." +
			                    ((i >> 16)& 0xFF) + "." +
			          (i >> 24 & 0xFF) ;
			 }
			 public String getIpAddress(Context context) {
				 WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		         // Wi-Fi is switched on if it is off before the connection info is read.
		         if (!wifiManager.isWifiEnabled()) {
		             wifiManager.setWifiEnabled(true);
		         }
		         WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		         return intToIp(wifiinfo.getIpAddress());
	        }
			}).getIpAddress(pay) : CommonUtil.getLocalIpAddress());
		// Sent only after ipAddress is assigned, so the handler reads the resolved value.
		pay.handler.sendEmptyMessage(1);
	}
}
