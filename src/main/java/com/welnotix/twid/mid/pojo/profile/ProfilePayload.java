/*
 * Groups the ap, mid and mno parts of a profile and derives bytes from their toJsonString form.
 * calcDigest hashes that form, and toEncrypt encrypts it with a fixed key built once at class
 * load. The static decrypt uses the same key. Any change to the parts changes both outputs, so
 * compute them after all setters have run.
 */
package com.welnotix.twid.mid.pojo.profile;

import com.welnotix.twid.mid.pojo.ToJsonStringI;
import com.welnotix.twid.mid.util.Crypto;
import com.welnotix.twid.mid.util.Tools;

import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class ProfilePayload implements ToJsonStringI {
    private ProfileAp ap;
    private ProfileMid mid;
    /**
     * TreeMap keeps entries sorted by key, so equal entries serialize in the same order and give
     * the same digest. setMno can swap in any Map, which drops that ordering.
     */
    private Map<String, ProfileMno> mno = new TreeMap<>();  // sorted by key

    /**
     * Filled once in the static block from a Base64 constant and copied into its own array. The
     * same bytes go into both Crypto argument positions for encrypt and decrypt.
     */
    private static final byte[] PROFILE;

    static {
        byte[] key = Base64.getDecoder().decode("+6ZwKxuOsyOGnwZVJOYZeQ==");
        PROFILE = new byte[key.length];
        System.arraycopy(key, 0, PROFILE, 0, key.length);
    }

    public ProfileAp getAp() {
        return ap;
    }

    public void setAp(ProfileAp ap) {
        this.ap = ap;
    }

    public ProfileMid getMid() {
        return mid;
    }

    public void setMid(ProfileMid mid) {
        this.mid = mid;
    }

    public Map<String, ProfileMno> getMno() {
        return mno;
    }

    public void setMno(Map<String, ProfileMno> mno) {
        this.mno = mno;
    }

    /**
     * Hashes the toString text through Tools.sha256, so the result follows the same field and key
     * order as the serialized form.
     */
    public byte[] calcDigest() {
        return Tools.sha256(toString());
    }

    /**
     * Encodes the toString text with Tools.utf8, then encrypts those bytes with the fixed PROFILE
     * key.
     */
    public byte[] toEncrypt() throws GeneralSecurityException {
        return encrypt(Tools.utf8(toString()));
    }

    private static byte[] encrypt(byte[] payload) throws GeneralSecurityException {
        return Crypto.encrypt(PROFILE, PROFILE, payload);
    }

    /**
     * Static, so it can be used without an instance. It passes PROFILE in the same two positions
     * that encrypt uses.
     */
    public static byte[] decrypt(byte[] payload) throws GeneralSecurityException {
        return Crypto.decrypt(PROFILE, PROFILE, payload);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
