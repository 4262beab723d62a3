package se.zalrodex.documents.convert;

import java.io.IOException;

import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.StreamThread;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.documents.DocumentProperties;
import se.zalrodex.helper.error.GespageMobileFileException;
import se.zalrodex.helper.error.GespageMobileServiceException;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.memory.staticvalue.documents.DocManagementTyps;
import se.zalrodex.operatingsystem.standard.Platform;

/**
 *
 * This class converts an image or a pdf with no ocr layer to a searchable pdf
 *
 */
public class Tesserac implements OcrInterface {

    private final Log log = new Log(this.getClass().getName());
    private FilesHelper file = new FilesHelper();
    private Tools tool = new Tools();
    private boolean DEBUG = false;
    private String tesseracInstallPath = "";
    private String tesserectLanguage = "eng"; //default eng
    private String tesserectEXEFile = "tesseract";
    private int outPutType = 0; //default pdf
    private String ocrOutPutFileName = "";
    private String ocrOutPutFileExtension = "";
    /**
     * Both message buffers collect the output of every command this instance runs and are never
     * cleared, so they also hold the text of the version check.
     */
    private String outputMessage = "";
    private String outputErrorMessage = "";
    /**
     * Set by the version check in init and used to pick the argument layout in the saveAs methods.
     * It stays 3 if that check never succeeds.
     */
    private int tessVersion = 3; //default
    private boolean initOK = true;

    /**
     * Expects startParam as [install dir, language, output type]. Returns false when no install
     * dir can be found, when the third parameter is unusable, or when running tesseract --version
     * fails or reports a version not accepted by doCheckVersionInstalled.
     */
    @Override
    public boolean init(boolean DEBUG, Object... startParam) {
        this.DEBUG = DEBUG;
        log.setLogToConcole(this.DEBUG);
        if (this.DEBUG) {
            String initParams = "Tesserac init param\n";
            for (Object param : startParam) {
                initParams += param + "\n";
            }
            log.setLogDebugData(initParams);
        }

        Platform plat = new Platform();
        boolean isWindowsPlatform = true;
        try {
            tesseracInstallPath = plat.getPlatform().getGespageCoreLocation() + "geps/tes-ocr";
            // If the platform lookup throws, this stays true, so the install check looks for
            // tesseract.exe.
            isWindowsPlatform = "windows".equals(plat.getPlatform().getPlatform());
        } catch (PlatformException ex) {
            log.setLogStandardErrorData("Tesseract: Unable to get ocr directory from Gespage standard settings");
        }

        if (startParam != null && startParam.length > 0) {
            if (!startParam[0].toString().isEmpty()) { //overwrite standard dir if case
                this.tesseracInstallPath = (String) startParam[0]; //path to tesserec
            }
            try {
                // A missing or non-String second parameter is ignored here, and the language keeps
                // its eng default.
                this.tesserectLanguage = (String) startParam[1]; //lang to use
            } catch (Exception e) {
            }
            if (tesserectLanguage.isEmpty()) {
                log.setLogStandardErrorData("Tesseract: Unable to read param lang set eng as standard");
                tesserectLanguage = "eng";
            } else {
                // Spaces are removed, so a list like "eng + swe" reaches tesseract as the single
                // argument "eng+swe".
                tesserectLanguage = tesserectLanguage.replaceAll(" ", "");
            }

            try {
                // Needs an Integer in the third slot. A missing value or any other type makes init
                // fail.
                this.outPutType = (int) startParam[2];
            } catch (Exception e) {
                log.setLogStandardErrorData("Tesseract: Unable to read param outPutType, init faild");
                initOK = false;
            }
        } else {
            log.setLogStandardErrorData("Unable to init Tesseract module, missing param");
        }

        if (tesseracInstallPath.isEmpty()) {
            initOK = false;
        } else { //dir and lang seem to be ok, check if ok to run
            if (initOK) {
                // The exe name is later appended straight to this path, so the path has to end
                // with a separator.
                tesseracInstallPath = file.testPath(tesseracInstallPath);
                // This must be the first command run, because doCheckVersionInstalled parses
                // outputMessage, which only holds version text at this point.
                initOK = doTestTesseractInstall(isWindowsPlatform);
            }
        }
        return initOK;
    }

    @Override
    public boolean isMakePdfSearchable() {
        return true;
    }

    @Override
    public String doExtractTextFromImage(String ImageFile) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void close() {

    }

    /**
     * Returns true only if tesseract ran and its output file exists, and for type 1 only if the
     * PDF/A copy exists too. getSavedOcrFileName then gives that file, or orgFile on any failure.
     */
    @Override
    public boolean doOcrAndProduceOutPutFile(String orgFile, String outputFile, boolean replaceOrgFile) {
        log.setLogDebugData("\nNew OCR on file " + orgFile + "\noutput " + outputFile + "\nreplace org file " + replaceOrgFile + "\nconvert type " + outPutType + "\nlanguage to use " + tesserectLanguage);
        boolean convertOk = false;
        if (this.initOK) {
            OcrConvertHelper cTif = new OcrConvertHelper(DEBUG);
            DocumentProperties dp = new DocumentProperties(DEBUG);

            String imageFile = "";
            if (file.isFile(orgFile)) {
                dp.setFilePropertiesOCR(orgFile);
                try {
                    String newTifFile = dp.getFullPath() + dp.getFileNameWithoutExt() + ".tiff";
                    imageFile = cTif.convertFileToTiff(orgFile, newTifFile, dp.getMimiType());
                } catch (GespageMobileServiceException | GespageMobileFileException ex) {
                    log.setLogData("Error converting file " + orgFile, ex);
                }
                String tmpFileName = tool.getRandomAlphaNumber();
                String[] cmd = null;
                // A searchable PDF, a PDF that is then turned into PDF/A, or hOCR. Any other value
                // falls to default and gives plain text, even though default is written first.
                switch (this.outPutType) {
                    default:
                        replaceOrgFile = false; //never replace org file when using ocr 2 txt
                        this.ocrOutPutFileExtension = ".txt";
                        //tesseract TIFF/JPG to txt
                        cmd = this.saveAsTxt(imageFile, outputFile, dp);
                        ocrOutPutFileName = outputFile + dp.getFileNameWithoutExt();
                        break;

                    case DocManagementTyps.OCR_OUTPUT_TYPE_SEARCHABLE_PDF:
                    case DocManagementTyps.OCR_OUTPUT_TYPE_SEARCHABLE_PDFA:
                        this.ocrOutPutFileExtension = ".pdf";
                        //tesseract TIFF/JPG to pdf
                        cmd = this.saveAsPDF(imageFile, outputFile, tmpFileName);
                        // outputFile is used as a directory prefix. With "/tmp/out/" and tmp name
                        // "a1b2", tesseract writes "/tmp/out/a1b2.pdf".
                        ocrOutPutFileName = outputFile + tmpFileName;
                        break;

                    case DocManagementTyps.OCR_OUTPUT_TYPE_HOCR:
                        replaceOrgFile = false; //never replace org file when using ocr 2 hocr
                        this.ocrOutPutFileExtension = ".hocr";
                        //tesseract TIFF/JPG to hocr/html
                        cmd = this.saveAsHocr(imageFile, outputFile, dp);
                        this.ocrOutPutFileName = outputFile + dp.getFileNameWithoutExt();
                        break;
                }
                // Tesseract adds its own extension to the base name it is given, so this rebuilds
                // the name of the file it writes.
                this.ocrOutPutFileName += this.ocrOutPutFileExtension; //ad ext to filename
                // doRunCmd does not look at the exit code, so success is confirmed by checking
                // that the output file exists.
                convertOk = doRunCmd(cmd);

                if (!outputErrorMessage.isEmpty()) {
                    log.setLogDebugData("There is an error message from Tesserac: " + orgFile + "\n" + outputErrorMessage);
                }

                if (convertOk && file.isFile(ocrOutPutFileName)) {
                    log.setLogDebugData("OCR done on file: " + orgFile + "\n" + outputMessage);
                    /**
                     * *************************************************
                     * Check if pdf/a
                     * *************************************************
                     */
                    if (outPutType == DocManagementTyps.OCR_OUTPUT_TYPE_SEARCHABLE_PDFA) {
                        log.setLogDebugData("Start converting to pdf/a file org file " + orgFile + ", tmp file " + ocrOutPutFileName);
                        PdfDoc pi = new PdfDoc();
                        // The tesseract PDF is written again under a new random name and then
                        // deleted, so the PDF/A file replaces it as the result.
                        pi.init(true);
                        tmpFileName = tool.getRandomAlphaNumber();
                        pi.saveAsPDF(ocrOutPutFileName, outputFile + tmpFileName + this.ocrOutPutFileExtension, 1);
                        file.doDeleteFile(ocrOutPutFileName);
                        ocrOutPutFileName = outputFile + tmpFileName + this.ocrOutPutFileExtension; //ad ext to filename
                        if (file.isFile(ocrOutPutFileName)) {
                            log.setLogDebugData("new pdf/a file created " + ocrOutPutFileName + ", org file " + orgFile);
                        } else {
                            log.setLogStandardErrorData("pdf/a file not created as" + ocrOutPutFileName + ", org file " + orgFile);
                            convertOk = false;
                        }
                    }

                    /**
                     * *************************************************
                     * delete intermediate file (img file)
                     * *************************************************
                     */
                    if (cTif.isConvertedFilePDF()) {
                        file.doDeleteFile(imageFile);
                    }

                    /**
                     * *************************************************
                     * replace org file if same type as org file
                     * *************************************************
                     */
                    if (replaceOrgFile && cTif.isConvertedFilePDF()) {
                        file.doCopyFile(ocrOutPutFileName, orgFile, DEBUG); //copy tmp file to org file location
                        file.doDeleteFile(ocrOutPutFileName); //remove tmp file
                        ocrOutPutFileName = orgFile;
                    }

                    log.setLogDebugData("OCR done with name " + ocrOutPutFileName + ", org file was " + orgFile);
                } else {
                    log.setLogStandardErrorData("OCR has faild on file " + orgFile + ", no ocr file has been generated (" + ocrOutPutFileName + ")");
                    convertOk = false;
                    ocrOutPutFileName = orgFile; //no ocr file, use org file to avoid errors
                }
            } else {
                log.setLogStandardErrorData("Cant do OCR on file " + orgFile + ", file is not present in the system");
                convertOk = false;
                ocrOutPutFileName = orgFile;
            }
            // Whatever path the TIFF conversion returned is removed here on every path through
            // this branch, including after a failed OCR.
            if (file.isFile(imageFile)) {
                file.doDeleteFile(imageFile);
            }
        } else {
            log.setLogStandardErrorData("Cant do OCR on file " + orgFile + ", init is not ok, skip ocr");
            ocrOutPutFileName = orgFile;
        }
        return convertOk;
    }

    @Override
    public String getSavedOcrFileName() {
        return this.ocrOutPutFileName;
    }

    //All private method
    /**
     *
     * This method checks if path to tesserect EXE is ok and what version is
     * installed.
     *
     * @param isWindowsPlatform true if the exe file has the .exe extension
     * @return true on all these are ok
     */
    private boolean doTestTesseractInstall(boolean isWindowsPlatform) {
        boolean testRunOk = false;

        //check if tesserect is installed and setup with correct path and exe file
        String tesserectFileFullName = isWindowsPlatform ? tesserectEXEFile + ".exe" : tesserectEXEFile;

        // Checks in order: folder, exe file, a --version run, and then the reported version.
        if (file.isFolder(tesseracInstallPath)) {
            if (file.isFileExisting(tesseracInstallPath + tesserectFileFullName)) { //check if exe file
                if (doRunCmd(versionCmdCommand())) { //run version cmd, check if ok then check version installed
                    testRunOk = doCheckVersionInstalled();
                }
            } else {
                log.setLogStandardErrorData("No exe file found " + tesserectFileFullName);
            }
        } else {
            log.setLogStandardErrorData("Bad install dir " + tesseracInstallPath);
        }
        return testRunOk;
    }

    /**
     * Check version OK to use
     *
     * @return true is version installed is abl. to cope with
     */
    private boolean doCheckVersionInstalled() {
        boolean versionOk = false;
        // The version is taken from the second space-separated token of the tesseract --version
        // output. At least three tokens are needed.
        String[] splitt = outputMessage.split("\\ ");
        if (splitt != null && splitt.length > 2) {
            // 3.x is accepted only when it starts with 3.05. For 4 and 5 any minor version passes.
            // A leading "v", as some builds print, is dropped first.
            String version = splitt[1].replaceFirst("^v", "");
            if (!version.startsWith("3.05") && !version.startsWith("4.") && !version.startsWith("5.")) {
                log.setLogStandardData("Tesseract version not supported: " + splitt[1]);
            } else {
                if (version.startsWith("3.05")) {
                    tessVersion = 3;
                } else if (version.startsWith("4.")) {
                    tessVersion = 4;
                } else if (version.startsWith("5.")) {
                    tessVersion = 5;
                }
                versionOk = true;
                log.setLogStandardData("Tesseract version loaded: " + splitt[1]);
            }
        }
        return versionOk;

    }

    /**
     * Records the command used to check the version installed
     *
     * @return command to run
     */
    private String[] versionCmdCommand() {
        String[] cmd = {tesseracInstallPath + tesserectEXEFile, "--version"};
        return cmd;
    }

    /**
     * Runs a cmd, cmd can be run from the windows or linux command line
     *
     * @param cmd is the command to run
     * @return true if all is ok
     */
    private boolean doRunCmd(String[] cmd) {
        boolean runCmdOk = true;
        try {
            // Both streams are read on their own threads while the process runs, so it never
            // blocks on a full pipe. stdout is appended to outputMessage and stderr to
            // outputErrorMessage.
            Process process = Runtime.getRuntime().exec(cmd);
            StreamThread stdInput = new StreamThread(process.getInputStream());
            StreamThread stdError = new StreamThread(process.getErrorStream());
            stdInput.start();
            stdError.start();
            process.waitFor();
            for (String line : stdInput.getLines()) {
                outputMessage += line + "\n";
            }
            for (String line : stdError.getLines()) {
                outputErrorMessage += line + "\n";
            }

        } catch (InterruptedException | NullPointerException | IOException ex) {
            // cmd[1] is the image file for OCR commands, and "--version" for the install check.
            log.setLogData("Run Tesseract faild on file " + cmd[1], ex);
            runCmdOk = false;
        }
        return runCmdOk;
    }

    /*
        tesserect version 3, 4 or 5
    
     */
    private String[] saveAsPDF(String imageFile, String outputFile, String tmpFileName) {
        String[] cmd = null;

        // Version 3 takes -l before the output base. Versions 4 and 5 take the output base second
        // and add "--oem 1" for the LSTM engine. Any other version leaves cmd null.
        switch (this.tessVersion) {
            case 3:
                cmd = new String[]{tesseracInstallPath + tesserectEXEFile, imageFile, "-l", tesserectLanguage, outputFile + tmpFileName, "pdf"};
                break;
            case 4:
            case 5:
                cmd = new String[]{tesseracInstallPath + tesserectEXEFile, imageFile, outputFile + tmpFileName, "--oem", "1", "-l", tesserectLanguage, "pdf"};
                break;
        }

        return cmd;
    }

    /*
        tesserect version 3, 4 or 5
    
     */
    private String[] saveAsHocr(String imageFile, String outputFile, DocumentProperties dp) {
        String[] cmd = null;
        switch (this.tessVersion) {
            case 3:
                cmd = new String[]{tesseracInstallPath + tesserectEXEFile, imageFile, "-l", tesserectLanguage, outputFile + dp.getFileNameWithoutExt(), "hocr"};
                break;
            case 4:
            case 5:
                cmd = new String[]{tesseracInstallPath + tesserectEXEFile, imageFile, outputFile + dp.getFileNameWithoutExt(), "--oem", "1", "-l", tesserectLanguage, "hocr"};
                break;
        }
        return cmd;
    }

    /*
        tesserect version 3, 4 or 5
    
     */
    private String[] saveAsTxt(String imageFile, String outputFile, DocumentProperties dp) {
        String[] cmd = null;
        switch (this.tessVersion) {
            case 3:
                // With no config argument, tesseract writes plain text to the base name plus
                // ".txt".
                cmd = new String[]{tesseracInstallPath + tesserectEXEFile, imageFile, "-l", tesserectLanguage, outputFile + dp.getFileNameWithoutExt()};
                break;
            case 4:
            case 5:
                cmd = new String[]{tesseracInstallPath + tesserectEXEFile, imageFile, outputFile + dp.getFileNameWithoutExt(),"--oem", "1", "-l", tesserectLanguage};
                break;
        }

        return cmd;
    }

}
