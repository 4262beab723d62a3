/*
 * Ink modes with two ways in from text. forValue, used by Jackson, reads the lowercase keys of
 * mapJsonValue and returns null when none matches, while inkValue matches constant names and falls
 * back to BC. toValue writes the same keys back out, and the is checks count BC as both
 * black-and-white and colour.
 */
package se.zalrodex.memory.staticvalue.eterminal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

import org.apache.commons.lang3.StringUtils;

@XmlEnum
public enum InkType {
    
    @XmlEnumValue("bw" )BW,    // Black & white
    @XmlEnumValue("colour" )CO,  // Colour
    @XmlEnumValue("any" )BC,     // BLACK & COLOUR
    @XmlEnumValue("erasable" )ER;    // ERASABLE


    private static final Map<String, InkType> mapJsonValue  = new HashMap<>(3);
    
    static {
        mapJsonValue.put("bw", BW);
        mapJsonValue.put("colour", CO);
        mapJsonValue.put("any", BC);
        mapJsonValue.put("erasable", ER);
    }

    @JsonCreator
    public static InkType forValue(String strType){
        return mapJsonValue.get(StringUtils.lowerCase(strType));
    }
    
    @JsonValue
    public String toValue(){
        
        // This is a linear search over the four entries; each constant has one key, so null comes
        // back only for a constant added without a map entry.
        for (Map.Entry<String, InkType> entry : mapJsonValue.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }
        return null;
    }
    
    
    /**
     * It matches the enum name rather than the map key, so inkValue("colour") gives BC while
     * forValue("colour") gives CO.
     */
    public static InkType inkValue(String inkType){
        return List.of(values()).stream()
                .filter((InkType ft) -> ft.name().equalsIgnoreCase(inkType))
                .findFirst().orElse(BC);
    }
    
    public static List<InkType> getStandardInkTypes(){
        return new ArrayList<>(Arrays.asList(BW, CO, ER));
    }
    
    public Boolean isBw(){
        return this == BW || this == BC;
    }
    
    public Boolean isColour(){
        return this == CO || this == BC;
    }
    
    public Boolean isErasableInk(){
        return this == ER;
    }
    
}
