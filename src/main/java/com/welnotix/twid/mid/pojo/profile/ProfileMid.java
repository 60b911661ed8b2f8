/*
 * Holds a base url and an ordered set of x5c strings. The two factories differ in how they filter
 * input. LinkedHashSet keeps insertion order and drops duplicates, so adding "a", "b", "a" stores
 * ["a", "b"].
 */
package com.welnotix.twid.mid.pojo.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileMid implements ToJsonStringI {
    private String url;                          // base url to MID
    private Set<String> x5c = new LinkedHashSet<>();

    /**
     * A null array adds nothing. Null, empty or whitespace-only entries are skipped one by one.
     */
    public static ProfileMid of(String url, String... x5c) {
        ProfileMid mid = new ProfileMid();
        mid.setUrl(url);
        if (x5c != null) {
            for (String x : x5c) {
                if (StringUtils.isNotBlank(x)) {
                    mid.getX5c().add(x);
                }
            }
        }
        return mid;
    }

    /**
     * Adds every element of the collection without the blank filter used by the varargs form, so
     * blank strings are kept. Duplicates still collapse in the set.
     */
    public static ProfileMid of(String url, Collection<String> x5c) {
        ProfileMid mid = new ProfileMid();
        mid.setUrl(url);
        if (x5c != null) {
            mid.getX5c().addAll(x5c);
        }
        return mid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Set<String> getX5c() {
        return x5c;
    }

    public void setX5c(Set<String> x5c) {
        this.x5c = x5c;
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
