package com.info.dto;

/** One department: its id on the server, which doctor rows refer to, and its name. */
public class DepartmentDto {
	/**
	 * Stays 0 until set.
	 */
	private int dept_server_id;
	private String dept_name;

	public int getDept_server_id() {
		return dept_server_id;
	}

	public void setDept_server_id(int dept_server_id) {
		this.dept_server_id = dept_server_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
}
