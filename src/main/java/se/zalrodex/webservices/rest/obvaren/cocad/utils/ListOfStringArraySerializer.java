/*
 * Writes a list of String arrays as a JSON array of objects, each holding an "item" array, which
 * is the shape ListOfStringArrayDeserializer reads back.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.List;

public class ListOfStringArraySerializer extends JsonSerializer<List<String[]>> {
    @Override
    public void serialize(List<String[]> listOfStringArrays, JsonGenerator jsonGenerator, SerializerProvider serializerProvider)
            throws IOException, JsonProcessingException {

        if (listOfStringArrays == null) { // Nothing is written for a null list
            return;
        }

        jsonGenerator.writeStartArray();

        for (String[] array : listOfStringArrays) {
            // Null arrays and arrays with fewer than two entries are dropped, and only the first
            // two entries are written, so {"a","b","c"} becomes {"item":["a","b"]}.
            if (array != null && array.length > 1) {
                jsonGenerator.writeStartObject();
                jsonGenerator.writeArrayFieldStart("item");
                jsonGenerator.writeString(array[0]);
                jsonGenerator.writeString(array[1]);
                jsonGenerator.writeEndArray();
                jsonGenerator.writeEndObject();
            }
        }

        jsonGenerator.writeEndArray();
    }
}
