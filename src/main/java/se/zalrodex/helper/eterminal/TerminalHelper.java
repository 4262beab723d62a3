/*
 * Turns a terminal type string into a numeric type code and a product name, shortens printer
 * names, prices a print job from a price list and trims document titles to their last 45
 * characters. The methods share no state. The pricing method reads PrintoutPriceList entries and
 * falls back to a "default" entry when no format and ink pair matches.
 */
package se.zalrodex.helper.eterminal;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.helper.Tools;
import se.zalrodex.memory.eterminal.PrintoutPriceList;
import se.zalrodex.memory.staticvalue.eterminal.Terminal_Standard;

public class TerminalHelper
{

    /**
     * <p>getTerminalType.</p>
     *
     * @param terminalType a {@link java.lang.String} object
     * @return a int
     */
    public static int getTerminalType( String terminalType )
    {
        int type = Terminal_Standard.TERMINAL_TYPE_GENERIC;

        if ( StringUtils.isNotBlank( terminalType ) )
        {
            // Order matters: "xerox_2" is tested for equality before the broader "xerox" check, or
            // it would map to TERMINAL_TYPE_XEROX. Matching is case-sensitive, and unknown or blank
            // types give TERMINAL_TYPE_GENERIC.
            if ( terminalType.contains( "toshiba" ) )
                type = Terminal_Standard.TERMINAL_TYPE_TOSHIBA;
            else if ( terminalType.equals( "xerox_2" ) )
                type = Terminal_Standard.TERMINAL_TYPE_XEROX_2;
            else if ( terminalType.contains( "xerox" ) )
                type = Terminal_Standard.TERMINAL_TYPE_XEROX;
            else if ( terminalType.contains( "follow" ) )
                type = Terminal_Standard.TERMINAL_TYPE_FOLLOWPRINT;
        }
        return type;
    }

    /**
     * <p>getTerminalProduct.</p>
     *
     * @param terminalType a {@link java.lang.String} object
     * @return a {@link java.lang.String} object
     */
    public static String getTerminalProduct( String terminalType )
    {
        // Blank or unrecognised types give "ui". Matching is a case-sensitive substring search, so
        // "toshiba_e" gives "tosh" but "Toshiba" gives "ui".
        String product = "ui";

        if ( StringUtils.isNotBlank( terminalType ) )
        {
            if ( terminalType.contains( "toshiba" ) )
                product = "tosh";
            else if ( terminalType.contains( "xerox" ) )
                product = "xerox";
            else if ( terminalType.contains( "xerox_2" ) )
                product = "xerox";
            else if ( terminalType.contains( "follow" ) )
                product = "followprint";
        }
        return product;
    }

    /**
     * <p>getPrinterShortName.</p>
     *
     * @param PrinterFullName a {@link java.lang.String} object
     * @return a {@link java.lang.String} object
     */
    public String getPrinterShortName( String PrinterFullName )
    {
        // Keeps the text after the first '/', so "server/Printer1" gives "Printer1". A missing
        // slash, a leading slash (idx 0) or a trailing slash leaves the name unchanged, and a null
        // name throws NullPointerException.
        int idx = PrinterFullName.indexOf( '/' );

        if ( idx > 0 && PrinterFullName.length() > idx + 1 )
        {
            PrinterFullName = PrinterFullName.substring( idx + 1 );
        }
        return PrinterFullName;
    }

    /**
     * Scans for the first entry whose format and ink patterns both match as regular expressions
     * against the whole Format and INK. It also remembers the last "default" entry seen, and with
     * no match it uses that entry's price and duplex discount, or 0 if there is none.
     */
    public double getNewDocumentCostToDisplay(double pages, String Format, String INK, String duplex, List list_price)
    {
        PrintoutPriceList price = null;
        double iDefaultPrice = 0;
        double iNewPrice = 0;
        double iDuplexDisc = 0;
        double iDuplexDefault = 0;
        boolean bPrice_Found = false;

        for ( int i = 0; i <= list_price.size() - 1; i++ )
        {
            price = ( PrintoutPriceList ) list_price.get( i );

            if ( Format.matches( price.getFormat() ) && INK.matches( price.getInk() ) )
            {
                iNewPrice = price.getPrice();
                bPrice_Found = true;
                // Ends the loop after this pass. The default check below still runs for the
                // matched entry.
                i = list_price.size() - 1;
                iDuplexDisc = price.getDuplexDiscount();
            }
            if ( price.getFormat().equalsIgnoreCase( "default" ) )
            {
                iDefaultPrice = price.getPrice();
                iDuplexDefault = price.getDuplexDiscount();
            }
        }
        if ( !bPrice_Found )
        {
            iNewPrice = iDefaultPrice;
            iDuplexDisc = iDuplexDefault;
        }

        //calculate the new price
        float newTotalPrice = 0;

        // A price of zero or below yields 0. For duplex ("t") with a discount, half the pages cost
        // full price and half are discounted, and an odd leftover page costs full price. For
        // example 5 pages at 2.0 with discount 0.5 give 2*2.0 + 2*1.5 + 2.0 = 9.0.
        if ( iNewPrice > 0 )
        {
            if ( iDuplexDisc > 0 && duplex.equals( "t" ) )
            {
                double half_pages = pages / 2;
                if ( pages % 2 != 0 )
                {
                    half_pages = ( pages - 1 ) / 2;
                    newTotalPrice = ( float ) ( newTotalPrice + ( half_pages * iNewPrice ) );
                    newTotalPrice = ( float ) ( newTotalPrice + ( half_pages * ( iNewPrice - iDuplexDisc ) ) );
                    newTotalPrice = ( float ) ( newTotalPrice + iNewPrice );
                }
                else
                {
                    newTotalPrice = ( float ) ( newTotalPrice + ( half_pages * iNewPrice ) );
                    newTotalPrice = ( float ) ( newTotalPrice + ( half_pages * ( iNewPrice - iDuplexDisc ) ) );
                }
            }
            else
            {
                newTotalPrice = ( float ) ( newTotalPrice + ( pages * iNewPrice ) );
            }

        }


        // The total is held in a float, so the returned double has only float precision.
        return newTotalPrice;
    }

    public String doFormatDocumentTitleGetLast45(String docTitle)
    {

        String newDocTitle = Tools.checkDataForNull( docTitle, "NO DOCUMENT TITLE", true );

        // Longer titles keep their last 45 characters behind "..", so a 50-character title comes
        // back as 47 characters.
        if ( newDocTitle.length() > 45 )
        {
            newDocTitle = ".." + newDocTitle.substring( ( newDocTitle.length() - 45 ), newDocTitle.length() );
        }
        return Tools.checkDataForNull( newDocTitle, newDocTitle, true );
    }
}
