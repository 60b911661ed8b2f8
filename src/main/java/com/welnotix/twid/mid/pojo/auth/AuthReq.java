/*
 * Holds the envelope of an incoming request: version, request id and sequence, request type, next
 * type, Base64 payload, MAC, signature and transaction info. It is parsed from a JSON string.
 * calcTbs builds the bytes to be signed from the id, sequence and type, followed by payload bytes
 * supplied by the caller. Equality and hash code are computed by reflection over every field.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.welnotix.twid.mid.pojo.ToJsonStringI;
import com.welnotix.twid.mid.util.Tools;

import java.io.IOException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.bouncycastle.util.Arrays;

/**
 * Auth Request object，可用來解析字串
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthReq implements ToJsonStringI {

  private static final ObjectReader reader = new ObjectMapper().readerFor(AuthReq.class);

  /**
   * Uses the shared immutable reader. Malformed JSON surfaces as IOException, while fields not
   * declared here are ignored.
   */
  public static AuthReq parse(String p) throws IOException {
    return reader.readValue(p);
  }

  /**
   * 版本
   */
  public static final String V1 = "1.0";

  /**
   * ReqType
   */
  public static final String TYPE_AUTH = "auth";
  /**
   * These request types are case-sensitive strings. This TYPE_AAA is lower case, unlike
   * AuthParam.TYPE_AAA, so the two constants are not interchangeable in equals checks.
   */
  public static final String TYPE_AAA = "aaa";
  public static final String TYPE_QUERY = "query";
  public static final String TYPE_USAGE = "usage";
  public static final String TYPE_KYCMATCH = "KYCMatch";
  public static final String TYPE_EXKYCMATCH = "ExKYCMatch";
  public static final String TYPE_KYCMATCH4B = "KYCMatch4B";
  public static final String TYPE_KYCMATCH4MK1 = "KYCMatch4MK1";
  public static final String TYPE_KYCMATCH4MK2 = "KYCMatch4MK2";
  public static final String TYPE_KYCMATCH4MK3 = "KYCMatch4MK3";
  public static final String TYPE_AUTHORIZE = "Authorize";
  public static final String TYPE_VALIDATEMSISDN = "ValidateMSISDN";
  public static final String TYPE_VALIDATEMSISDNADVANCE = "ValidateMSISDNAdvance";
  public static final String TYPE_VALIDATEMSISDN4B = "ValidateMSISDN4B";
  public static final String TYPE_VALIDATEMSISDN4Name = "ValidateMSISDN4Name";
  public static final String TYPE_VALIDATEMSISDN4Status = "ValidateMSISDN4Status";
  public static final String TYPE_DISCOVERY = "Discovery";
  public static final String TYPE_FILE = "file";
  public static final String TYPE_MAINTAIN = "maintain";
  public static final String TYPE_RENEW = "renew";

  // Headers
  public static final String HEADER_REQID = "X-TWID-REQID";
  public static final String HEADER_REQSEQ = "X-TWID-REQSEQ";
  public static final String HEADER_RSPSEQ = "X-TWID-RSPSEQ";

  /**
   * 版本
   */
  private String ver;
  /**
   * 請求識別碼
   */
  private String reqId;
  /**
   * 請求序號
   */
  private String reqSeq;
  /**
   * 請求的類型
   */
  private String reqType;
  /**
   * 後續請求的類型
   */
  private String nextType;
  /**
   * Auth Payload 的 Base64 編碼內容。
   */
  private String payload;
  /**
   * 請求的 MAC
   */
  private String mac;
  /**
   * sign and tinf are ordinary nested JSON objects, and neither is part of the bytes that calcTbs
   * builds.
   */
  private AuthSignature sign;
  private TransInfo tinf;

  public String getVer() {
    return this.ver;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }

  public String getReqId() {
    return this.reqId;
  }

  public void setReqId(String reqId) {
    this.reqId = reqId;
  }

  public String getReqSeq() {
    return this.reqSeq;
  }

  public void setReqSeq(String reqSeq) {
    this.reqSeq = reqSeq;
  }

  public String getReqType() {
    return this.reqType;
  }

  public void setReqType(String reqType) {
    this.reqType = reqType;
  }

  public String getNextType() {
    return nextType;
  }

  public void setNextType(String nextType) {
    this.nextType = nextType;
  }

  public String getPayload() {
    return this.payload;
  }

  public void setPayload(String payload) {
    this.payload = payload;
  }

  public String getMac() {
    return this.mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public AuthSignature getSign() {
    return this.sign;
  }

  public void setSign(AuthSignature sign) {
    this.sign = sign;
  }

  public TransInfo getTinf() {
    return tinf;
  }

  public void setTinf(TransInfo tinf) {
    this.tinf = tinf;
  }

  @Override
  public String toString() {
    return toJsonString();
  }

  @Override
  public int hashCode() {
    // Both hashCode and equals use reflection over all fields, including sign and tinf, so they
    // stay consistent with each other. Nested objects are compared with their own equals, so two
    // parsed requests are equal only if AuthSignature and TransInfo compare equal as well.
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  /**
   * Build Auth Request To-Be-Signed：reqId、reqSeq、reqType 的 JSON (UTF-8) 後接 payload。
   */
  public byte[] calcTbs(byte[] payload) {
    // Only reqId, reqSeq and reqType go into the JSON header, and the given payload bytes are
    // appended directly with no separator. The signer and the verifier must therefore pass
    // identical payload bytes and identical header values to get the same result.
    AuthReqTbs tbsObj = new AuthReqTbs(reqId, reqSeq, reqType);
    byte[] tbsBytes = Tools.utf8(tbsObj.toJsonString());
    return Arrays.concatenate(tbsBytes, payload);
  }

  /**
   * Exists only to shape the signed JSON. Its public getters expose the three fields to a mapper
   * using Jackson's default visibility, which ignores private fields that lack getters.
   */
  private class AuthReqTbs implements ToJsonStringI {
    private String reqId;
    private String reqSeq;
    private String reqType;

    public AuthReqTbs(String reqId, String reqSeq, String reqType) {
      this.reqId = reqId;
      this.reqSeq = reqSeq;
      this.reqType = reqType;
    }

    public String getReqId() {
      return reqId;
    }

    public void setReqId(String reqId) {
      this.reqId = reqId;
    }

    public String getReqSeq() {
      return reqSeq;
    }

    public void setReqSeq(String reqSeq) {
      this.reqSeq = reqSeq;
    }

    public String getReqType() {
      return reqType;
    }

    public void setReqType(String reqType) {
      this.reqType = reqType;
    }
  }
}
