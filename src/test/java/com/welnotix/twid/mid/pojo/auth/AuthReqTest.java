package com.welnotix.twid.mid.pojo.auth;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnotix.twid.mid.TestCerts;
import com.welnotix.twid.mid.util.Crypto;
import com.welnotix.twid.mid.util.Tools;

import java.security.KeyPair;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class AuthReqTest {

  private static final Base64.Encoder B64 = Base64.getEncoder();
  private static final byte[] PAYLOAD = Tools.utf8("{\"param\":{\"msisdn\":\"0912345678\"}}");

  private static String request(String sign) {
    // "extra" is not a known field and parsing must tolerate it; each test appends its own sign
    // part.
    return "{\"ver\":\"1.0\",\"reqId\":\"ap1\",\"reqSeq\":\"s1\",\"reqType\":\"auth\",\"nextType\":\"query\","
        + "\"payload\":\"" + B64.encodeToString(PAYLOAD) + "\",\"mac\":\"m\",\"extra\":1,"
        + "\"tinf\":{\"businessNo\":\"b1\"}" + sign + "}";
  }

  @Test
  void parsesAFullRequest() throws Exception {
    // x5c and sig are Base64 in the JSON: "AQID" is {1, 2, 3} and "BAU=" is {4, 5}.
    AuthReq req = AuthReq.parse(request(",\"sign\":{\"kid\":\"k1\",\"x5c\":\"AQID\",\"sig\":\"BAU=\"}"));
    assertEquals("1.0", req.getVer());
    assertEquals("ap1", req.getReqId());
    assertEquals("auth", req.getReqType());
    assertEquals("query", req.getNextType());
    assertEquals("m", req.getMac());
    assertEquals("k1", req.getSign().getKid());
    assertArrayEquals(new byte[] {1, 2, 3}, req.getSign().getX5c());
    assertArrayEquals(new byte[] {4, 5}, req.getSign().getSig());
    assertEquals("b1", req.getTinf().getBusinessNo());
  }

  @Test
  void calcTbsIsTheHeaderJsonFollowedByThePayload() throws Exception {
    AuthReq req = AuthReq.parse(request(""));
    // Only reqId, reqSeq and reqType go into the header, in that order and without spaces; the
    // given payload bytes follow directly.
    assertEquals("{\"reqId\":\"ap1\",\"reqSeq\":\"s1\",\"reqType\":\"auth\"}x", Tools.utf8(req.calcTbs(Tools.utf8("x"))));
  }

  @Test
  void equalsComparesEveryField() throws Exception {
    // Equal requests must have equal hash codes, and changing reqSeq alone breaks equality.
    String json = "{\"reqId\":\"ap1\",\"reqSeq\":\"s1\",\"payload\":\"p\"}";
    assertEquals(AuthReq.parse(json), AuthReq.parse(json));
    assertEquals(AuthReq.parse(json).hashCode(), AuthReq.parse(json).hashCode());
    assertNotEquals(AuthReq.parse(json), AuthReq.parse(json.replace("s1", "s2")));
  }

  @Test
  void signedRequestVerifiesAgainstItsCertificate() throws Exception {
    KeyPair kp = TestCerts.keyPair();
    // Signed before the sign field exists; this works because calcTbs leaves sign out.
    AuthReq unsigned = AuthReq.parse(request(""));
    // The signature covers the decoded payload bytes, not the Base64 text.
    byte[] signature = TestCerts.sign("SHA256withRSA", kp.getPrivate(), unsigned.calcTbs(PAYLOAD));
    String sign = ",\"sign\":{\"kid\":\"k1\",\"x5c\":\"" + B64.encodeToString(TestCerts.selfSigned(kp))
        + "\",\"sig\":\"" + B64.encodeToString(signature) + "\"}";

    AuthReq req = AuthReq.parse(request(sign));
    byte[] payload = Base64.getDecoder().decode(req.getPayload());
    AuthSignature sig = req.getSign();
    assertTrue(Crypto.verifySign(Crypto.parseCert(sig.getX5c()), req.calcTbs(payload), sig.getSig()));
    // Flipping one bit of the payload must make verification fail.
    payload[0] ^= 1;
    assertFalse(Crypto.verifySign(Crypto.parseCert(sig.getX5c()), req.calcTbs(payload), sig.getSig()));
  }
}
