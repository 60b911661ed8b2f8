/*
 * Plugs into Jackson's serializer setup and assigns a masking serializer to any bean property
 * whose name is in the configured set, leaving other properties unchanged.
 */
package com.welnotix.twid.mid.pojo;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SensitiveBeanSerializerModifier extends BeanSerializerModifier {

    private final Set<String> set;

    public SensitiveBeanSerializerModifier(String ... fields) {
        // A null varargs array gives an empty immutable set, which turns the modifier into a
        // no-op; duplicate names collapse in the HashSet.
        if (fields == null) {
            set = Collections.EMPTY_SET;
        } else {
            set = new HashSet<>(Arrays.asList(fields));
        }
    }

    @Override
    public List<BeanPropertyWriter> changeProperties(SerializationConfig config, BeanDescription beanDesc,
            List<BeanPropertyWriter> beanProperties) {

        if (!set.isEmpty()) {
            for (BeanPropertyWriter beanProperty : beanProperties) {
                // Matching uses the serialized property name, so a renamed JSON property must be
                // listed under its JSON name.
                if (set.contains(beanProperty.getName())) {
                    beanProperty.assignSerializer(new SensitiveJsonSerializer());
                }
            }
        }

        return super.changeProperties(config, beanDesc, beanProperties);
    }
}
