package com.v.zy.mobile;

/** Bar codes of books: EAN-13 (ISBN-13). */
public class BarcodeUtils {

	/** 13 digits whose last is the EAN-13 check digit of the first 12 (weights 1, 3, 1, 3, ...). */
	public static boolean isValid(String code) {
		if (code == null || !code.matches("\\d{13}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 12; i++) {
			sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
		}
		return (10 - sum % 10) % 10 == code.charAt(12) - '0';
	}
}
