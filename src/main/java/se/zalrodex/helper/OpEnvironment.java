/*
 * Reads the OS name, version and architecture from system properties once, at construction, and
 * lowercases them. It then sorts the OS into a client OS key and a platform family, with "BAD"
 * marking unsupported systems. The other getters read system properties or Runtime memory figures
 * fresh on each call. With readClientOP false the name and arch fields stay null until their
 * setters run, and getSystemClientOS and getSystemArch need them set.
 */
package se.zalrodex.helper;

public final class OpEnvironment {

    private final Tools tool = new Tools();

    private String systemClientOS;
    private String systemArch;
    private String fullOperatingSystemName;
    private String fullOperatingSystemVersion;
    private String platform;
    private long heapSize;
    private long heapMaxSize;
    private long heapFreeSize;

    public OpEnvironment(boolean readClientOP) {

        if (readClientOP) {
            fullOperatingSystemName = Tools.checkDataForNull(System.getProperty("os.name"), "", true).toLowerCase();
            fullOperatingSystemVersion = Tools.checkDataForNull(System.getProperty("os.version"), "", true).toLowerCase();
            systemArch = Tools.checkDataForNull(System.getProperty("os.arch"), "", true).toLowerCase();
            // Called for its side effect of filling systemClientOS and platform; the returned key
            // is not used here.
            this.getSystemClientOS();
        }
    }

    /**
     * The order of the checks decides the result. Exact names come first, then contains checks
     * from the most to the least specific. For example, "windows server 2019" misses the 2008,
     * 2012 and 2016 checks and lands on the generic server branch as "win10". "windows 11" falls
     * to the generic "windows" branch. The contains checks are case-sensitive, so a name set
     * through setFullOperatingSystemName only matches them in lowercase.
     */
    public String getSystemClientOS() {

        if (fullOperatingSystemName.equalsIgnoreCase("windows xp")) {
            systemClientOS = "xp";
            platform = "windows";
        } else if (fullOperatingSystemName.equalsIgnoreCase("windows vista")) {
            // actually the path is the same as windows 7
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.equalsIgnoreCase("windows 7")) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.equalsIgnoreCase("windows 8")) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.equalsIgnoreCase("windows 8.1")) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.equalsIgnoreCase("windows 10")) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.equalsIgnoreCase("windows server 2003") || fullOperatingSystemName.equalsIgnoreCase("windows 2003")) {
            systemClientOS = "xp";
            platform = "windows";
        } else if (fullOperatingSystemName.contains("windows server 2008")) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.contains("windows server 2012")) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.contains("windows server 2016")
                || (fullOperatingSystemName.contains("windows nt (unknown)") && fullOperatingSystemVersion.startsWith("10.0"))) {
            systemClientOS = "win7";
            platform = "windows";
        } else if (fullOperatingSystemName.contains("windows server")) { //any other win server
            systemClientOS = "win10";
            platform = "windows";
        } else if (fullOperatingSystemName.contains("windows")) { //and all non server clients
            systemClientOS = "win10";
            platform = "windows";
        } else if (fullOperatingSystemName.contains("linux")) {
            systemClientOS = "linux";
            platform = "linux";
        } else if (fullOperatingSystemName.contains("mac")) {
            systemClientOS = "mac";
            platform = "mac";
        } else if (fullOperatingSystemName.contains("solaris")) {
            systemClientOS = "solaris";
            platform = "BAD"; // no solaris support
        } else {
            systemClientOS = "BAD";
            platform = "BAD";
        }

        return systemClientOS;
    }

    public String getFullOperatingSystemName() {
        return fullOperatingSystemName;
    }

    public void setFullOperatingSystemName(String fullOperatingSystemName) {
        this.fullOperatingSystemName = fullOperatingSystemName;
    }

    /**
     * Returns "" when neither marker occurs: "amd64" gives "64", "x86" or "i386" gives "32", and
     * "arm" gives "".
     */
    public String getSystemArch() {
        String ret = "";
        // "64" is checked first so that e.g. "x86_64" is reported as 64 bit
        if (this.systemArch.contains("64")) {
            ret = "64";
        } else if (this.systemArch.contains("86")) {
            ret = "32";
        }
        return ret;
    }

    public void setSystemArch(String systemArch) {
        this.systemArch = systemArch;
    }

    public String getWorkingDir() {
        return Tools.checkDataForNull(System.getProperty("user.dir"), "", true);
    }

    public String getSystemOSVersion() {
        return Tools.checkDataForNull(System.getProperty("os.version"), "", true);
    }

    public String getJavaClasspath() {
        return Tools.checkDataForNull(System.getProperty("java.class.path"), "", true);
    }

    public String getJavaHome() {
        return Tools.checkDataForNull(System.getProperty("java.home"), "", true);
    }

    public String getUserName() {
        return Tools.checkDataForNull(System.getProperty("user.name"), "", true).toLowerCase();
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Each heap getter reads Runtime at call time; the field only keeps the value from the last
     * call.
     */
    public long getHeapSize() {//allocated
        heapSize = Runtime.getRuntime().totalMemory();
        return heapSize;
    }

    public long getHeapMaxSize() {//max memory
        heapMaxSize = Runtime.getRuntime().maxMemory();
        return heapMaxSize;
    }

    public long getHeapFreeSize() {//free memory
        heapFreeSize = Runtime.getRuntime().freeMemory();
        return heapFreeSize;
    }

    /**
     * A missing property gives defaultValue, and the result is trimmed, so a null default throws
     * NullPointerException. The value is also printed to standard output.
     */
    public String getJvmArgument(String arg, String defaultValue) {
        String value = System.getProperty(arg);
        System.out.println("arg " + arg + " = " + value);
        if (value == null) {
            value = defaultValue;
        }
        return value.trim();
    }

    /**
     * A missing property makes trim throw, which is caught, so the fallback is kept. A present
     * property gives true only for "true" in any case; any other text, such as "yes", gives false
     * rather than the fallback.
     */
    public boolean getJvmArgument(String arg, boolean fallback) {
        String value = System.getProperty(arg);
        try {
            fallback = Boolean.parseBoolean(value.trim());
        } catch (Throwable t) {
        }
        return fallback;
    }

}
