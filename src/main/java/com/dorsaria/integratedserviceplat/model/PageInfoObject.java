/*
 * Read-only total, kept as a string, and rows; with no setters or constructor, only reflection can
 * fill them.
 */
package com.dorsaria.integratedserviceplat.model;

import java.util.List;

/**
 * PageInfo's reply shape with typed rows.
 */
public class PageInfoObject<T> {
	private String total;
	private List<T> rows;

	public String getTotal() {
		return total;
	}

	public List<T> getRows() {
		return rows;
	}
}
