/*
 * Holds one project row and cleans values in the setters rather than the getters, so each getter
 * returns exactly what was stored. Each setter passes its own default to checkDataForNull: "-2"
 * for the oid, "0" for the balance, "W" for the entity name and empty for name and comment.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class projects {

	/**
	 * A field never passed through its setter stays null, because cleanup happens only on write.
	 */
	private String oid;
	private String projectName;
	private String projectComment;
	private String projectBalance;
	private String projectEntityName;
	private String row_class;
	private Tools tool = new Tools(); 

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = tool.checkDataForNull(oid, "-2", true);
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = tool.checkDataForNull(projectName, "", true);
	}

	public String getProjectComment() {
		return projectComment;
	}

	public void setProjectComment(String projectComment) {
		this.projectComment = tool.checkDataForNull(projectComment, "", true);
	}

	public String getProjectBalance() {
		return projectBalance;
	}

	public void setProjectBalance(String projectBalance) {
		this.projectBalance = tool.checkDataForNull(projectBalance, "0", true);
	}
	
	public String getProjectEntityName() {
		return projectEntityName;
	}

	public void setProjectEntityName(String ProjectEntityName) {
		this.projectEntityName = tool.checkDataForNull(ProjectEntityName, "W", true);
	}

	public String getRow_class() {
		return row_class;
	}

	public void setRow_class(String row_class) {
		// row_class is stored and returned as given, with no cleanup.
		this.row_class = row_class;
	}
}
