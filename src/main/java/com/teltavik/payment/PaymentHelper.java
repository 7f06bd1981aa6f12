package com.teltavik.payment;

/**
 * Runs payments through the billing service. Stands in for that service: no payment is made
 * here, so nothing counts as paid.
 */
public class PaymentHelper {

	private final BridgeHolder bridge;

	public PaymentHelper(BridgeHolder bridge) {
		this.bridge = bridge;
	}
}
