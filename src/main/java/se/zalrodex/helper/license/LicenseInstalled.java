/*
 * Reads license state for the server and for optional modules and records it in LicenseMode
 * objects. Each module check asks the platform for a license entry with fixed arguments, treats
 * any mode other than -1 as active, and returns false if a PlatformException occurs.
 * getServerLicense builds a fresh LicenseMode from a LicenseManager, and doFinalize then fills in
 * installed state, end date, device count and mode for one License. isGEPSGood reads the device
 * count that doFinalize sets and the server end date that getServerLicense sets, so both should
 * have run on the same LicenseMode before it is called.
 */
package se.zalrodex.helper.license;

import com.obvaren.license.LicDemoCause;
import com.obvaren.license.LicMode;
import com.obvaren.license.License;
import com.obvaren.license.LicenseException;
import com.obvaren.license.LicenseManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.CryptSHA1;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.operatingsystem.standard.Platform;

@SuppressWarnings("unused")
public class LicenseInstalled {
    private final Platform plat = new Platform();
    private final Tools tool = new Tools();
    private final CryptSHA1 s = new CryptSHA1();
    private static final String check = "2cc016d65f7425f11f463da4206245d6418dcc35";
    private final Log log = new Log(this.getClass().getName());
    private boolean DEBUG=false;

    /**
     * Sets the log's console output from the flag. setDEBUG later changes only the field, not the
     * log's console setting.
     */
    public LicenseInstalled(boolean DEBUG)
    {
        log.setLogToConcole(DEBUG);
        this.DEBUG=DEBUG;
    }



    /**
     * Always returns true without consulting the platform.
     */
    public boolean isCPActive()
    {
        return true;
    }

    /**
     * Active means the platform's entry reports a mode other than -1. A PlatformException leaves
     * the result false.
     */
    public boolean isiPDMActive()
    {
        boolean active = false;
        try {
            LicenseMode lic = this.plat.getPlatform().getLic(5, 8);
            if (lic.getLicenseMode()!=-1) {
                active = true;
            }

        } catch (PlatformException e) {
        }

        return active;
    }

    public boolean isWebShopActive()
    {
        boolean active = false;
        try {
            LicenseMode lic = this.plat.getPlatform().getLic(5, 7);
            if (lic.getLicenseMode() != -1) {
                active = true;
            }
        } catch (PlatformException e) {
        }

        return active;
    }

    public boolean isPelecardActive()
    {
        boolean active = false;
        try {
            LicenseMode lic = this.plat.getPlatform().getLic(5, 9);

            // Writes the mode to standard error on every call, in addition to returning the
            // result.
            System.err.println("PELECARD mode is " + lic.getLicenseMode());
            if (lic.getLicenseMode() != -1) {
                active = true;
            }
        } catch (PlatformException e) {
        }

        return active;
    }

    /**
     * numberOfDevicesInstalled goes to checkServerLicense, which sets the mode and limited cause
     * read below.
     */
    public LicenseMode getServerLicense(int numberOfDevicesInstalled, String cert) {
        LicenseMode licmode = new LicenseMode();

        LicenseManager mgr = new LicenseManager();
            mgr.checkServerLicense(numberOfDevicesInstalled);
            LicMode mode = mgr.getMode();
            LicDemoCause c = mgr.getLimited_cause();

        // The limited cause is tested first, so a bad install, bad key or too many devices yields
        // -1 whatever the mode. The codes that follow are: 0 for trial without a registration key,
        // 3 for trial with one, 1 for active with a key (with or without maintenance), -1 for
        // limited and 2 for rental. If no branch matches, for example ACTIVE_WITH_MAINT with no
        // key installed, the server mode is left as LicenseMode initialised it.
        if (c == LicDemoCause.INVALID_INSTALL ||
                c == LicDemoCause.INVALID_REGISTRATION_KEY ||
                c == LicDemoCause.TOO_MUCH_DEVICES ||
                c == LicDemoCause.TOO_MUCH_COCAD_DEVICES) {
            licmode.setServerLicenseMode(-1);
            this.log.setLogStandardErrorData("BAD GESPAGE LICENSE: " + c);
        } else if ((mode == LicMode.TRIAL) && (mgr.getLicense().isLic_regInstalled()==false)) {
            this.log.setLogDebugData("RUNNING IN 60 days trial mode");
            licmode.setServerLicenseMode(0);
        } else if ((mode == LicMode.TRIAL) && (mgr.getLicense().isLic_regInstalled()==true)) {
            this.log.setLogDebugData("RUNNING IN DEMO MODE");
            licmode.setServerLicenseMode(3);
        } else if ((mode == LicMode.ACTIVE_WITH_MAINT) && (mgr.getLicense().isLic_regInstalled()==true)) {
            this.log.setLogDebugData("RUNNING WITH MAINT");
            licmode.setServerLicenseMode(1);
        } else if ((mode == LicMode.ACTIVE_NO_MAINT) && (mgr.getLicense().isLic_regInstalled()==true)) {
            this.log.setLogStandardErrorData("RUNNING WITHOUT MAINT");
            licmode.setServerLicenseMode(1);
        } else if (mode == LicMode.LIMITED) {
            licmode.setServerLicenseMode(-1);
            this.log.setLogStandardErrorData("SERVER LICENSE IS LIMITED");
        } else if (mode == LicMode.ACTIVE_RENTAL) {
            this.log.setLogStandardData("RUNNING IN RENTAL MODE");
            licmode.setServerLicenseMode(2);
        }

        // End date, signature, version and device count are copied whatever branch ran above.
        this.log.setLogDebugData("SERVER END DATE: " + mgr.getEnd_date());
        licmode.setServerEndDate(mgr.getEnd_date());
        licmode.setSignature(mgr.getLicense().getServerID());
        licmode.setInstalledVersion(mgr.getLicense().getLic_installVersion());
        licmode.setNumberOfPrintersAllowed(mgr.getNb_devices());
        return licmode;
    }

    /**
     * First reads the registration entry. Only for licenseType 0 does it fall back to reading the
     * install entry. The trace text is built up in one string and logged once at debug level at
     * the end.
     */
    public void doFinalize(LicenseMode licmode, License license, int licenseType) {
       String licLogging="Tracing License "+licenseType;
        boolean licenseok = true;
        licLogging+="\nInit lick is="+licenseok;
        try {
            license.readLicenseReg();
            licLogging+="\nReading lic entry";
        } catch (LicenseException ex) {
            licenseok = false;
            licLogging+="\nCant read license keys for: " + licenseType+"\nERROR Code is: " + ex.getErrorCode();
        }
        if ((!licenseok) && (licenseType == 0)) {
            try {
                license.readLicenseInstall();
                licenseok = true;
            } catch (LicenseException ex) {
                licenseok = false;
                this.log.setLogStandardErrorData("Cant read installed license for: " + licenseType+"\nERROR Code is: " + ex.getErrorCode());
            } catch (NullPointerException ex) {
                this.log.setLogStandardErrorData("Cant read installed license for: " + licenseType);
                licenseok = false;
            }
        }
        // licenseInstalled is always set. End date, device count and mode 1 are written only on
        // success, so after a failed read, values set earlier in licmode remain.
        licmode.setLicenseInstalled(licenseok);
        if(licenseok) {
            licmode.setEndDate(license.computeEndDate());
            licmode.setNumberOfDevicesAllowed(license.computeDevices());
            licmode.setLicenseMode(1);
        }else{
            licLogging+="\n######### BAD LICENSE #########";
        }
        licLogging+="\nGespage version: "+licmode.getInstalledVersion();
        licLogging+="\nGespage SIG: "+licmode.getSignature();
        licLogging+="\nGespage License installed: "+licmode.isLicenseInstalled();
        licLogging+="\nIs lic ok="+licenseok;
        // The trace calls computeEndDate and computeDevices again, and any exception is swallowed
        // so that the debug logging cannot abort doFinalize.
        try {
            licLogging+="\nGEPS license type: " + licenseType;
            licLogging+="\nGEPS End date: " + license.computeEndDate();
            licLogging+="\nGEPS dev to use: " + license.computeDevices();
        }catch(Exception e){

        }
        this.log.setLogDebugData(licLogging);
    }

    /**
     * Returns false for LIMITED mode. Rental and trial modes are judged by doCompareDate on the
     * license date alone, without the server date. The remaining modes need the license and server
     * end dates to share year and month before the license date is compared with a fixed
     * application date.
     */
    public boolean isGEPSGood(License license, LicenseMode licmode) {
        String licLogging = "\nTRACE GEPSGOOD";
        boolean good = false;

        LicMode mode = license.computeMode(licmode.getNumberOfDevicesAllowed());
        licLogging+="\nMode="+mode;
        if (mode == LicMode.LIMITED) {
            this.log.setLogStandardErrorData("GEPS LICENSE IS DETECTED AS LIMITED, RETURN BAD LIC");
        } else {
            licLogging+="\nMode is not limited";
            Calendar appDate = Calendar.getInstance();
            // Fixed application date. Only its yyyyMMdd string, aDate, is used, as the second
            // argument to doCompareDate in the non-rental branch.
            appDate.set(2024, 11, 31);
            Calendar licDate = Calendar.getInstance();
            licDate.setTime(license.computeEndDate());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String lDate = sdf.format(licDate.getTime());
            String aDate = sdf.format(appDate.getTime());
            // licmode must already hold a server end date, because this format call sits outside
            // any try block.
            String serDate = sdf.format(licmode.getServerEndDate());
            licLogging+="\nDate "+lDate;
            if ((mode == LicMode.ACTIVE_RENTAL) || (mode == LicMode.TRIAL)) {
                licLogging+="\nGEPS LICENSE IS RENTAL/TRIAL, TEST FOR TODAYS DATE";
                good = this.tool.doCompareDate(lDate, "");
                licLogging+="\nLic is good in active/rental mode="+good;
            }else {
                licLogging+="\nLic check date";
                try {
                    // yyyyMMdd always gives eight digits, so characters 0–4 are the year, 4–6 the
                    // month and 6–8 the day.
                    int lYear = Integer.valueOf(lDate.substring(0, 4)).intValue();
                    int lMonth = Integer.valueOf(lDate.substring(4, 6)).intValue();
                    int lDay = Integer.valueOf(lDate.substring(6, 8)).intValue();
                    int serYear = Integer.valueOf(serDate.substring(0, 4)).intValue();
                    int serMonth = Integer.valueOf(serDate.substring(4, 6)).intValue();
                    int serDay = Integer.valueOf(serDate.substring(6, 8)).intValue();
                    licLogging+="\nLic date: "+lYear+"."+lMonth;
                    // Only year and month are compared, so end dates that differ by day within the
                    // same month still pass to doCompareDate.
                    if ((lYear == serYear) && (lMonth == serMonth)) {
                        good = this.tool.doCompareDate(lDate, aDate);
                        licLogging+="\nLic compared date("+lDate+", "+aDate+") is good="+good;
                    } else {
                        this.log.setLogStandardErrorData("GESPAGE LICENSE END DATE DO NOT MATCH GEPS END DATE");
                    }
                } catch (Exception e) {
                    // Any parse or substring failure is logged and leaves good false.
                    this.log.setLogStandardErrorData("PROBLEM GETTING CORRECT END DATE FROM LICENSE");
                }
            }
        }
        this.log.setLogDebugData(licLogging);
        return good;
    }

    public void setDEBUG(boolean DEBUG) {
        this.DEBUG = DEBUG;
    }
}
