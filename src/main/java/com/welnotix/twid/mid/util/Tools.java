/*
 * Gives the program string and byte conversions, date formatting and parsing, simple wrappers
 * around Crypto that turn exceptions into null or false, AES encryption of strings under one
 * built-in key, and checksum checks for two ID number formats. The static block runs once, before
 * first use, registering the BouncyCastle provider and filling the key and weight tables. Text
 * crosses into bytes through utf8, Base64 (pem/der) or hex (bin) before reaching Crypto.
 */
package com.welnotix.twid.mid.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tools {
    private static final Logger logger = LoggerFactory.getLogger(Tools.class);

    /**
     * Used as both AES key and IV in encryptData and decryptData, so it must hold at least 16
     * bytes, and the same plaintext always yields the same ciphertext.
     */
    private static final byte[] SK;
    /**
     * Ten comma-separated groups; a letter's value is its group's index, found by counting commas
     * before it, so 'A' in "AMW" is 1 and 'C' in "CIP" is 9; all 26 letters appear once.
     */
    private static final String ROCID_CODE = "BNZ,AMW,KLY,JVX,HU,GT,FS,ER,DOQ,CIP";
    /**
     * One weight per digit after the leading letter, nine in all.
     */
    private static final int[] ROCID_WEIGHT;

    static {
        // register the BouncyCastle provider with JCA
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        // The remove beforehand matters because addProvider does nothing and returns -1 when a
        // provider of that name is already installed.
        Security.addProvider(new BouncyCastleProvider());
        Provider p = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
        logger.info("add bc.provider = {}",p.getInfo());

        byte[] sk = Base64.getDecoder().decode("Ph1MEp0/TMMnIPrz+JbSUA==");
        SK = new byte[sk.length];
        System.arraycopy(sk, 0, SK, 0, sk.length);

        ROCID_WEIGHT = new int[]{8,7,6,5,4,3,2,1,1};
    }

    /**
     * Malformed hex gives an empty array instead of an exception.
     */
    public static byte[] bin(String hex) {
        try {
            return Hex.decode(hex);
        } catch (Exception ex ) {
            return new byte[0];
        }
    }

    public static String pem(byte[] der) {
        return Base64.getEncoder().encodeToString(der);
    }

    public static byte[] der(String pem) {
        if (pem == null ) return null;
        // The MIME decoder skips line breaks, so line-wrapped Base64 decodes; null passes through
        // as null.
        return Base64.getMimeDecoder().decode(pem);
    }

    public static byte[] utf8(String s) {
        if(s == null) return new byte[0];
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String utf8(byte[] u) {
        if(u == null) return "";
        return new String(u, StandardCharsets.UTF_8);
    }

    public static String getYMDShort() {
        return getYMDShort( 0 );
    }

    /**
     * Zero means today; otherwise d days are added to now, so -1 gives yesterday. The result uses
     * the default time zone.
     */
    public static String getYMDShort(int d ) {
        if ( d == 0 ) return getYMDShort( new Date() );

        Instant from = Instant.now().plus( d, ChronoUnit.DAYS);
        return getYMDShort(Date.from( from ) );
    }

    public static String getYMDShort(Date d) {
        if(d == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    public static String getYMD(Date d) {
        if(d == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    public static String now() {
        // ISO-8601 in UTC with a trailing Z and no fractional seconds.
        return Instant.now().truncatedTo( ChronoUnit.SECONDS ).toString();
    }

    /**
     * Uses the default time zone; null or unparseable text returns null.
     */
    public static Instant parseYMDShort(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(d).toInstant();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Tries the seconds format first, then falls back to minute precision before giving up with
     * null.
     */
    public static Instant parseYMD(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(d).toInstant();
        } catch (Exception ex) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(d).toInstant();
            } catch (Exception ex2) {
                return null;
            }
        }
    }

    public static byte[] sha256(String str) {
        return Crypto.sha256(utf8(str));
    }

    /**
     * Returns the key's X.509 DER form in Base64, which der plus Crypto.getRsaPublicKey(byte[])
     * can read back, as verifyLogin does.
     */
    public static String getRsaPublicKey(String mod, String exp) {
        try {
            return Base64.getEncoder().encodeToString( Crypto.getRsaPublicKey(mod, exp).getEncoded() );
        } catch (GeneralSecurityException ex) {
            return null;
        }
    }

    /**
     * keydata is Base64 DER, msg is taken as UTF-8 and sign as hex; a crypto exception becomes
     * false.
     */
    public static boolean verifyLogin(String keydata, String msg, String sign) {
        try {
            return Crypto.verifyLogin(Crypto.getRsaPublicKey( der(keydata) ), utf8(msg), bin(sign));
        } catch (GeneralSecurityException ex) {
            return false;
        }
    }

    /**
     * Returns the HMAC-SHA256 tag in Base64; any failure, such as an empty key, gives null.
     */
    public static String hmac(String key, String tbs) {
        try {
            return pem(Crypto.hs256(utf8(key), utf8(tbs)));
        } catch(Exception ex) {
            return null;
        }
    }

    /**
     * Null input becomes an empty array, which still encrypts to one 16-byte padding block.
     */
    public static String encryptString(String str) {
        try {
            byte[] data = utf8(str);
            return pem(encryptData(data));
        } catch (Exception ex) {
            return null;
        }
    }

    public static byte[] encryptData(byte[] data) {
        try {
            return Crypto.encrypt(SK, SK, data);
        } catch (GeneralSecurityException ex) {
            return null;
        }
    }

    /**
     * Malformed Base64 or a failed decryption both give null.
     */
    public static String decryptString(String str) {
        try {
            byte[] data = der(str);
            data = decryptData(data);
            return data == null ? null : utf8(data);
        } catch (Exception ex) {
            return null;
        }
    }

    public static byte[] decryptData(byte[] data) {
        try {
            return Crypto.decrypt(SK, SK, data);
        } catch (GeneralSecurityException ex) {
            return null;
        }
    }

    public static boolean isValidRocid(String rocid) {
        if (rocid == null ) {
            return false;
        }
        String id = rocid.toUpperCase();

        // Upper-casing first lets a lowercase first letter pass; the second character must be 1 or
        // 2.
        if(id.matches("[A-Z][12]\\d{8}")) {
            return checkId(id);
        } else {
            return false;
        }
    }

    public static boolean isValidIdno(String idno) {
        if (idno == null || idno.isEmpty() ) {
            return false;
        }
        String id = idno.toUpperCase();

        // A second letter A to D becomes digit 0 to 3, so "C" becomes '2', before the shared
        // checksum runs.
        if(id.matches("[A-Z][A-D]\\d{8}")) {
            // map the second letter A-D to the digit 0-3 before the checksum
            char[] cc = id.toCharArray();
            cc[1] = (char)('0' + (id.charAt( 1 ) - 'A'));

            return checkId(new String(cc));
        } else if ( id.matches("[A-Z][89]\\d{8}")) {
            return checkId(id);
        } else {
            return false;
        }
    }

    /**
     * Both callers pass a string already matched as a letter plus nine digits, so indexOf never
     * returns -1. Example: "A123456789" gives 1 for A plus 8+14+18+20+20+18+14+8+9 = 129, a total
     * of 130, which passes.
     */
    private static boolean checkId(String str) {
        int idx = ROCID_CODE.indexOf(str.substring(0,1));
        int sum = StringUtils.countMatches(ROCID_CODE.substring(0,idx), ',');

        for (int i = 0; i < ROCID_WEIGHT.length; i++) {
            // Digit i+1 of the string gets weight i, so the last two digits both weigh 1.
            sum += Integer.parseInt( str.substring(i+1, i+2) ) * ROCID_WEIGHT[i];
        }

        return (sum % 10 == 0);
    }

}
