/*
 * Body holding a single file checksum string.
 */
package com.transsion.tudc.core.request.data.send;

public class FileCheck {
    public String checksum;

    public FileCheck(String checksum) {
        this.checksum = checksum;
    }
}
