/*
 * Plain data holder with three fields and bean accessors, filled by Jackson in JsonTest; toString
 * prints all three fields.
 */
package com.elrarel.icx.license_Verifier;

class Curriculum {
	Integer courseID;
	String codePI;
	Integer curriculumID;
	public Integer getCourseID() {
		return courseID;
	}
	/**
	 * Jackson binds the JSON key courseID through this setter and converts its string value to an
	 * Integer.
	 */
	public void setCourseID(Integer courseID) {
		this.courseID = courseID;
	}
	public String getCodePI() {
		return codePI;
	}
	public void setCodePI(String codePI) {
		this.codePI = codePI;
	}
	public Integer getCurriculumID() {
		return curriculumID;
	}
	public void setCurriculumID(Integer curriculumID) {
		this.curriculumID = curriculumID;
	}
	@Override
	public String toString() {
		return "Curriculum [courseID=" + courseID + ", codePI=" + codePI
				+ ", curriculumID=" + curriculumID + "]";
	}
}
