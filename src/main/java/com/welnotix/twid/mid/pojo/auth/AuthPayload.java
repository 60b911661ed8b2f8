/*
 * Holds the decoded request body: an AuthParam, an AuthInfo and an optional TransInfo, read from
 * JSON bytes by one shared reader. calcIdx derives a key from the info's appid and deviceId.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Auth Payload object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthPayload implements ToJsonStringI {

  /**
   * ObjectReader is immutable and thread-safe, so this single static instance serves every parse
   * call. Unknown properties are skipped because of the class annotation.
   */
  private static final ObjectReader reader = new ObjectMapper().readerFor(AuthPayload.class);

  public static AuthPayload parse(byte[] p) throws IOException {
    return reader.readValue(p);
  }

  private AuthParam param;
  private AuthInfo info;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private TransInfo tinf;

  public AuthParam getParam() {
    return this.param;
  }

  public void setParam(AuthParam param) {
    this.param = param;
  }

  public AuthInfo getInfo() {
    return this.info;
  }

  public void setInfo(AuthInfo info) {
    this.info = info;
  }

  public TransInfo getTinf() {
    return this.tinf;
  }

  public void setTinf(TransInfo tinf) {
    this.tinf = tinf;
  }

  public String calcIdx() {
    if (info == null) {
      return null;
    }
    // Both appid and deviceId must be non-empty, otherwise the result is null. Each value is cut
    // to 128 characters and the two are joined with no separator, so the key is at most 256
    // characters; for example, "app1" and "dev9" give "app1dev9".
    if (StringUtils.isNoneEmpty(info.getAppid(), info.getDeviceId())) {
      return StringUtils.left(info.getAppid(), 128) + StringUtils.left(info.getDeviceId(), 128);
    }
    return null;
  }

  @Override
  public String toString() {
    return toJsonString();
  }
}
