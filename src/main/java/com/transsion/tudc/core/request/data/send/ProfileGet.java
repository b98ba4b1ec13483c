/*
 * Body that ProfileGetRequest serializes, pairing st with mode.
 */
package com.transsion.tudc.core.request.data.send;

public class ProfileGet {
    public String st;
    public String mode;

    public ProfileGet(String st, String mode) {
        this.st = st;
        this.mode = mode;
    }
}
