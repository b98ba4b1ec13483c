/*
 * Callback taking a message id and two parameters, returning a boolean.
 */
package com.telnovel.tudcsdk.midcore.listener;

public interface TUDCHttpSysListener {
    boolean TUDCHttpSysMsgProc(int msg, Object wparam, int lParam);
}
