/*
 * Holds one priced combination of document format, ink and printer function, each kept as a
 * String, plus a price and a duplex discount. The constructors turn enum arguments or enum lookups
 * into constant names, and null arguments into fixed defaults. Identity rests only on the three
 * strings. equals and hashCode ignore the numbers, so entries can be compared or hashed by
 * combination whatever their price.
 */
package se.zalrodex.memory.eterminal;

import se.zalrodex.memory.staticvalue.eterminal.DocumentType;
import se.zalrodex.memory.staticvalue.eterminal.InkType;
import se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType;

/**
 * The Class PrintoutPriceList.
 */
public class PrintoutPriceList {

    /**
     * Every constructor except the copy constructor stores the name of a DocumentType constant
     * here. The copy constructor may store an empty string, and the setter stores whatever string
     * it is given.
     */
    private String format;

    /**
     * The ink.
     */
    private String ink;

    /**
     * The function.
     */
    private String function;

    /**
     * The price.
     */
    private double price;

    /**
     * Travels with the price through every constructor and the copy constructor, but it plays no
     * part in equals or hashCode.
     */
    private double duplexDiscount;


    /**
     * Instantiates a new printout price list.
     */
    public PrintoutPriceList() {
        super();
        this.format = DocumentType.DEFAULT.name();
        this.ink = InkType.BC.name();
        this.function = PrinterFunctionType.CP.name();
        this.duplexDiscount = 0d;
        this.price = 0d;
    }

    /** copy constructor */
    public PrintoutPriceList(PrintoutPriceList price) {

        // When the argument is null nothing is assigned, so the three strings stay null and both
        // numbers stay zero.
        if (price != null) {
            // A missing format becomes an empty string rather than DocumentType.DEFAULT, while a
            // missing ink or function falls back to BC or CP as in the no-argument constructor.
            this.format = price.getFormat() != null ? price.getFormat() : "";
            this.ink = price.getInk() != null ? price.getInk() : InkType.BC.name();
            this.function = price.getFunction() != null ? price.getFunction() : PrinterFunctionType.CP.name();
            this.price = price.getPrice();
            this.duplexDiscount = price.getDuplexDiscount();
        }
    }

    /**
     * Instantiates a new printout price list.
     */
    public PrintoutPriceList(String format,String ink,String function,double price,double duplexDiscount) {
        super();
        // Each argument goes through its enum's lookup method, and the resulting constant's name()
        // is stored, not the raw argument.
        this.format = DocumentType.formatValue(format).name();
        this.ink = InkType.inkValue(ink).name();
        this.function = PrinterFunctionType.printerFunctionValue(function).name();
        this.price = price;
        this.duplexDiscount = duplexDiscount;
    }

    public PrintoutPriceList(DocumentType format,InkType ink, PrinterFunctionType function,double price,double duplexDiscount) {
        super();
        // A null enum argument takes the same default as the no-argument constructor: DEFAULT, BC
        // or CP.
        this.format = format != null ? format.name() : DocumentType.DEFAULT.name();
        this.ink = ink != null ? ink.name() : InkType.BC.name();
        this.function = function != null ? function.name() : PrinterFunctionType.CP.name();
        this.price = price;
        this.duplexDiscount = duplexDiscount;
    }

    /**
     * Gets the format.
     *
     * @return the format
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the format.
     *
     * @param format the new format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Gets the ink.
     *
     * @return the ink
     */
    public String getInk() {
        return ink;
    }

    /**
     * Sets the ink.
     *
     * @param ink the new ink
     */
    public void setInk(String ink) {
        this.ink = ink;
    }

    /**
     * Gets the function.
     *
     * @return the function
     */
    public String getFunction() {
        return function;
    }

    /**
     * Sets the function.
     *
     * @param function the new function
     */
    public void setFunction(String function) {
        this.function = function;
    }

    /**
     * Gets the price.
     *
     * @return the price
     */
    public double getPrice() {
        return price;
    }

    /**
     * Sets the price.
     *
     * @param price the new price
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getDuplexDiscount() {
        return duplexDiscount;
    }

    public void setDuplexDiscount(double duplexDiscount) {
        this.duplexDiscount = duplexDiscount;
    }

    /**
     * Two entries are equal when format, ink and function match, with null equal only to null.
     * Price and duplexDiscount are not compared, so two entries for the same combination are equal
     * even at different prices.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PrintoutPriceList other = (PrintoutPriceList) obj;
        if (format == null) {
            if (other.format != null)
                return false;
        } else if (!format.equals(other.format))
            return false;
        if (ink == null) {
            if (other.ink != null)
                return false;
        } else if (!ink.equals(other.ink))
            return false;
        if (function == null) {
            if (other.function != null)
                return false;
        } else if (!function.equals(other.function))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal entries share a hash. For example,
        // all-null fields give 67*(67*(67*5)) = 1503815.
        final int prime = 67;
        int result = 5;
        result = prime * result + ((format == null) ? 0 : format.hashCode());
        result = prime * result + ((ink == null) ? 0 : ink.hashCode());
        result = prime * result + ((function == null) ? 0 : function.hashCode());
        return result;
    }

}
