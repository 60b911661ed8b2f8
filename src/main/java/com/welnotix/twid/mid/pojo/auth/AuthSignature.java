package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

/**
 * Auth Request 的簽章：簽署者的 kid、DER 格式的 X.509 憑證 (x5c) 與對 calcTbs 的 SHA256withRSA 簽章 (sig)。
 * byte[] 欄位在 JSON 中為 Base64。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthSignature implements ToJsonStringI {
    private String kid;                          // key id
    /**
     * Jackson reads and writes byte[] as Base64 text, so "AQID" in the JSON becomes {1, 2, 3}
     * here.
     */
    private byte[] x5c;                          // signer certificate (DER)
    private byte[] sig;                          // signature

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    /**
     * Returns the held array, not a copy, so a caller that edits it changes this signature.
     */
    public byte[] getX5c() {
        return x5c;
    }

    public void setX5c(byte[] x5c) {
        this.x5c = x5c;
    }

    public byte[] getSig() {
        return sig;
    }

    public void setSig(byte[] sig) {
        this.sig = sig;
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
