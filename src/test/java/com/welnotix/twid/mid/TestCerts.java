package com.welnotix.twid.mid;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Test helper: an RSA key pair, a self-signed DER certificate for it, and signatures.
 */
public class TestCerts {

    public static KeyPair keyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit key, used for the SHA256withRSA and SHA1withRSA signatures the tests make.
        g.initialize(2048);
        return g.generateKeyPair();
    }

    public static byte[] selfSigned(KeyPair kp) throws Exception {
        // Issuer and subject are the same name and the key signs its own certificate, which makes
        // it self-signed.
        X500Name name = new X500Name("CN=signer");
        Date from = new Date();
        // Valid from now for one day (86400000 ms = 24 h); the serial is always 1, so every
        // certificate made here shares it.
        return new JcaX509v3CertificateBuilder(name, BigInteger.ONE, from, new Date(from.getTime() + 86400000L), name, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
    }

    /**
     * algorithm is a JCA name such as "SHA256withRSA"; the result is the raw signature bytes.
     */
    public static byte[] sign(String algorithm, PrivateKey key, byte[] data) throws Exception {
        Signature s = Signature.getInstance(algorithm);
        s.initSign(key);
        s.update(data);
        return s.sign();
    }
}
