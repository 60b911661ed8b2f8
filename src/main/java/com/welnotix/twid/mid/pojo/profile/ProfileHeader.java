/*
 * Describes a profile: a format version, an application id, a last-update string, a debug flag and
 * a digest. calcTbs turns the header's toJsonString form into bytes, so changing any field, the
 * digest included, changes those bytes.
 */
package com.welnotix.twid.mid.pojo.profile;

import com.welnotix.twid.mid.pojo.ToJsonStringI;
import com.welnotix.twid.mid.util.Tools;

public class ProfileHeader implements ToJsonStringI {
    public static final int V1 = 1;
    /**
     * New headers start at V1 unless setVersion changes them. The factory does not set the
     * version.
     */
    private int version = V1;
    private String apId;
    private String lastUpdate;
    private int debug;
    private byte[] digest;

    public static ProfileHeader of(String apId, String lastUpdate, byte[] digest) {
        ProfileHeader header = new ProfileHeader();
        header.setApId(apId);
        header.setLastUpdate(lastUpdate);
        header.setDigest(digest);
        return header;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public byte[] getDigest() {
        return digest;
    }

    public void setDigest(byte[] digest) {
        this.digest = digest;
    }

    /**
     * Builds the bytes from toString, so field order and content of the toJsonString output decide
     * the result. Set the digest and the other fields before calling it.
     */
    public byte[] calcTbs() {
        return Tools.utf8(toString());
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
