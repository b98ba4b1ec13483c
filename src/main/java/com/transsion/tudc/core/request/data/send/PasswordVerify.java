/*
 * Body that PasswordVerifyRequest serializes, holding only the password.
 */
package com.transsion.tudc.core.request.data.send;

public class PasswordVerify {
    public String password;

    public PasswordVerify(String password) {
        this.password = password;
    }
}
