/*
 * Outer response wrapper written as JSON in the order ver, response, mac, with null properties
 * omitted. The fail factories wrap an AuthResponse failure and set mac to an empty array instead
 * of null, so the mac property is still written.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.welnotix.twid.mid.pojo.CODES;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

/**
 * Auth Response object，序列化成字串
 */
@JsonPropertyOrder({"ver", "response", "mac"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthRsp implements ToJsonStringI {

  /**
   * 目前版本
   */
  public static final String V1 = "1.0";

  public static AuthRsp fail(AuthReq req, CODES codes) {
    return fail(req, codes, null);
  }

  public static AuthRsp fail(AuthReq req, CODES codes, String message) {
    AuthRsp rsp = new AuthRsp();
    // Passes logno 0, so the inner response gets no rspSeq. The overload that takes logno carries
    // a log number through.
    rsp.setResponse(AuthResponse.fail(0, req, codes, message));
    // Jackson writes byte[] as a Base64 string, so this empty array appears as "" rather than
    // being omitted by NON_NULL.
    rsp.setMac(new byte[0]);

    return rsp;
  }

  public static AuthRsp fail(long logno, AuthReq req, CODES codes) {
    AuthRsp rsp = new AuthRsp();
    rsp.setResponse(AuthResponse.fail(logno, req, codes));
    rsp.setMac(new byte[0]);

    return rsp;
  }

  // ver starts as V1 on every instance, so it appears in the output even when callers never set
  // it.
  private String ver = V1;
  private AuthResponse response;

  /**
   * Response 的 MAC；失敗回應時為空陣列。
   */
  private byte[] mac;

  public String getVer() {
    return ver;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }

  public AuthResponse getResponse() {
    return this.response;
  }

  public void setResponse(AuthResponse response) {
    this.response = response;
  }

  public byte[] getMac() {
    return mac;
  }

  public void setMac(byte[] mac) {
    this.mac = mac;
  }

  @Override
  public String toString() {
    return toJsonString();
  }
}
