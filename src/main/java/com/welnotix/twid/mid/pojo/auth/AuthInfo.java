/*
 * Holds client metadata bound from JSON: app and SDK ids, device model, OS version, device id and
 * SIM operators. Unknown JSON fields are ignored, and the object prints itself as JSON through
 * ToJsonStringI. toProductId maps the sdkid prefix to a product code and otherwise falls back to
 * the caller's value.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Auth Info
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthInfo implements ToJsonStringI {
  private String appid;
  private String sdkid;
  private String buildModel;
  private String osVersion;
  private String deviceId;
  /**
   * Only this field carries a NON_NULL rule, so simOperator is left out of the written JSON when
   * null, while the other fields follow the mapper's defaults.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<String> simOperator;

  public String getAppid() {
    return this.appid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public String getSdkid() {
    return this.sdkid;
  }

  public void setSdkid(String sdkid) {
    this.sdkid = sdkid;
  }

  public String getBuildModel() {
    return this.buildModel;
  }

  public void setBuildModel(String buildModel) {
    this.buildModel = buildModel;
  }

  public String getOsVersion() {
    return this.osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public List<String> getSimOperator() {
    return this.simOperator;
  }

  public void setSimOperator(List<String> simOperator) {
    this.simOperator = simOperator;
  }

  /**
   * 依 sdkid 的前綴決定產品代碼：S 為 SDK，W 為 WEB，否則使用傳入的 productType。
   */
  public String toProductId(String productType) {
    // The checks are case-insensitive and accept a null sdkid. For example, "s123" gives "SDK",
    // "Web1" gives "WEB", and null or "A9" returns productType unchanged, even if productType is
    // null.
    if (StringUtils.startsWithIgnoreCase(sdkid, "S")) {
      return "SDK";

    } else if (StringUtils.startsWithIgnoreCase(sdkid, "W")) {
      return "WEB";

    } else {
      return productType;
    }
  }

  @Override
  public String toString() {
    return toJsonString();
  }
}
