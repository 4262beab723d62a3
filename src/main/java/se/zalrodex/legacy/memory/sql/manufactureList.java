package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class manufactureList {

	private String manufactureOID;
	private String manufactureName;
	private String manufactureDriverLocation;
	private String manufactureConfigLocation;
	private String manufactureComments;
	/**
	 * Created with the object and never replaced, so every getter shares this one instance.
	 */
	private Tools tool = new Tools(); 
	
	public String getManufactureOID() {
		return tool.checkDataForNull(manufactureOID, "", true);
	}

	public void setManufactureOID(String ManufactureOID) {
		this.manufactureOID = ManufactureOID;
	}

	public String getManufactureName() {
		return tool.checkDataForNull(manufactureName, "", true);
	}

	public void setManufactureName(String ManufactureName) {
		this.manufactureName = ManufactureName;
	}

	public String getManufactureDriverLocation() {
		return tool.checkDataForNull(manufactureDriverLocation, "", true);
	}

	public void setManufactureDriverLocation(String ManufactureDriverLocation) {
		this.manufactureDriverLocation = ManufactureDriverLocation;
	}

	public String getManufactureConfigLocation() {
		return tool.checkDataForNull(manufactureConfigLocation, "", true);
	}

	public void setManufactureConfigLocation(String ManufactureConfigLocation) {
		this.manufactureConfigLocation = ManufactureConfigLocation;
	}

	public String getManufactureComments() {
		return tool.checkDataForNull(manufactureComments, "", true);
	}

	/**
	 * The parameter is named Comments but fills manufactureComments.
	 */
	public void setManufactureComments(String Comments) {
		this.manufactureComments = Comments;
	}

}
