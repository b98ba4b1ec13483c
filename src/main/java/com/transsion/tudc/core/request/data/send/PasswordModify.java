/*
 * Body changing a known password: the old one and its replacement, both as strings.
 */
package com.transsion.tudc.core.request.data.send;

public class PasswordModify {
    public String oldPassword;
    public String newPassword;

    public PasswordModify(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
