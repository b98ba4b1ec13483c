/*
 * Stand-in for the maker's device-info helper. The advertising id comes from an ad service that
 * is not part of this SDK, so this plain stand-in reports none.
 */
package com.transsion.core.deviceinfo;

public class DeviceInfo {
    public static String getGAId() {
        return "";
    }
}
