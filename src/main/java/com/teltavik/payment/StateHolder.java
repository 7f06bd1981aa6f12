package com.teltavik.payment;

/**
 * State of the order a payment dialog shows. Stands in for the billing service: the order stays
 * unpaid.
 */
public class StateHolder {
}
