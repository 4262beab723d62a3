/*
 * Holds one driver package record as a mutable bean. Setters store values exactly as given, and
 * each String getter passes its field through the shared Tools instance with an empty-string
 * default, so cleanup happens on every read while the stored state stays raw. The two boolean
 * flags are plain fields that start false when never set. No setter touches another field, so
 * values can be filled in any order.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class manufactureDrvPackageList {
	private String drvPackageOID;
	private String drvPackageName;
	private String drvPackageType;
	private boolean drvPackageInternalDriver;
	private String drvPackageFileName;
	private String drvPackageLocation;
	private String drvPackageComments;
	private String drvPackageOperatingSystem;
	private String drvPackageArch;
	private boolean drvPackageQuiteMode;
	private String drvPackageManufactureOID;
	private String setupFile;
	private String configOID;
	/**
	 * One Tools instance per record, created with the object and never replaced here; every String
	 * getter below reads through it.
	 */
	private Tools tool = new Tools();

	public String getDrvPackageOID() {
		// Cleanup runs on read, not on write: the raw value stored by setDrvPackageOID is kept,
		// and this call repeats on each get.
		return tool.checkDataForNull(drvPackageOID, "", true);
	}

	public void setDrvPackageOID(String drvPackageOID) {
		this.drvPackageOID = drvPackageOID;
	}

	public String getDrvPackageName() {
		return tool.checkDataForNull(drvPackageName, "", true);
	}

	public void setDrvPackageName(String drvPackageName) {
		this.drvPackageName = drvPackageName;
	}

	public String getDrvPackageType() {
		return tool.checkDataForNull(drvPackageType, "", true);
	}

	public void setDrvPackageType(String drvPackageType) {
		this.drvPackageType = drvPackageType;
	}

	public boolean isDrvPackageInternalDriver() {
		// Returns false until the setter runs, since a boolean field defaults to false; the
		// quiet-mode flag behaves the same.
		return drvPackageInternalDriver;
	}

	public void setDrvPackageInternalDriver(boolean drvPackageInternalDriver) {
		this.drvPackageInternalDriver = drvPackageInternalDriver;
	}

	public String getDrvPackageFileName() {
		return tool.checkDataForNull(drvPackageFileName, "", true);
	}

	public void setDrvPackageFileName(String drvPackageFileName) {
		this.drvPackageFileName = drvPackageFileName;
	}

	public String getDrvPackageLocation() {
		return tool.checkDataForNull(drvPackageLocation, "", true);
	}

	public void setDrvPackageLocation(String drvPackageLocation) {
		this.drvPackageLocation = drvPackageLocation;
	}

	public String getDrvPackageComments() {
		return tool.checkDataForNull(drvPackageComments, "", true);
	}

	public void setDrvPackageComments(String drvPackageComments) {
		this.drvPackageComments = drvPackageComments;
	}

	public String getDrvPackageOperatingSystem() {
		return tool.checkDataForNull(drvPackageOperatingSystem, "", true);
	}

	public void setDrvPackageOperatingSystem(String drvPackageOperatingSystem) {
		this.drvPackageOperatingSystem = drvPackageOperatingSystem;
	}

	public String getDrvPackageArch() {
		return tool.checkDataForNull(drvPackageArch, "", true);
	}

	public void setDrvPackageArch(String drvPackageArch) {
		this.drvPackageArch = drvPackageArch;
	}

	public boolean isDrvPackageQuiteMode() {
		return drvPackageQuiteMode;
	}

	public void setDrvPackageQuiteMode(boolean drvPackageQuiteMode) {
		this.drvPackageQuiteMode = drvPackageQuiteMode;
	}

	public String getDrvPackageManufactureOID() {
		return tool.checkDataForNull(drvPackageManufactureOID, "", true);
	}

	public void setDrvPackageManufactureOID(String drvPackageManufactureOID) {
		this.drvPackageManufactureOID = drvPackageManufactureOID;
	}

	/**
	 * setupFile and configOID carry no drvPackage prefix but follow the same read-time cleanup as
	 * the fields above.
	 */
	public String getSetupFile() {
		return tool.checkDataForNull(setupFile, "", true);
	}

	public void setSetupFile(String setupFile) {
		this.setupFile = setupFile;
	}

	public String getConfigOID() {
		return tool.checkDataForNull(configOID, "", true);
	}

	public void setConfigOID(String configOID) {
		this.configOID = configOID;
	}
}
