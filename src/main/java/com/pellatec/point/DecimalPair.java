package com.pellatec.point;

import java.math.BigDecimal;

public final class DecimalPair {
	private BigDecimal first;
	private BigDecimal second;
	
	public DecimalPair(double first, double second) {
		// Keeps the exact binary value of the double, so 0.1 becomes a long expansion.
		this.first = new BigDecimal(first);
		this.second = new BigDecimal(second);
	}
	
	public final BigDecimal getFirst() {
		return first;
	}
	
	public final BigDecimal getSecond() {
		return second;
	}
}
