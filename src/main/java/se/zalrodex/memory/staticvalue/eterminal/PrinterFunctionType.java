/*
 * Printer function kinds are read from and written to JSON through the lowercase keys in
 * mapJsonValue, and toCopierType turns each one into its CopierType. printerFunctionValue is a
 * separate lookup by constant name that falls back to CP. getPrinterFunctions returns a new list
 * of C, P, S and F.
 */
package se.zalrodex.memory.staticvalue.eterminal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnumValue;

import org.apache.commons.lang3.StringUtils;

public enum PrinterFunctionType {
    
    C, // Copy
    @XmlEnumValue("printer" )P, // Print
    S,    // Scan only
    @XmlEnumValue("mfp" )CP,    // MFP, multi function
    F,
    MUP;


    private static final Map<String, PrinterFunctionType> mapJsonValue  = new HashMap<>(5);
    
    static {
        mapJsonValue.put("copier", C);
        mapJsonValue.put("printer", P);
        mapJsonValue.put("scan", S);
        mapJsonValue.put("mfp", CP);
        mapJsonValue.put("fax", F);
        mapJsonValue.put("mup", MUP);
    }

    @JsonCreator
    public static PrinterFunctionType forValue(String strType){
        // Unknown or null text returns null rather than CP; MFP lowercases to mfp and gives CP.
        return mapJsonValue.get(StringUtils.lowerCase(strType));
    }
    
    @JsonValue
    public String toValue(){
        
        // Each of the six constants has exactly one key, so null is returned only for a constant
        // added without one.
        for (Map.Entry<String, PrinterFunctionType> entry : mapJsonValue.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }
        return null;
    }
    
    public CopierType toCopierType(){
        
        switch (this){
            case C : {
                return CopierType.copier;
            }    
            case P : {
                return CopierType.printer;
            }            
            case CP : {
                return CopierType.MFP;
            }  
            case S : {
                return CopierType.scan;
            }  
            case F : {
                return CopierType.fax;
            } 
            case MUP : {
                return CopierType.mup;
            }   
            // Current constants never reach this branch, since each has its own case above.
            default :{
                return CopierType.MFP;
            }         
        }

    }
    
        
    /**
     * It matches the constant name only, so printerFunctionValue("printer") gives CP while
     * forValue("printer") gives P.
     */
    public static PrinterFunctionType printerFunctionValue(String functionType){
        return List.of(values()).stream()
                .filter((PrinterFunctionType ft) -> ft.name().equalsIgnoreCase(functionType))
                .findFirst().orElse(CP);
    }
    
    /**
     * CP and MUP are left out, and the list is new on each call, so callers may modify it.
     */
    public static List<PrinterFunctionType> getPrinterFunctions(){
        return new ArrayList<>(Arrays.asList(C, P, S, F));
    }
    
}
