/*
 * Keeps the device position in shared static fields that stay 0.0 until a fix arrives. When GPS is
 * enabled, it reads only the last known GPS fix, once. Otherwise it registers a network listener
 * and also reads the last known network fix right away, so a later update can overwrite it.
 */
package com.telnovel.tudcsdk.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 获取经纬度工具类
 *
 */
public class LocationUtils {
	
	/**
	 * 当前经纬度
	 */
	public static double latitude = 0.0;
	public static double longitude = 0.0;
	
	/**
	 * 获取经纬度
	 */
	public static void initLocation(Context context){
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){//判断GPS定位是否可用
			Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location != null){
				//当GPS定位可用时，获取最近一次的经纬度
				updateLocation(location);
			}
		}else{
			// Network updates come every 1000 ms with no minimum distance, until the listener has
			// written the fields once and removes itself.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {
				
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					
				}
				
				@Override
				public void onProviderEnabled(String provider) {
					
				}
				
				@Override
				public void onProviderDisabled(String provider) {
					
				}
				
				@Override
				public void onLocationChanged(Location location) {
					if (location != null) {
						updateLocation(location);
						// Unregisters after the first non-null fix, so this listener writes the
						// fields only once.
						lm.removeUpdates(this);
					}
				}
			});
			
			// Reads the cached fix at once, because listener callbacks arrive only later.
			Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if(location != null){
				updateLocation(location);
			}
		}
	}
	/**
	 * 更新经纬度值
	 * @param location
	 */
	private static void updateLocation(Location location){
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}
}
