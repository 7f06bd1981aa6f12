package com.teltavik.model;

/**
 * The order in hand: what is bought and its price in yuan, as text.
 */
public class OrderInfo {

	private final String productName;
	private final String price;

	public OrderInfo(String productName, String price) {
		this.productName = productName;
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public String getPrice() {
		return price;
	}
}
