/*
 * Keeps a table of PrintoutPriceList entries keyed by document type, ink and function, seeded at
 * construction with price -1 to mark them as unset. Writes go through setPrice. There BC and CP
 * act as wildcards that fan out to several entries, and DEFAULT fills only entries still unset.
 * Reads remap BC to CO and CP to C, then force S or F for SCAN and FAX. Reads hand back copies, so
 * callers cannot change stored entries through the results.
 */
package se.zalrodex.memory.eterminal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import se.zalrodex.memory.staticvalue.eterminal.DocumentType;
import se.zalrodex.memory.staticvalue.eterminal.InkType;
import se.zalrodex.memory.staticvalue.eterminal.JobType;
import se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType;

public class TerminalPriceList {

    /**
     * Each key has the form DOC-INK-FUNCTION from getPriceKey, and each value written here matches
     * its key. A negative price marks an entry that has no price yet.
     */
    private final Map<String, PrintoutPriceList> pricesMap;

    public TerminalPriceList() {
        this.pricesMap = new HashMap<>();
        // Every valid combination gets a -1 placeholder, so the table is complete before any price
        // is set.
        initPrices();
    }

    /**
     * Because put overwrites, calling this again resets each seeded combination to -1 and discards
     * prices set earlier.
     */
    public final void initPrices() {

        for (DocumentType documentType : DocumentType.values()) {
            for (InkType inkType : InkType.getStandardInkTypes()) {
                // A non-paper type other than DEFAULT gets one entry per ink, whose function comes
                // from getFunctionAssociatedWitPaperFormat: S for SCAN, F for FAX, otherwise CP.
                // Paper formats and DEFAULT get one entry per function in getPrinterFunctions().
                if (!documentType.isPaperFormat() &&  !DocumentType.DEFAULT.equals(documentType)) {
                    PrinterFunctionType function = getFunctionAssociatedWitPaperFormat(documentType, PrinterFunctionType.CP);

                    this.pricesMap.put(getPriceKey(documentType, inkType, function), new PrintoutPriceList(documentType,inkType,function,-1,0d));
                } else {
                    for (PrinterFunctionType functionType : PrinterFunctionType.getPrinterFunctions()) {
                        this.pricesMap.put(getPriceKey(documentType, inkType, functionType), new PrintoutPriceList(documentType,inkType,functionType,-1,0d));
                    }
                }
            }
        }
    }

    private String getPriceKey(DocumentType documentType, InkType inkType, PrinterFunctionType printerFunctionType) {
        // For example, SCAN with ink CO and function S gives the key "SCAN-CO-S".
        return documentType.name() + "-" + inkType.name() + "-" + printerFunctionType.name();
    }

    /**
     * Uses the same key as getPrice but returns a copy of the stored entry, or an empty Optional
     * when no entry has that key.
     */
    public Optional<PrintoutPriceList> getPriceInfos(DocumentType documentType, InkType inkType, PrinterFunctionType printerFunctionType) {
        // BC becomes CO and CP becomes C before the SCAN/FAX override. So (SCAN, BC, CP) becomes
        // CO, then C, then S, and reads key SCAN-CO-S.
        InkType ink = InkType.BC.equals(inkType) ? InkType.CO : inkType;
        PrinterFunctionType function = PrinterFunctionType.CP.equals(printerFunctionType) ? PrinterFunctionType.C : printerFunctionType;
        function = getFunctionAssociatedWitPaperFormat(documentType, function);

        Optional<PrintoutPriceList> optionalPrice = Optional.ofNullable(this.pricesMap.get(getPriceKey(documentType,ink, function)));

        return optionalPrice.isEmpty() ? optionalPrice : Optional.of(new PrintoutPriceList(optionalPrice.get()));
    }

    public double getPrice(DocumentType documentType, InkType inkType, PrinterFunctionType printerFunctionType) {
        InkType ink = InkType.BC.equals(inkType) ? InkType.CO : inkType;
        PrinterFunctionType function = PrinterFunctionType.CP.equals(printerFunctionType) ? PrinterFunctionType.C : printerFunctionType;
        function = getFunctionAssociatedWitPaperFormat(documentType, function);

        Optional<PrintoutPriceList> optPrice = Optional.ofNullable(this.pricesMap.get(getPriceKey(documentType,ink, function)));

        // Returns -1 both for an absent key and for a seeded entry that has no price yet, so
        // callers cannot tell the two apart.
        return !optPrice.isEmpty() ? optPrice.get().getPrice() : -1;
    }

    /**
     * First, SCAN and FAX get their fixed function. DEFAULT then fills only unset entries.
     * Otherwise, with a function from getPrinterFunctions() or CP, BC and CP act as wildcards; any
     * other function writes nothing.
     */
    public void setPrice(DocumentType documentType, InkType inkType, PrinterFunctionType printerFunctionType, double price, double duplexDiscount) {
        PrinterFunctionType function = getFunctionAssociatedWitPaperFormat(documentType, printerFunctionType);
        if (DocumentType.DEFAULT.equals(documentType)) {
            setDefaultPrice(price, duplexDiscount);

        } else if (PrinterFunctionType.getPrinterFunctions().contains(function) || PrinterFunctionType.CP.equals(function)) {

            // Neither a BC ink nor a CP function is given, so only the one exact entry is
            // replaced.
            if (!InkType.BC.equals(inkType) && !PrinterFunctionType.CP.equals(function)) {
                this.pricesMap.put(getPriceKey(documentType, inkType, function), new PrintoutPriceList(documentType, inkType, function, price, duplexDiscount));

            } else if (InkType.BC.equals(inkType) && PrinterFunctionType.CP.equals(function)) {
                // Both wildcards are given, so every standard ink and every function of this
                // document type gets the price.
                setDocPriceForAllInksAndFunctions(documentType, price, duplexDiscount);

            } else {
                // Exactly one wildcard is given. For example, (doc, BC, C, 0.5, 0.1) writes 0.5
                // with discount 0.1 for every standard ink except ER under function C.
                if (InkType.BC.equals(inkType)) {
                    setPriceForBlackAndColorInk(documentType, function, price, duplexDiscount);
                }

                if (PrinterFunctionType.CP.equals(function)) {
                    setPriceForAllFunctions(documentType, inkType, price, duplexDiscount);
                }
            }
        }
    }

    /**
     * Walks the same combinations as initPrices but writes only where the current price is
     * negative, so prices already set survive. The check goes through getPrice, so it reads that
     * method's remapped key.
     */
    public void setDefaultPrice(double price, double duplexDiscount) {
        for (DocumentType docType : DocumentType.values()) {
            for (InkType ink : InkType.getStandardInkTypes()) {
                if (!docType.isPaperFormat() &&  !DocumentType.DEFAULT.equals(docType)) {
                    PrinterFunctionType function = getFunctionAssociatedWitPaperFormat(docType, PrinterFunctionType.CP);
                    if (getPrice(docType, ink, function) < 0) {
                        this.pricesMap.put(getPriceKey(docType, ink, function), new PrintoutPriceList(docType, ink, function, price, duplexDiscount));
                    }
                } else  {
                    for (PrinterFunctionType functionType : PrinterFunctionType.getPrinterFunctions()) {
                        if (getPrice(docType, ink, functionType) < 0) {
                            this.pricesMap.put(getPriceKey(docType, ink, functionType), new PrintoutPriceList(docType, ink, functionType, price, duplexDiscount));
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites every ink and function entry of one document type, whatever its current price, in
     * the same shape as initPrices.
     */
    private void setDocPriceForAllInksAndFunctions(DocumentType documentType, double price, double duplexDiscount) {
        for (InkType inkType : InkType.getStandardInkTypes()) {
            if (!documentType.isPaperFormat() && !DocumentType.DEFAULT.equals(documentType)) {
                    PrinterFunctionType function = getFunctionAssociatedWitPaperFormat(documentType, PrinterFunctionType.CP);
                    this.pricesMap.put(getPriceKey(documentType, inkType, function), new PrintoutPriceList(documentType, inkType, function, price, duplexDiscount));
            } else {
                for (PrinterFunctionType functionType : PrinterFunctionType.getPrinterFunctions()) {
                    this.pricesMap.put(getPriceKey(documentType, inkType, functionType), new PrintoutPriceList(documentType, inkType, functionType, price, duplexDiscount));
                }
            }
        }
    }

    /**
     * Re-deriving the function sends SCAN and FAX to S or F. ER is skipped, so its entry keeps its
     * old price.
     */
    private void setPriceForBlackAndColorInk(DocumentType documentType, PrinterFunctionType printerFunctionType, double price, double duplexDiscount) {
        PrinterFunctionType function = getFunctionAssociatedWitPaperFormat(documentType, printerFunctionType);

        for (InkType ink : InkType.getStandardInkTypes()) {
            if (InkType.ER.equals(ink)) {
                continue;
            }
            this.pricesMap.put(getPriceKey(documentType, ink, function), new PrintoutPriceList(documentType, ink, function, price, duplexDiscount));
        }
    }


    /**
     * For SCAN, FAX and other non-paper types it writes the single entry; for a paper format or
     * DEFAULT it writes one entry per function.
     */
    private void setPriceForAllFunctions(DocumentType documentType, InkType inkType, double price, double duplexDiscount) {
        if (!documentType.isPaperFormat() &&  !DocumentType.DEFAULT.equals(documentType) ) {
            PrinterFunctionType function = getFunctionAssociatedWitPaperFormat(documentType, PrinterFunctionType.CP);
            this.pricesMap.put(getPriceKey(documentType, inkType, function), new PrintoutPriceList(documentType, inkType, function, price, duplexDiscount));
        } else {
            for (PrinterFunctionType functionType : PrinterFunctionType.getPrinterFunctions()) {
                this.pricesMap.put(getPriceKey(documentType, inkType, functionType), new PrintoutPriceList(documentType, inkType, functionType, price, duplexDiscount));
            }
        }
    }

    /**
     * Collects copies of every priced entry relevant to a job type, leaving out unset ones.
     */
    public List<PrintoutPriceList> getPricesCorrespondingToJobType(JobType jobType) {
        List<PrintoutPriceList> priceList = new ArrayList<>();

        // Switching on a null jobType throws NullPointerException.
        switch (jobType) {
            case PRINT:
            case COPY:
                for (DocumentType documentType : DocumentType.values()) {
                    if (documentType.isPaperFormat()) {
                        // Only paper formats are collected. COPY reads function C and PRINT reads
                        // function P.
                        priceList.addAll(getPricesFromFormatAndFunction(documentType, JobType.COPY.equals(jobType) ? PrinterFunctionType.C : PrinterFunctionType.P));
                    }
                }
                break;
            case SCAN:
            case FAX:
                // CP is passed here, and getPricesFromFormatAndFunction turns it into C and then
                // into S or F.
                priceList.addAll(getPricesFromFormatAndFunction(JobType.SCAN.equals(jobType) ? DocumentType.SCAN : DocumentType.FAX, PrinterFunctionType.CP));
                break;
            // Any other job type returns an empty list.
            default:
                break;
        }

        return priceList;
    }

    /**
     * Scans every stored value and turns its stored strings back into enums to compare them. It
     * skips negative (unset) prices and returns copies. Their order follows HashMap iteration and
     * is not defined.
     */
    private List<PrintoutPriceList> getPricesFromFormatAndFunction(DocumentType documentType, PrinterFunctionType functionType) {
        PrinterFunctionType function = PrinterFunctionType.CP.equals(functionType) ? PrinterFunctionType.C : functionType;
        function = getFunctionAssociatedWitPaperFormat(documentType, function);

        List<PrintoutPriceList> priceList = new ArrayList<>();
        for (PrintoutPriceList price : this.pricesMap.values()) {
            if (DocumentType.formatValue(price.getFormat()).equals(documentType) && PrinterFunctionType.printerFunctionValue(price.getFunction()).equals(function)) {
                if (price.getPrice() >= 0) {
                    priceList.add(new PrintoutPriceList(price));
                }
            }
        }
        return priceList;
    }

    /**
     * SCAN and FAX always get S and F whatever defaultValue is, so callers can pass CP or C for
     * them and still reach the right key.
     */
    private PrinterFunctionType getFunctionAssociatedWitPaperFormat(DocumentType documentType ,PrinterFunctionType defaultValue) {
        switch (documentType) {
            case SCAN :
                return PrinterFunctionType.S;

            case FAX :
                return PrinterFunctionType.F;

            default:
                return defaultValue;

        }
    }

}
