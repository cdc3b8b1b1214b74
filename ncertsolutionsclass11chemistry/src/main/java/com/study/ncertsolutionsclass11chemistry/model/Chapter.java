/*
 * Plain holder pairing a relative PDF path with the label shown in the list; both are set in the
 * constructor and changeable later.
 */
package com.study.ncertsolutionsclass11chemistry.model;

public class Chapter {
	
	String filePath;
	String fileDisplayName;
	
	public Chapter(String filePath, String fileDisplayName) {
		super();
		this.filePath = filePath;
		this.fileDisplayName = fileDisplayName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileDisplayName() {
		return fileDisplayName;
	}

	public void setFileDisplayName(String fileDisplayName) {
		this.fileDisplayName = fileDisplayName;
	}
}
