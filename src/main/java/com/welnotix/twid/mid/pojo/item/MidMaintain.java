/*
 * Holds one maintenance record with a numeric type, a string field and two Date bounds. The two
 * @JsonIgnore checks compare those bounds with the current time on each call and are left out of
 * the serialized form.
 */
package com.welnotix.twid.mid.pojo.item;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MidMaintain implements ToJsonStringI {
    private int mttype;
    private String mtmno;
    private Date mtntb;
    private Date mtnta;

    public int getMttype() {
        return mttype;
    }

    public void setMttype(int mttype) {
        this.mttype = mttype;
    }

    public String getMtmno() {
        return mtmno;
    }

    public void setMtmno(String mtmno) {
        this.mtmno = mtmno;
    }

    public Date getMtntb() {
        return mtntb;
    }

    public void setMtntb(Date mtntb) {
        this.mtntb = mtntb;
    }

    public Date getMtnta() {
        return mtnta;
    }

    public void setMtnta(Date mtnta) {
        this.mtnta = mtnta;
    }

    /**
     * True while mtnta is set and still in the future; mtntb is not looked at. A null mtnta gives
     * false.
     */
    @JsonIgnore
    public boolean isValid() {
        Date now = new Date();
        return mtnta != null && mtnta.after(now);
    }

    /**
     * True only inside the open window where mtntb has already passed and mtnta has not yet come.
     * With mtntb yesterday and mtnta tomorrow it gives true, and it gives false if either bound is
     * null.
     */
    @JsonIgnore
    public boolean isNotActive() {
        Date now = new Date();
        return mtntb != null && mtntb.before(now) && mtnta != null && mtnta.after(now);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
