package com.teltavik.payment;

/**
 * Link between a payment dialog and the billing service that runs its payments.
 */
public class BridgeHolder {
}
