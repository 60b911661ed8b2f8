/*
 * Wraps the standard Java crypto APIs in static helpers for random bytes, SHA digests, PBKDF2 key
 * derivation with a fixed class salt, AES-CBC encryption and decryption, building RSA public keys,
 * RSA signature checks, HMACs and X.509 certificate parsing. The only shared state is the
 * SecureRandom used by random and the salt used by pbkdf(String); every other method builds a
 * fresh engine per call, so the methods can be called in any order.
 */
package com.welnotix.twid.mid.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final String PBKDF2WithHmacSHA1 = "PBKDF2WithHmacSHA1";
    private static final String AES = "AES";
    private static final String ENCALGO = "AES/CBC/PKCS5Padding";
    private static final String SHA1 = "SHA-1";
    private static final String RSA = "RSA";
    private static final String SHA256 = "SHA-256";
    private static final String HS256 = "HmacSHA256";
    private static final String HS512 = "HmacSHA512";
    private static final String SHA256withRSA = "SHA256withRSA";
    private static final String X509 = "X.509";
    private static final String SHA1withRSA = "SHA1withRSA";

    private static final SecureRandom RND = new SecureRandom();
    /**
     * Fixed salt filled once in the static block; only pbkdf(String) uses it, so the same password
     * always derives the same key.
     */
    private static final byte[] SALT; // PBKDF2 salt

    static {
        byte[] salt = Base64.getDecoder().decode("ASNFZ4mrze8=");
        SALT = new byte[salt.length];
        System.arraycopy(salt, 0, SALT, 0, salt.length);
    }

    /**
     * A zero length gives an empty array, and a negative length throws NegativeArraySizeException.
     */
    public static byte[] random(int len) {
        byte[] bb = new byte[len];
        RND.nextBytes(bb);

        return bb;
    }

    /**
     * Null input returns an empty array instead of throwing, and so does a missing algorithm; a
     * real SHA-1 digest is 20 bytes, so a zero-length result means no digest was made.
     */
    public static byte[] sha1(byte[] input) {
        try {
            if (input != null) {
                return MessageDigest.getInstance(SHA1).digest(input);
            }
        } catch (NoSuchAlgorithmException e) {
        }

        return new byte[0];
    }

    /**
     * Same null handling as sha1; a real result is 32 bytes.
     */
    public static byte[] sha256(byte[] input) {
        try {
            if (input != null) {
                return MessageDigest.getInstance(SHA256).digest(input);
            }
        } catch (NoSuchAlgorithmException e) {
        }

        return new byte[0];
    }

    /**
     * Derives a 128-bit (16-byte) key with 1000 iterations, sized for AES-128; returns null on a
     * crypto failure, but a null password throws NullPointerException from toCharArray.
     */
    public static byte[] pbkdf(String pbe) {
        try {
            return pbkdf(pbe.toCharArray(), SALT, 1000, 128);
        } catch (GeneralSecurityException ex) {
            return null;
        }
    }

    /**
     * keyLength is in bits, so 128 yields 16 bytes; wrapping the result in an AES SecretKeySpec
     * does not change the returned bytes.
     */
    private static byte[] pbkdf(final char[] pbe, final byte[] salt, final int iterationCount, final int keyLength)
        throws GeneralSecurityException {
            SecretKey sk = SecretKeyFactory.getInstance(PBKDF2WithHmacSHA1)
                    .generateSecret(new PBEKeySpec(pbe, salt, iterationCount, keyLength));
            SecretKey sec = new SecretKeySpec(sk.getEncoded(), AES);
            return sec.getEncoded();
    }

    /**
     * Only the first 16 bytes of iv are used, and an iv shorter than 16 bytes throws
     * IllegalArgumentException; the key must be 16, 24 or 32 bytes. PKCS5 padding rounds the
     * output up to the next multiple of 16, so 5 bytes become 16 and 16 bytes become 32.
     */
    public static byte[] encrypt(byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance(ENCALGO);
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, AES), new IvParameterSpec(iv, 0, 16));
        return c.doFinal(data);
    }

    /**
     * Needs the same key and iv that encrypt used; with a wrong key the padding check usually
     * fails and throws BadPaddingException.
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance(ENCALGO);
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES), new IvParameterSpec(iv, 0, 16));
        return c.doFinal(data);
    }

    /**
     * Both arguments are parsed as hex, so an exponent of "10001" is 65537; non-hex text throws
     * NumberFormatException.
     */
    static PublicKey getRsaPublicKey(String mod, String exp) throws GeneralSecurityException {
        return KeyFactory.getInstance(RSA).generatePublic( new RSAPublicKeySpec(
                new BigInteger(mod, 16), new BigInteger(exp, 16)) );
    }

    /**
     * Expects the DER SubjectPublicKeyInfo form, which is what PublicKey.getEncoded returns for
     * RSA keys.
     */
    public static PublicKey getRsaPublicKey(byte[] bin) throws GeneralSecurityException {
        return KeyFactory.getInstance(RSA).generatePublic( new X509EncodedKeySpec(bin) );
    }

    /**
     * Checks an RSA signature over a SHA-1 digest; verifySign uses SHA-256 and takes its key from
     * a certificate.
     */
    public static boolean verifyLogin(PublicKey pk, byte[] msg, byte[] sign) throws GeneralSecurityException {
        Signature s = Signature.getInstance(SHA1withRSA);
        s.initVerify(pk);
        s.update(msg);

        return s.verify(sign);
    }

    public static boolean verifySign(X509Certificate signer, byte[] data, byte[] sign) throws GeneralSecurityException {
        Signature s = Signature.getInstance(SHA256withRSA);
        s.initVerify(signer);
        s.update(data);

        return s.verify(sign);
    }

    /**
     * Yields a 32-byte tag, and hs512 yields 64 bytes; an empty key makes SecretKeySpec throw
     * IllegalArgumentException.
     */
    public static byte[] hs256(byte[] sk, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HS256);
        mac.init(new SecretKeySpec(sk, HS256));

        return mac.doFinal(data);
    }

    public static byte[] hs512(byte[] sk, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HS512);
        mac.init(new SecretKeySpec(sk, HS512));

        return mac.doFinal(data);
    }

    /**
     * The factory reads one certificate, DER or PEM, from the start of the bytes;
     * try-with-resources closes the stream even when parsing fails.
     */
    public static X509Certificate parseCert(byte[] x5c) throws GeneralSecurityException, IOException {
        try (ByteArrayInputStream bais = new ByteArrayInputStream( x5c ))
        {
            CertificateFactory factory = CertificateFactory.getInstance( X509 );
            return (X509Certificate) factory.generateCertificate( bais );
        }
    }

    public static X509Certificate parseCert(File file) throws GeneralSecurityException, IOException
    {
        try (FileInputStream fis = new FileInputStream( file ))
        {
            CertificateFactory factory = CertificateFactory.getInstance( X509 );
            return (X509Certificate) factory.generateCertificate( fis );
        }
    }
}
