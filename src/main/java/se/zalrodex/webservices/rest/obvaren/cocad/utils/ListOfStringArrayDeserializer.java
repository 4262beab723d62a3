/*
 * Turns a JSON array of objects into a list of String arrays, one array per object whose "item"
 * field is itself an array. It reads the shape that ListOfStringArraySerializer writes, but keeps
 * every entry of each item array, not just two.
 */
package se.zalrodex.webservices.rest.obvaren.cocad.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class ListOfStringArrayDeserializer extends JsonDeserializer<List<String[]>> {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public List<String[]> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException, JsonProcessingException {
        // Reads the whole current value as a tree through a shared static mapper, so features
        // configured on the calling mapper do not apply here.
        JsonNode node = MAPPER.readTree(jsonParser);

        int size = node.size();
        List<String[]> list = new LinkedList<>();
        for (int x = 0; x < size; x++) {
            JsonNode listElement = node.get(x);
            // If an element has no "item" field, or that field is not an array, the instanceof
            // check fails and the element is silently skipped.
            JsonNode item = listElement.get("item");
            if (item instanceof ArrayNode) {
                ArrayNode arrayNode = (ArrayNode) item;
                List<String> arrayContent = new LinkedList<>();
                for (int y = 0; y < item.size(); y++) {
                    // asText turns scalar values into text, so an item of [1,true] becomes
                    // {"1","true"}.
                    arrayContent.add(arrayNode.get(y).asText());
                }
                list.add(arrayContent.toArray(String[]::new));
            }
        }

        return list;
    }
}
