/*
 * Keeps tables of offsets for several layouts (the h, l, a, five and nine groups) and converts
 * them to pixels on demand. Each method reads a scale, and most also read a base, from app
 * resources. It computes offset*scale + base for every entry and returns a new array of the same
 * length, so these calls never change the static tables. A static initializer fills companion
 * random arrays with one value per entry when the class loads. The tables are public, static and
 * non-final, but the random arrays take their lengths at class load and do not grow if a table is
 * later replaced.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;
import android.util.Log;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.Random;

public class ScreenOffsets {
	public static int baseIndex = 0;
	public static int[] hOffsetsX = new int[] { };
	public static int[] hOffsetsBase = new int[] { };
	/**
	 * Sized from hOffsetsBase, which must be declared above this line; reading a static field
	 * declared later by its simple name is an illegal forward reference and will not compile.
	 */
	public static int[] hRandomX = new int[hOffsetsBase.length];
	public static int[] hRandomY = new int[hOffsetsBase.length];

	public static int[] lOffsetsX = new int[] { };
	public static int[] lOffsetsBase = new int[] { };

	public static int[] lRandomX = new int[lOffsetsBase.length];
	public static int[] lRandomY = new int[lOffsetsBase.length];

	public static int[] aOffsetsBase = new int[] {};
	public static int[] aOffsetsAlt = new int[] {}; 

	public static int[] aRandomX = new int[aOffsetsAlt.length];
	public static int[] aRandomY = new int[aOffsetsAlt.length];
	
	public static int[] aOffsetsX = new int[] {};
	public static int[] aOffsetsDefault = new int[] {};

	public static int[] aRandomXDefault = new int[aOffsetsDefault.length];
	public static int[] aRandomYDefault = new int[aOffsetsDefault.length];
	
	public static int[] fiveWidthBase = new int[] {};
	public static int[] fiveHeightBase = new int[] {};
	public static int[] fiveHeightRandomX = new int[fiveHeightBase.length];
	public static int[] fiveHeightRandomY = new int[fiveHeightBase.length];
	
	public static int[] nineWidthBase = new int[] {};
	public static int[] nineHeightBase = new int[] {};
	public static int[] nineHeightRandomX = new int[nineHeightBase.length];
	public static int[] nineHeightRandomY = new int[nineHeightBase.length];
	
	// 为每个偏移位置预先生成随机值
	static
	{
		// One Random serves every loop, and each nextInt(1000) value lies in 0 to 999 inclusive.
		// This block runs after the field initializers above it, so the target arrays already
		// exist.
		Random random = new Random();		
		for(int i = 0; i < nineHeightBase.length; ++i)
		{
			int x = random.nextInt(1000);
			int y = random.nextInt(1000);
			nineHeightRandomX[i] = x;
			nineHeightRandomY[i] = y;
		}
		
		for(int i = 0; i < fiveWidthBase.length; ++i)
		{
			int x = random.nextInt(1000);
			int y = random.nextInt(1000);
			fiveHeightRandomX[i] = x;
			fiveHeightRandomY[i] = y;
		}
		
		for(int i = 0; i < hOffsetsBase.length; ++i)
		{
			int x = random.nextInt(1000);
			int y = random.nextInt(1000);
			hRandomX[i] = x;
			hRandomY[i] = y;
		}
		
		for(int i = 0; i < lOffsetsBase.length; ++i)
		{
			int x = random.nextInt(1000);
			int y = random.nextInt(1000);
			lRandomX[i] = x;
			lRandomY[i] = y;
		}
		
		for(int i = 0; i < aOffsetsAlt.length; ++i)
		{
			int x = random.nextInt(1000);
			int y = random.nextInt(1000);
			aRandomX[i] = x;
			aRandomY[i] = y;
		}
		
		for(int i = 0; i < aOffsetsDefault.length; ++i)
		{
			int x = random.nextInt(1000);
			int y = random.nextInt(1000);
			aRandomXDefault[i] = x;
			aRandomYDefault[i] = y;
		}
	}
	
	public static int[] horizontalOffsets(Context context)
	{
		int base = context.getResources().getInteger(R.integer.hoffsetwidth);
		// The scale is stored as a string resource and parsed on each call, so a non-numeric value
		// throws NumberFormatException.
		float scale = Float.parseFloat(context.getResources().getString(R.string.hoffsetscale));
		int[] result = new int[hOffsetsX.length];
		for(int i = 0; i < hOffsetsX.length; ++i)
		{
			// Example: offset 10, scale 1.5 and base 20 give 10*1.5 + 20 = 35, which is passed to
			// dpToPx. The int times float makes the sum a float.
			result[i] = ToastUtil.dpToPx(hOffsetsX[i]*scale + base);
		}
		return result;
	}
	
	public static int[] hOffsetsDefault(Context context)
	{
		float scale = Float.parseFloat(context.getResources().getString(R.string.hoffsetscale));
		int[] result = new int[hOffsetsBase.length];
		for(int i = 0; i < hOffsetsBase.length; ++i)
		{
			// Uses a fixed base of 30 instead of a resource value, and walks hOffsetsBase rather
			// than hOffsetsX.
			result[i] = ToastUtil.dpToPx(hOffsetsBase[i]*scale + 30);
		}
		return result;
	}
	
	public static int[] leftOffsets(Context context)
	{
		// The l group reads its own width and scale resources, separate from the h group.
		int base = context.getResources().getInteger(R.integer.loffsetwidth);
		
		float scale = Float.parseFloat(context.getResources().getString(R.string.loffsetscale));
		int[] result = new int[lOffsetsX.length];
		for(int i = 0; i < lOffsetsX.length; ++i)
		{
			result[i] = ToastUtil.dpToPx(lOffsetsX[i]*scale + base);
		}
		return result;
	}
	
	public static int[] leftOffsetsDefault(Context context)
	{
		float scale = Float.parseFloat(context.getResources().getString(R.string.loffsetscale));
		int[] result = new int[lOffsetsBase.length];
		for(int i = 0; i < lOffsetsBase.length; ++i)
		{
			// Fixed base of 50 with the l scale; example: offset 4 and scale 2 give 58 before
			// dpToPx.
			result[i] = ToastUtil.dpToPx(lOffsetsBase[i]*scale + 50);
		}
		return result;
	}
	
	public static int[] aOffsets(Context context)
	{
		// The a group follows the same scheme with its own aoffsetwidth and aoffsetscale
		// resources.
		int base = context.getResources().getInteger(R.integer.aoffsetwidth);
		float scale = Float.parseFloat(context.getResources().getString(R.string.aoffsetscale));
		int[] result = new int[aOffsetsX.length];
		for(int i = 0; i < aOffsetsX.length; ++i)
		{
			result[i] = ToastUtil.dpToPx(aOffsetsX[i]*scale + base);
		}
		return result;
	}
	
	public static int[] aDefaultOffsets(Context context)
	{
		float scale = Float.parseFloat(context.getResources().getString(R.string.aoffsetscale));
		int[] result = new int[aOffsetsDefault.length];
		for(int i = 0; i < aOffsetsDefault.length; ++i)
		{
			// Fixed base of 50 instead of aoffsetwidth, applied to aOffsetsDefault rather than
			// aOffsetsX.
			result[i] = ToastUtil.dpToPx(aOffsetsDefault[i]*scale + 50);
		}
		return result;
	}
	
	public static int[] fiveWidthOffsets(Context context)
	{
		// Width and height in the five group share five_offsetscale but read separate base
		// resources.
		int base = context.getResources().getInteger(R.integer.five_offsetwidth);
		float scale = Float.parseFloat(context.getResources().getString(R.string.five_offsetscale));
		int[] result = new int[fiveWidthBase.length];
		// The half width is read once and reused for every entry; toPx receives it together with
		// each scaled value, not dpToPx.
		float halfWidth = ToastUtil.getHalfWidth(context);
		for(int i = 0; i < fiveWidthBase.length; ++i)
		{
			result[i] = ToastUtil.toPx(fiveWidthBase[i]*scale + base, halfWidth);
		}
		return result;
	}
	
	public static int[] fiveHeightOffsets(Context context)
	{
		// Uses five_offsetheight as the base, so height entries differ from width entries only in
		// their base and table.
		int base = context.getResources().getInteger(R.integer.five_offsetheight);
		float scale = Float.parseFloat(context.getResources().getString(R.string.five_offsetscale));
		
		Log.i("aaaa", "offset:" + scale);
		
		int[] result = new int[fiveHeightBase.length];
		float halfWidth = ToastUtil.getHalfWidth(context);
		for(int i = 0; i < fiveHeightBase.length; ++i)
		{
			result[i] = ToastUtil.toPx(fiveHeightBase[i]*scale + base, halfWidth);
		}
		return result;
	}
	
	public static int[] nineWidthOffsets(Context context)
	{
		// The nine group repeats the five group scheme with nine_offsetwidth and nine_offsetscale.
		int base = context.getResources().getInteger(R.integer.nine_offsetwidth);
		float scale = Float.parseFloat(context.getResources().getString(R.string.nine_offsetscale));
		
		Log.i("aaaa", "offset:" + scale);
		
		int[] result = new int[nineWidthBase.length];
		float halfWidth = ToastUtil.getHalfWidth(context);
		for(int i = 0; i < nineWidthBase.length; ++i)
		{
			result[i] = ToastUtil.toPx(nineWidthBase[i]*scale + base, halfWidth);
		}
		return result;
	}
	
	public static int[] nineHeightOffsets(Context context)
	{
		// Same scale resource as nineWidthOffsets, with the height base.
		int base = context.getResources().getInteger(R.integer.nine_offsetheight);
		float scale = Float.parseFloat(context.getResources().getString(R.string.nine_offsetscale));
		
		Log.i("aaaa", "offset:" + scale);
		
		int[] result = new int[nineHeightBase.length];
		float halfWidth = ToastUtil.getHalfWidth(context);
		for(int i = 0; i < nineHeightBase.length; ++i)
		{
			// Example: entry 6, scale 0.5 and base 12 give 15, passed to toPx with the half width.
			result[i] = ToastUtil.toPx(nineHeightBase[i]*scale + base, halfWidth);
		}
		return result;
	}
	
}
