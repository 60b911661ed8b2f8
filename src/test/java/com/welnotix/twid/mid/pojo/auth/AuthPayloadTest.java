package com.welnotix.twid.mid.pojo.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnotix.twid.mid.util.Tools;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.Test;

class AuthPayloadTest {

  private static AuthPayload parse(String json) throws Exception {
    return AuthPayload.parse(Tools.utf8(json));
  }

  @Test
  void parsesParamInfoAndTinf() throws Exception {
    AuthPayload p = parse("{\"param\":{\"msisdn\":\"0912345678\",\"validationType\":\"IP\",\"validationData\":\"d\"},"
        + "\"info\":{\"appid\":\"app\",\"sdkid\":\"S1\",\"deviceId\":\"dev\",\"simOperator\":[\"46692\"]},\"tinf\":{\"idType\":\"t1\"}}");
    assertEquals("0912345678", p.getParam().getMsisdn());
    assertEquals("46692", p.getInfo().getSimOperator().get(0));
    assertEquals("t1", p.getTinf().getIdType());
    // calcIdx joins appid and deviceId with no separator.
    assertEquals("appdev", p.calcIdx());
    // IP type with data and no cip, so pre-decoding is on.
    assertTrue(p.getParam().preDecodeValidationData());
    // An sdkid starting with S maps to SDK in place of the given default.
    assertEquals("SDK", p.getInfo().toProductId("APP"));
  }

  @Test
  void calcIdxNeedsBothPartsAndCutsEach() throws Exception {
    assertNull(parse("{}").calcIdx());
    // An empty appid counts as missing, so the result is null.
    assertNull(parse("{\"info\":{\"appid\":\"\",\"deviceId\":\"dev\"}}").calcIdx());
    assertNull(parse("{\"info\":{\"appid\":\"app\"}}").calcIdx());
    String a = StringUtils.repeat('a', 200);
    String b = StringUtils.repeat('b', 200);
    AuthPayload p = parse("{\"info\":{\"appid\":\"" + a + "\",\"deviceId\":\"" + b + "\"}}");
    // Each part is cut to its first 128 characters: 200 + 200 gives 256.
    assertEquals(a.substring(0, 128) + b.substring(0, 128), p.calcIdx());
  }

  @Test
  void preDecodeOnlyForIpWithDataAndNoCip() {
    // Pre-decoding needs all three: IP type, validation data and an empty cip.
    AuthParam p = new AuthParam();
    p.setValidationType(AuthParam.TYPE_IP);
    assertFalse(p.preDecodeValidationData());
    p.setValidationData("d");
    p.setCip("1.2.3.4");
    assertFalse(p.preDecodeValidationData());
    // An empty cip counts as unset, but the AAA type still turns pre-decoding off.
    p.setCip("");
    p.setValidationType(AuthParam.TYPE_AAA);
    assertFalse(p.preDecodeValidationData());
  }

  @Test
  void productIdFollowsTheSdkidPrefix() {
    AuthInfo info = new AuthInfo();
    // With no sdkid the given default comes back; the prefix check ignores case ("s2" gives SDK).
    assertEquals("APP", info.toProductId("APP"));
    info.setSdkid("s2");
    assertEquals("SDK", info.toProductId("APP"));
    info.setSdkid("W3");
    assertEquals("WEB", info.toProductId("APP"));
  }
}
