/*
 * Gives implementing beans a toJsonString built on a fresh Jackson ObjectMapper per call, with UTC
 * dates, optional pretty printing and masking of named fields, falling back to a reflective string
 * if Jackson fails.
 */
package com.welnotix.twid.mid.pojo;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@JsonPropertyOrder(alphabetic=true)
public interface ToJsonStringI {

    public default String toJsonString() {
        // Varargs pass an empty, non-null array here, so the masking modifier is installed with an
        // empty set and changes nothing.
        return toJsonString(false);
    }

    public default String toJsonString(String... fields) {
        return toJsonString(false, fields);
    }

    public default String toJsonString(boolean pretty, String... fields) {
        try {
            final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            final ObjectMapper mapper = new ObjectMapper().setDateFormat(df);
            // Only an explicit null array skips the modifier; the listed names are masked by
            // SensitiveJsonSerializer.
            if (fields != null) {
                mapper.setSerializerFactory(mapper.getSerializerFactory().withSerializerModifier(new SensitiveBeanSerializerModifier(fields)));
            }
            if (pretty) {
                return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
            } else {
                return mapper.writeValueAsString(this);
            }
        } catch (JsonProcessingException ex) {
            // The reflective fallback ignores Jackson annotations, so JsonIgnore fields appear and
            // named fields are not masked.
            return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
        }
    }

}
