package com.transsion.tudc.core.request.data.send;

/**
 * A body with no fields: the account is named by the TGT in the signed headers.
 */
public class BindCheck {
}
