/*
 * Immutable, serializable set of display price strings for one level and title. A nested Builder
 * starts from fixed default prices and can overwrite them from a JSON object. build() then copies
 * every builder field into a new instance.
 */
package com.cj.xinhai.show.pay.model;

import java.io.Serializable;

import org.json.JSONObject;

public class RechargeConfig implements Serializable{
	/**
	 * 充值配置类
	 */
	private int level;
	private String title;
	private String price1000;// 展示价格
	private String price2000;// 展示价格
	private String price5000;// 展示价格
	private String price10000;// 展示价格
	private String price50000;// 展示价格

	private RechargeConfig(Builder builder){
		level=builder.level;
		title=builder.title;
		price1000=builder.price1000;
		price2000=builder.price2000;
		price5000=builder.price5000;
		price10000=builder.price10000;
		price50000=builder.price50000;
	}
	
	public int getLevel(){
		return level;
	}
	
	public String getTitle(){
		return title;
	}
	public String getPrice1000(){
		return price1000;
	}
	public String getPrice2000(){
		return price2000;
	}
	public String getPrice5000(){
		return price5000;
	}
	public String getPrice10000(){
		return price10000;
	}
	public String getPrice50000(){
		return price50000;
	}
	
	
	public static class Builder{
		
		private int level;
		private String title;
		/**
		 * These defaults are kept only when fromJson is never called or is given null.
		 */
		private String price1000="2.0";
		private String price2000="2.5";
		private String price5000="3.5";
		private String price10000="5.0";
		private String price50000="7.0";
		
		public Builder(int level,String title){
			this.level=level;
			this.title=title;
		}
		
		/**
		 * Replaces the level and all five prices from the keys "level", "1000", "2000", "5000",
		 * "10000" and "50000". optInt and optString give 0 and "" for a missing key, so a partial
		 * object blanks the defaults instead of keeping them. The title is never read from JSON.
		 */
		public Builder fromJson(JSONObject json){
			if(json!=null){
				level=json.optInt("level");
				price1000=json.optString("1000");
				price2000=json.optString("2000");
				price5000=json.optString("5000");
				price10000=json.optString("10000");
				price50000=json.optString("50000");
			}
			return this;
		}
		
		public RechargeConfig build(){
			return new RechargeConfig(this);
		}
		
	}
	
	
	
}
