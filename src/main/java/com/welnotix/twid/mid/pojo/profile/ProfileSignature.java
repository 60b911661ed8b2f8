package com.welnotix.twid.mid.pojo.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

/**
 * Same shape as AuthSignature; unknown JSON properties are skipped on reading instead of failing
 * the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileSignature implements ToJsonStringI {
    private String kid;                          // key id
    private byte[] x5c;                          // signer certificate (DER)
    private byte[] sig;                          // signature over ProfileHeader.calcTbs()

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    /**
     * Hands out the held array itself, so edits by the caller reach this object.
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
