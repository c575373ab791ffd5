/*
 * Plain holder with public fields and an empty constructor. Callers read and write the six fields
 * directly, and any of them is null until set.
 */
package com.bribedor.milangang.Models;

/**
 * 公司信息 (Supplier.ashx Company, under "Source"). Empty fields are shown as "暂无信息".
 */
public class CompanyInfo {
	public String CompanyAddress;
	public String RegTimeDesc;
	public String ManageSystemCert;
	public String RegCapital;
	public String ProductQualityCert;
	public String BusinessScope;

	public CompanyInfo() {
	}
}
