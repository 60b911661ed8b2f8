/*
 * Checked exception that carries a CODES value. The value's message becomes the exception message,
 * and getCodes returns the code so callers can tell which business failure occurred.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.welnotix.twid.mid.pojo.CODES;

/**
 * 業務邏輯失敗
 */
public class AuthException extends Exception {

    CODES codes;

    public AuthException(CODES codes) {
        super(codes.getMsg());
        this.codes = codes;
    }

    public AuthException(CODES codes, Throwable e) {
        super(codes.getMsg(), e);
        this.codes = codes;
    }

    public CODES getCodes() {
        return codes;
    }
}
