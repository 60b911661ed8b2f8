/*
 * Bundles a ProfileHeader, a raw payload byte array and a ProfileSignature into one object. The
 * factory sets all three, and toString gives the toJsonString form.
 */
package com.welnotix.twid.mid.pojo.profile;

import com.welnotix.twid.mid.pojo.ToJsonStringI;

public class MidProfile implements ToJsonStringI {
    private ProfileHeader header;
    private byte[] payload;
    private ProfileSignature signature;

    /**
     * Stores the given references as they are, with no copying of the byte array and no null
     * checks.
     */
    public static MidProfile of(ProfileHeader header, byte[] payload, ProfileSignature signature) {
        MidProfile profile = new MidProfile();
        profile.setHeader(header);
        profile.setPayload(payload);
        profile.setSignature(signature);
        return profile;
    }

    public ProfileHeader getHeader() {
        return header;
    }

    public void setHeader(ProfileHeader header) {
        this.header = header;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public ProfileSignature getSignature() {
        return signature;
    }

    public void setSignature(ProfileSignature signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
