/*
 * Holds per-application profile settings: two integer codes and a list of validation type names.
 * Jackson ignores unknown properties when reading. The factory sets all three values in one call.
 */
package com.welnotix.twid.mid.pojo.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import java.util.LinkedList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileAp implements ToJsonStringI {
    private int type;
    private int numberState;
    /**
     * Starts as an empty LinkedList, so a fresh instance serializes an empty list rather than null
     * unless a setter or the factory replaces it.
     */
    private List<String> validationType = new LinkedList<>();

    /**
     * Stores the caller's list reference directly, so passing null clears the default empty list.
     */
    public static ProfileAp of(int type, int numberState, List<String> validationType) {
        ProfileAp ap = new ProfileAp();
        ap.setType(type);
        ap.setNumberState(numberState);
        ap.setValidationType(validationType);
        return ap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumberState() {
        return numberState;
    }

    public void setNumberState(int numberState) {
        this.numberState = numberState;
    }

    public List<String> getValidationType() {
        return validationType;
    }

    public void setValidationType(List<String> validationType) {
        this.validationType = validationType;
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
