package se.zalrodex.config.beans;

import com.obvaren.license.util.ServerLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;
import javax.ejb.Lock;
import javax.ejb.LockType;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/** EJB Singleton to get main version project. */
@Singleton
@Startup
@Lock(LockType.READ)
@Named("versionBean")
public class VersionBean {
	/** Version file properties. */
	private final String FILE = "application.properties";
	/**
	 * These stay null when their key is absent from the file; only app.mode has a default.
	 */
	private String majorVersion;
	private String minorVersion;
	private String patchVersion;
	private String dateVersion;
	private String tagVersion;
	private String extensionVersion;
	private String applicationMode;
	/** Generated properties. */
	private String version = "";
	private String variant = "";
	private String fullVersion = "";
	private String copyright = "";

	/**
	 * Runs once at startup. The READ lock lets getters run concurrently, since fields are only
	 * written here.
	 */
	@PostConstruct
	public void init() {
		// Prop to retrieve the version properties.
		Properties properties = new Properties();
		// A missing resource gives a null stream, and Properties.load then throws
		// NullPointerException. This catch does not handle that, so it propagates out of init.
		// The stream is closed when the try block ends.
		try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(FILE)) {
			// Load the property file.
			properties.load(inputStream);
			// Read propert from file.
			majorVersion = properties.getProperty("version.major");
			minorVersion = properties.getProperty("version.minor");
			patchVersion = properties.getProperty("version.patch");
			dateVersion = properties.getProperty("version.date");
			tagVersion = properties.getProperty("version.tag");
			extensionVersion = properties.getProperty("version.extension");
			String yearCopyright = properties.getProperty("copyright.year");
			copyright = String.format("©  2000-%s • Gespage", yearCopyright);
			// Defaults to "test" when the key is absent. After a load failure the mode stays null,
			// which counts as not "test".
			applicationMode = properties.getProperty("app.mode", "test");
		} catch (IOException ex) {
			ServerLogger.getInstance().getLogger().log(Level.SEVERE, "File {0} not loaded", FILE);
		}
		// Runs even after a load failure; the null fields then take the else branch below.
		buildFullVersionInfos();
		// Post construct executed and properties loaded.
		ServerLogger.getInstance().getLogger().log(Level.INFO, "Properties loaded from {0} = {1}", new Object[]{FILE, properties});
	}

	/**
	 * Empty string when the properties file could not be read.
	 */
	public String getCopyright() {
		return copyright;
	}

	/**
	 * Getter for the main version.
	 *
	 * @return the main version composed with dot-separated Major.Minor.Patch
	 * version.
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Return the variant of the current version
	 *
	 * @return the hyphen-separated date and extension version
	 */
	public String getVariant() {
		return variant;
	}

	/**
	 * Return full version infos
	 *
	 * @return the version with its tag, followed by the variant in test mode
	 */
	public String getFullVersion() {
		return fullVersion;
	}
	
	/**
	 * Generate string version
	 */
	private void buildFullVersionInfos() {
		// Check if fileds are loaded.
		if (majorVersion != null && minorVersion != null && patchVersion != null) {
			// Join the majorVersion minorVersion and patchVersion, excluding empty string.
			// Join delimit chart (.)
			version = Stream.of(majorVersion, minorVersion, patchVersion)
					.filter(s -> (s != null && !s.isEmpty()))
					.collect(Collectors.joining("."));
			// A date "D" with extension "E" gives "D-E". A null or empty part is dropped together
			// with its hyphen.
			variant = Stream.of(dateVersion, extensionVersion)
					.filter(s -> (s != null && !s.isEmpty()))
					.collect(Collectors.joining("-"));
			// The if guards against nulls, so the join above only drops empty parts: "1", "", "3"
			// gives "1.3". A version "1.2.3" with tag "rc1" gives "1.2.3-rc1"; a blank tag leaves
			// "1.2.3".
			var vers = StringUtils.isNotBlank(tagVersion) ? version + "-" + tagVersion : version;
			// The variant is appended after a space only when the mode is exactly "test", e.g.
			// "1.2.3-rc1 D-E". Any other mode, or an empty variant, leaves just the tagged
			// version.
			fullVersion = Stream.of(vers, (!"test".equals(applicationMode) ? null : variant))
					.filter(s -> (s != null && !s.isEmpty()))
					.collect(Collectors.joining(" "));
		} else {
			// fullVersion keeps its initial "" here; one missing major, minor or patch value is
			// enough to land in this branch.
			ServerLogger.getInstance().getLogger().log(Level.SEVERE, "Version property not found");
			version = "";
			variant = "";
		}
	}

}
