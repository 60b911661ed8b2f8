/*
 * Writes any value as its string form with a fixed slice replaced by an overlay; by default, the
 * characters at indexes 4 to 6 become three asterisks.
 */
package com.welnotix.twid.mid.pojo;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class SensitiveJsonSerializer extends JsonSerializer<Object> {

    String overlay = "***";
    int start = 4;
    int end = 7; // exclusive

    public SensitiveJsonSerializer() {
    }

    public SensitiveJsonSerializer(String overlay, int start, int end) {
        this.overlay = overlay;
        this.start = start;
        this.end = end;
    }

    @Override
    public void serialize(Object t, JsonGenerator jg, SerializerProvider sp) throws IOException {
        // For example, 1234567890 becomes 1234***890; StringUtils.overlay clamps indexes to the
        // length, so abc becomes abc***, and null yields JSON null.
        jg.writeObject(StringUtils.overlay(t == null ? null : String.valueOf(t), overlay, start, end));
    }

}
