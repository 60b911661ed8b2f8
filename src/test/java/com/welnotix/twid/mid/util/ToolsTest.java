/*
 * Exercises the static helpers in Tools with JUnit 5 tests, one test method per group. The groups
 * are RSA login-signature checks built from a TestCerts key pair, hex, Base64, UTF-8 and SHA-256
 * conversions, and date formatting and parsing in the system default zone. The rest are round
 * trips through the built-in-key encryption, an HMAC check, and the checksummed identity-number
 * validators. The tests share no state, so they can run in any order.
 */
package com.welnotix.twid.mid.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnotix.twid.mid.TestCerts;

import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.Test;

class ToolsTest {

    @Test
    void rsaKeyFromModulusAndExponentVerifiesALogin() throws Exception {
        KeyPair kp = TestCerts.keyPair();
        RSAPublicKey pub = (RSAPublicKey) kp.getPublic();
        // The public key is handed over as hexadecimal modulus and exponent strings, and the
        // signature is hex-encoded SHA1withRSA over the UTF-8 bytes of the login text.
        String key = Tools.getRsaPublicKey(pub.getModulus().toString(16), pub.getPublicExponent().toString(16));
        String sign = Hex.toHexString(TestCerts.sign("SHA1withRSA", kp.getPrivate(), Tools.utf8("login")));
        assertTrue(Tools.verifyLogin(key, "login", sign));
        assertFalse(Tools.verifyLogin(key, "login!", sign));
        // A malformed key string must yield false rather than throw.
        assertFalse(Tools.verifyLogin("AAAA", "login", sign));
    }

    @Test
    void conversions() {
        assertArrayEquals(new byte[] {10, -1}, Tools.bin("0aff"));
        // Input that is not hex gives an empty array, not null or an exception.
        assertEquals(0, Tools.bin("xyz").length);
        assertEquals("AQID", Tools.pem(new byte[] {1, 2, 3}));
        // Line breaks inside the Base64 text are skipped when decoding.
        assertArrayEquals(new byte[] {1, 2, 3}, Tools.der("AQ\r\nID"));
        assertNull(Tools.der(null));
        assertEquals(0, Tools.utf8((String) null).length);
        assertEquals("", Tools.utf8((byte[]) null));
        assertEquals("身分", Tools.utf8(Tools.utf8("身分")));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Hex.toHexString(Tools.sha256("abc")));
    }

    @Test
    void datesAreWrittenAndRead() {
        ZoneId zone = ZoneId.systemDefault();
        // The date is built in the system default zone, so the strings formatted and parsed below
        // are local wall-clock times.
        Date d = Date.from(LocalDateTime.of(2026, 1, 2, 3, 4, 5).atZone(zone).toInstant());
        assertEquals("2026-01-02", Tools.getYMDShort(d));
        assertEquals("2026-01-02 03:04:05", Tools.getYMD(d));
        assertEquals("", Tools.getYMD(null));
        assertEquals(LocalDate.now().toString(), Tools.getYMDShort());
        assertEquals(LocalDate.now().plusDays(1).toString(), Tools.getYMDShort(1));
        // now() must produce an ISO-8601 instant cut to whole seconds.
        assertEquals(0, Instant.parse(Tools.now()).getNano());

        assertEquals(d.toInstant(), Tools.parseYMD("2026-01-02 03:04:05"));
        // Without seconds the text parses to 03:04:00, which is five seconds before d.
        assertEquals(d.toInstant().minusSeconds(5), Tools.parseYMD("2026-01-02 03:04"));
        assertNull(Tools.parseYMD("2026/01/02"));
        assertEquals(LocalDate.of(2026, 1, 2).atStartOfDay(zone).toInstant(), Tools.parseYMDShort("2026-01-02"));
        assertNull(Tools.parseYMDShort("02.01.2026"));
    }

    @Test
    void builtInKeyEncryptionAndHmac() {
        String s = "身分證 A123456789";
        assertEquals(s, Tools.decryptString(Tools.encryptString(s)));
        assertArrayEquals(new byte[] {1, 2, 3}, Tools.decryptData(Tools.encryptData(new byte[] {1, 2, 3})));
        // Input that cannot be decrypted gives null instead of an exception.
        assertNull(Tools.decryptString("AAAA"));
        // RFC 4231, test case 2, in Base64
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", Tools.hmac("Jefe", "what do ya want for nothing?"));
    }

    @Test
    void rocidHasALetterGenderDigitAndCheckDigit() {
        assertTrue(Tools.isValidRocid("A123456789"));
        // Lowercase letters are accepted, and the last digit is a check digit, so changing it
        // alone makes the number invalid.
        assertTrue(Tools.isValidRocid("z123456780"));
        assertFalse(Tools.isValidRocid("A123456788"));
        // This second digit is rejected even though every other digit is the same as in the valid
        // number.
        assertFalse(Tools.isValidRocid("A623456789"));
        assertFalse(Tools.isValidRocid(null));
    }

    @Test
    void residentCertificateInBothForms() {
        // Both passing cases show the two accepted layouts, two letters then eight digits or one
        // letter then nine digits, each ending in a check digit.
        assertTrue(Tools.isValidIdno("AC01234567"));
        assertTrue(Tools.isValidIdno("a800000014"));
        assertFalse(Tools.isValidIdno("AC01234568"));
        // A valid citizen ID does not pass as a resident certificate number.
        assertFalse(Tools.isValidIdno("A123456789"));
        assertFalse(Tools.isValidIdno(""));
        assertFalse(Tools.isValidIdno(null));
    }
}
