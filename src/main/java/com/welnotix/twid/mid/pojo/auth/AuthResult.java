/*
 * Holds the outcome returned to the SDK: code and message, plus optional findings such as
 * in-person status, holding period, auto-payment, recent overdue, validity and the MNO operator
 * code. Null fields are omitted and properties are written in alphabetical order. cost and mnoApi
 * are held on the object but never serialized. The of factories and setCodes fill code and message
 * together, either from explicit strings or from a CODES value.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.welnotix.twid.mid.pojo.CODES;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import org.apache.commons.lang3.StringUtils;

/**
 * 設計給 SDK 判斷作業結果，包含了調查結果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(alphabetic = true)
public class AuthResult implements ToJsonStringI {
  /**
   * Neither argument is checked, so either may be null; a null value is simply omitted from the
   * JSON output.
   */
  public static AuthResult of(String code, String message) {
    AuthResult obj = new AuthResult();
    obj.setCode(code);
    obj.setMessage(message);

    return obj;
  }

  public static AuthResult of(CODES codes) {
    AuthResult obj = new AuthResult();
    obj.setCode(codes.getCode());
    obj.setMessage(codes.getMsg());

    return obj;
  }

  private String code;
  private String message;

  /**
   * inPerson and holdingPeriod are the two fields that isBlank inspects. Like the other findings
   * they are free-form strings, written out as given.
   */
  private String inPerson;
  private String holdingPeriod;

  /**
   * 是否持有滿6個月
   */
  private String isHoldingSixM;

  /**
   * 自動扣款
   */
  private String isAutoPayment;

  /**
   * 6個月內是否曾逾期
   */
  private String wasOverdueSixM;

  private String isValid;

  /**
   * MNO operator code
   */
  private String mnoOpCode;

  /**
   * 驗證費用，不序列化。
   */
  @JsonIgnore
  private long cost;

  @JsonIgnore
  private String mnoApi;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getInPerson() {
    return inPerson;
  }

  public void setInPerson(String inPerson) {
    this.inPerson = inPerson;
  }

  public String getIsHoldingSixM() {
    return isHoldingSixM;
  }

  public void setIsHoldingSixM(String isHoldingSixM) {
    this.isHoldingSixM = isHoldingSixM;
  }

  public String getIsAutoPayment() {
    return isAutoPayment;
  }

  public void setIsAutoPayment(String isAutoPayment) {
    this.isAutoPayment = isAutoPayment;
  }

  public String getWasOverdueSixM() {
    return wasOverdueSixM;
  }

  public void setWasOverdueSixM(String wasOverdueSixM) {
    this.wasOverdueSixM = wasOverdueSixM;
  }

  public String getIsValid() {
    return isValid;
  }

  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  public long getCost() {
    return cost;
  }

  public void setCost(long cost) {
    this.cost = cost;
  }

  public String getHoldingPeriod() {
    return holdingPeriod;
  }

  public void setHoldingPeriod(String holdingPeriod) {
    this.holdingPeriod = holdingPeriod;
  }

  public String getMnoApi() {
    return mnoApi;
  }

  public void setMnoApi(String mnoApi) {
    this.mnoApi = mnoApi;
  }

  public String getMnoOpCode() {
    return mnoOpCode;
  }

  public void setMnoOpCode(String mnoOpCode) {
    this.mnoOpCode = mnoOpCode;
  }

  /**
   * 是否交易成功
   *
   * @see CODES#isSuccess(String)
   */
  @JsonIgnore
  public boolean isOk() {
    // Delegates entirely to CODES.isSuccess on the current code string, so the outcome for a null
    // code is whatever that method returns.
    return CODES.isSuccess(code);
  }

  /**
   * inPerson 與 holdingPeriod 是否都是空的
   */
  @JsonIgnore
  public boolean isBlank() {
    // Returns true only when both fields are null, empty or whitespace. For example, inPerson " "
    // with holdingPeriod null gives true, but holdingPeriod "6" gives false. Other fields such as
    // isValid are not considered.
    return StringUtils.isBlank(inPerson) && StringUtils.isBlank(holdingPeriod);
  }

  /**
   * Sets code and message as a pair from one CODES value so they stay consistent; codes must be
   * non-null.
   */
  public void setCodes(CODES codes) {
    setCode(codes.getCode());
    setMessage(codes.getMsg());
  }

  @Override
  public String toString() {
    return toJsonString();
  }
}
