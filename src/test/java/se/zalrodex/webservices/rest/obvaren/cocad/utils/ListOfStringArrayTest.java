/*
 * Checks a Jackson serializer and deserializer pair for a List<String[]>, which writes each array
 * as an object holding an "item" array. The tests expect only the first two strings of an array to
 * be written, with shorter arrays and null entries dropped, and reading to keep every element of
 * each item array as text.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

class ListOfStringArrayTest {

    /**
     * The field carries the custom pair so that a plain ObjectMapper uses it.
     */
    static class Holder {
        @JsonSerialize(using = ListOfStringArraySerializer.class)
        @JsonDeserialize(using = ListOfStringArrayDeserializer.class)
        public List<String[]> values;
    }

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void roundTripKeepsPairsOnly() throws Exception {
        Holder holder = new Holder();
        // The elements are a pair, a triple, a single string and a null.
        holder.values = Arrays.asList(new String[]{"a", "b"}, new String[]{"x", "y", "z"}, new String[]{"lone"}, null);

        String json = mapper.writeValueAsString(holder);
        // The triple is cut to its first two strings, while the single string and the null are
        // left out.
        assertEquals("{\"values\":[{\"item\":[\"a\",\"b\"]},{\"item\":[\"x\",\"y\"]}]}", json);

        List<String[]> back = mapper.readValue(json, Holder.class).values;
        assertEquals(2, back.size());
        assertArrayEquals(new String[]{"x", "y"}, back.get(1));
    }

    @Test
    void readerSkipsElementsWithoutItemArray() throws Exception {
        // The reader turns numbers and booleans into text, skips an item that is not an array and
        // an object without item, and keeps an empty item as an empty array.
        List<String[]> read = mapper.readValue("{\"values\":[{\"item\":[1,true,\"c\"]},{\"item\":\"no\"},{\"other\":[]},"
                + "{\"item\":[]}]}", Holder.class).values;
        assertEquals(2, read.size());
        assertArrayEquals(new String[]{"1", "true", "c"}, read.get(0));
        assertArrayEquals(new String[0], read.get(1));
        assertEquals(0, mapper.readValue("{\"values\":[]}", Holder.class).values.size());

        // 200 strings check that reading has no small fixed limit on the array length.
        String[] many = new String[200];
        Arrays.fill(many, "p");
        assertArrayEquals(many, mapper.readValue("{\"values\":[{\"item\":" + mapper.writeValueAsString(many) + "}]}",
                Holder.class).values.get(0));
    }
}
