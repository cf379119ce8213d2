/*
 * Holds one page of tabular data: a total kept as a String, and a list of rows in which each row
 * maps column names to string values.
 */
package com.dorsaria.integratedserviceplat.model;

import java.util.List;
import java.util.Map;

public class PageInfo {

	/**
	 * total is text, not a number, so callers must parse it before doing arithmetic; it is null
	 * until setTotal is called.
	 */
	private String total;

	private List<Map<String, String>> rows;

	public List<Map<String, String>> getRows() {
		return rows;
	}

	public String getTotal() {
		return total;
	}

	public void setRows(List<Map<String, String>> rows) {
		this.rows = rows;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
