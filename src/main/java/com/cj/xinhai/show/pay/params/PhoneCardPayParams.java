/*
 * Adds the details of a prepaid phone card to the payment fields: card number, card password, face
 * value and card type, all stored and returned as given with no format or range checks.
 */
package com.cj.xinhai.show.pay.params;

/**
 * 话费充值卡参数
 *
 */
public class PhoneCardPayParams extends PayParams {

	// 卡号
	private String cardNo;
	// 密码
	private String cardPsw;
	// 面额
	private int cardAmt;
	
	private String cardType;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPsw() {
		return cardPsw;
	}

	public void setCardPsw(String cardPsw) {
		this.cardPsw = cardPsw;
	}

	public int getCardAmt() {
		return cardAmt;
	}

	public void setCardAmt(int cardAmt) {
		this.cardAmt = cardAmt;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
