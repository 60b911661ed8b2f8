package com.welnotix.twid.mid.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnotix.twid.mid.TestCerts;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CryptoTest {

    private static final byte[] JEFE = Tools.utf8("Jefe");
    private static final byte[] WANT = Tools.utf8("what do ya want for nothing?");

    @Test
    void aesCbcRoundTripNeedsTheSameKey() throws Exception {
        // random(n) gives n bytes; 16 fits an AES-128 key and the CBC IV.
        byte[] key = Crypto.random(16);
        byte[] iv = Crypto.random(16);
        assertEquals(16, key.length);
        byte[] data = Tools.utf8("mobile id payload");
        byte[] encrypted = Crypto.encrypt(key, iv, data);
        assertArrayEquals(data, Crypto.decrypt(key, iv, encrypted));

        // A wrong key either fails the padding check and throws, or yields other bytes; both count
        // as a mismatch.
        byte[] other;
        try {
            other = Crypto.decrypt(Crypto.random(16), iv, encrypted);
        } catch (GeneralSecurityException e) {
            other = null;
        }
        assertFalse(Arrays.equals(data, other));
    }

    @Test
    void pbkdfGivesTheSameKeyForTheSameInput() {
        // pbkdf is deterministic: the same text gives the same 16-byte key, and different text
        // gives a different key.
        byte[] key = Crypto.pbkdf("secret");
        assertEquals(16, key.length);
        assertArrayEquals(key, Crypto.pbkdf("secret"));
        assertFalse(Arrays.equals(key, Crypto.pbkdf("secret2")));
    }

    @Test
    void digestsAndHmacsMatchKnownValues() throws Exception {
        // Well-known SHA-1 and SHA-256 digests of "abc".
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hex.toHexString(Crypto.sha1(Tools.utf8("abc"))));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Hex.toHexString(Crypto.sha256(Tools.utf8("abc"))));
        // null input gives an empty array, not an exception.
        assertEquals(0, Crypto.sha1(null).length);
        assertEquals(0, Crypto.sha256(null).length);
        // RFC 4231, test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", Hex.toHexString(Crypto.hs256(JEFE, WANT)));
        // Same key and message as above, with HMAC-SHA512.
        assertEquals("164b7a7bfcf819e2e395fbe73b56e0a387bd64222e831fd610270cd7ea2505549758bf75c05a994a6d034f65f8f0e6fdcaeab1a34d4a6b4b636e070a38bce737",
                Hex.toHexString(Crypto.hs512(JEFE, WANT)));
    }

    @Test
    void rsaLoginSignaturesAndCertificates(@TempDir Path dir) throws Exception {
        KeyPair kp = TestCerts.keyPair();
        PublicKey pk = Crypto.getRsaPublicKey(kp.getPublic().getEncoded());
        byte[] msg = Tools.utf8("login");
        // verifyLogin checks SHA1withRSA signatures, and one added character in the message makes
        // it fail.
        byte[] sign = TestCerts.sign("SHA1withRSA", kp.getPrivate(), msg);
        assertTrue(Crypto.verifyLogin(pk, msg, sign));
        assertFalse(Crypto.verifyLogin(pk, Tools.utf8("login!"), sign));

        byte[] der = TestCerts.selfSigned(kp);
        Path file = Files.write(dir.resolve("signer.cer"), der);
        X509Certificate cert = Crypto.parseCert(der);
        // Parsing the bytes and parsing the file must give equal certificates.
        assertEquals(cert, Crypto.parseCert(file.toFile()));
        assertEquals(kp.getPublic(), cert.getPublicKey());
    }
}
