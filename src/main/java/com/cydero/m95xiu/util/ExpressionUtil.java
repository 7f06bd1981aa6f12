/*
 * Maps emoji tags of the form "[em:N]" to drawable resources and turns chat text into a
 * SpannableString with each known tag drawn as a scaled inline image. There are three tag sets:
 * regular (60–69), special (54–59) and the full set (54, then 0–53). Each set has parallel tag and
 * resource arrays, turned at class initialization into bean lists for pickers and tag-to-resource
 * maps for lookup. toSpannable and toSpannableSmall compile the tag pattern and pass the text to a
 * recursive applier. The applier resolves each match through the maps, decodes and scales the
 * bitmap using ChatDimens sizes, and spans the tag's characters. The static fields must keep their
 * order, because each builder reads arrays declared above it.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.ExpressionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtil {
	/**
	 * Index i of emojiResIds pairs with emojiTags[i]; the same parallel-array rule holds for the
	 * special and full sets.
	 */
	public static final int[] emojiResIds = { R.drawable.xemo_60, R.drawable.xemo_61, R.drawable.xemo_62, R.drawable.xemo_63, R.drawable.xemo_64,
			R.drawable.xemo_65, R.drawable.xemo_66, R.drawable.xemo_67, R.drawable.xemo_68, R.drawable.xemo_69 };

	public static final int[] specialEmojiResIds = { R.drawable.xemo_54, R.drawable.xemo_55, R.drawable.xemo_56, R.drawable.xemo_57, R.drawable.xemo_58, R.drawable.xemo_59 };

	public static final String emojiTags[] = { "[em:60]", "[em:61]", "[em:62]", "[em:63]", "[em:64]", "[em:65]", "[em:66]", "[em:67]", "[em:68]", "[em:69]" };

	public static final String specialEmojiTags[] = { "[em:54]", "[em:55]", "[em:56]", "[em:57]", "[em:58]", "[em:59]" };

	/**
	 * Built once at class initialization; getEmojiBeans returns this same mutable list, so a
	 * change made by any caller is seen by all.
	 */
	private static ArrayList<ExpressionBean> emojiBeans = buildEmojiBeans();

	private static ArrayList<ExpressionBean> buildEmojiBeans() {
		ArrayList<ExpressionBean> emojiBeans = new ArrayList<ExpressionBean>();

		for (int i = 0; i < emojiResIds.length; i++) {
			ExpressionBean bean = new ExpressionBean();
			bean.setResId(emojiResIds[i]);
			// A resource with no matching tag still gets a bean, just without content.
			if (i < emojiTags.length) {
				bean.setContent(emojiTags[i]);
			}
			emojiBeans.add(bean);
		}
		return emojiBeans;
	}

	public static ArrayList<ExpressionBean> getEmojiBeans() {
		return emojiBeans == null ? new ArrayList<ExpressionBean>() : emojiBeans;
	}

	private final static HashMap<String, Integer> emojiResMap = buildEmojiResMap();

	private static HashMap<String, Integer> buildEmojiResMap() {
		HashMap<String, Integer> emojiResMap = new HashMap<String, Integer>();
		for (int i = 0; i < emojiResIds.length; i++) {
			if (i < emojiTags.length) {
				// Keys are the exact tag text, so lookup is case-sensitive. "[EM:60]" matches the
				// case-insensitive pattern, finds no resource here and is left as plain text.
				emojiResMap.put(emojiTags[i], emojiResIds[i]);
			}

		}

		return emojiResMap;
	}

	public final static HashMap<String, Integer> getEmojiResMap() {
		return emojiResMap == null ? new HashMap<String, Integer>() : emojiResMap;
	}

	private final static HashMap<String, Integer> specialEmojiResMap = buildSpecialResMap();

	private static HashMap<String, Integer> buildSpecialResMap() {
		HashMap<String, Integer> emojiResMap = new HashMap<String, Integer>();
		for (int i = 0; i < specialEmojiResIds.length; i++) {
			// Unlike the regular builder, there is no index guard, so specialEmojiTags must be at
			// least as long as specialEmojiResIds or class initialization fails.
			emojiResMap.put(specialEmojiTags[i], specialEmojiResIds[i]);
		}

		return emojiResMap;
	}

	public final static HashMap<String, Integer> getSpecialResMap() {
		return specialEmojiResMap == null ? new HashMap<String, Integer>() : specialEmojiResMap;
	}

	private final static List<ExpressionBean> specialEmojiBeans = buildSpecialBeans();

	private static List<ExpressionBean> buildSpecialBeans() {
		List<ExpressionBean> beans = new ArrayList<ExpressionBean>();
		for (int i = 0; i < specialEmojiResIds.length; i++) {
			ExpressionBean expressionBean = new ExpressionBean();
			expressionBean.setContent(specialEmojiTags[i]);
			expressionBean.setResId(specialEmojiResIds[i]);
			beans.add(expressionBean);
		}
		return beans;

	}

	/**
	 * Returns true only for tags in emojiTags ([em:60] to [em:69]); applySpans scales exactly
	 * those tags to the faceSpecial size.
	 */
	private final static boolean isSpecialEmoji(String emojiTag) {
		boolean isSpecial = false;

		for (String emoji : emojiTags) {
			if (emoji.equals(emojiTag)) {
				isSpecial = true;
				break;
			}
		}

		return isSpecial;

	}

	/**
	 * Counts every "[em:" marker, whether or not a digit and "]" follow, and returns 3 per marker.
	 * For "hi[em:1]yo[em:2]" the split gives 3 pieces, so the result is 3 × (3 − 1) = 6.
	 * String.split drops trailing empty pieces, so a marker at the very end, as in "a[em:", is not
	 * counted (result 0).
	 */
	public static int countEmojiTags(String message) {
		int count = 0;
		if (message == null || message.length() <= 0) {
			return 0;
		}
		// 以[em: 开始分割
		String arrays[] = message.split("\\[em:");
		if (arrays != null && arrays.length > 1) {
			return 3 * (arrays.length - 1);
		}
		return count;
	}

	/**
	 * Index 0 is [em:54], which is also in the special set. Because applySpans checks the full map
	 * first, the full map supplies its resource.
	 */
	public final static int[] allEmojiResIds = { R.drawable.xemo_54, R.drawable.xemo_0, R.drawable.xemo_1, R.drawable.xemo_2, R.drawable.xemo_3, R.drawable.xemo_4,
			R.drawable.xemo_5, R.drawable.xemo_6, R.drawable.xemo_7, R.drawable.xemo_8, R.drawable.xemo_9, R.drawable.xemo_10, R.drawable.xemo_11, R.drawable.xemo_12,
			R.drawable.xemo_13, R.drawable.xemo_14, R.drawable.xemo_15, R.drawable.xemo_16, R.drawable.xemo_17, R.drawable.xemo_18, R.drawable.xemo_19, R.drawable.xemo_20,
			R.drawable.xemo_21, R.drawable.xemo_22, R.drawable.xemo_23, R.drawable.xemo_24, R.drawable.xemo_25, R.drawable.xemo_26, R.drawable.xemo_27, R.drawable.xemo_28,
			R.drawable.xemo_29, R.drawable.xemo_30, R.drawable.xemo_31, R.drawable.xemo_32, R.drawable.xemo_33, R.drawable.xemo_34, R.drawable.xemo_35, R.drawable.xemo_36,
			R.drawable.xemo_37, R.drawable.xemo_38, R.drawable.xemo_39, R.drawable.xemo_40, R.drawable.xemo_41, R.drawable.xemo_42, R.drawable.xemo_43, R.drawable.xemo_44,
			R.drawable.xemo_45, R.drawable.xemo_46, R.drawable.xemo_47, R.drawable.xemo_48, R.drawable.xemo_49, R.drawable.xemo_50, R.drawable.xemo_51, R.drawable.xemo_52,
			R.drawable.xemo_53 };

	public final static String allEmojiTags[] = { "[em:54]", "[em:0]", "[em:1]", "[em:2]", "[em:3]", "[em:4]", "[em:5]", "[em:6]", "[em:7]", "[em:8]", "[em:9]",
			"[em:10]", "[em:11]", "[em:12]", "[em:13]", "[em:14]", "[em:15]", "[em:16]", "[em:17]", "[em:18]", "[em:19]", "[em:20]", "[em:21]", "[em:22]", "[em:23]",
			"[em:24]", "[em:25]", "[em:26]", "[em:27]", "[em:28]", "[em:29]", "[em:30]", "[em:31]", "[em:32]", "[em:33]", "[em:34]", "[em:35]", "[em:36]", "[em:37]",
			"[em:38]", "[em:39]", "[em:40]", "[em:41]", "[em:42]", "[em:43]", "[em:44]", "[em:45]", "[em:46]", "[em:47]", "[em:48]", "[em:49]", "[em:50]", "[em:51]",
			"[em:52]", "[em:53]" };

	private final static List<ExpressionBean> allEmojiBeans = buildAllBeans();

	private static List<ExpressionBean> buildAllBeans() {
		List<ExpressionBean> beans = new ArrayList<ExpressionBean>();
		for (int i = 0; i < allEmojiResIds.length; i++) {
			ExpressionBean expressionBean = new ExpressionBean();
			expressionBean.setContent(allEmojiTags[i]);
			expressionBean.setResId(allEmojiResIds[i]);
			beans.add(expressionBean);
		}
		return beans;

	}

	private final static HashMap<String, Integer> allEmojiResMap = buildAllResMap();

	private static HashMap<String, Integer> buildAllResMap() {
		HashMap<String, Integer> emojiResMap = new HashMap<String, Integer>();
		for (int i = 0; i < allEmojiResIds.length; i++) {
			emojiResMap.put(allEmojiTags[i], allEmojiResIds[i]);
		}

		return emojiResMap;
	}

	public final static List<ExpressionBean> getAllEmojiBeans() {
		return allEmojiBeans == null ? new ArrayList<ExpressionBean>() : allEmojiBeans;
	}

	public final static HashMap<String, Integer> getAllResMap() {
		return allEmojiResMap == null ? new HashMap<String, Integer>() : allEmojiResMap;
	}

	/**
	 * Null or empty input gives an empty span. If any exception occurs while applying spans, for
	 * example a resource that cannot be decoded into a bitmap, the whole result becomes empty text
	 * rather than partly styled text.
	 */
	public static SpannableString toSpannable(Context context, View v, String message) {

		SpannableString spanMessage = null;
		if (message == null || message.equals("")) {
			return new SpannableString("");
		}
		spanMessage = new SpannableString(message);
		// 正则表达式，搜索文本中是否有特殊格式的字符串（该字符串也可能包含在其他字符串中），比如"[em:数字]"
		Pattern pattern = Pattern.compile("\\[em:(\\d+)\\]", Pattern.CASE_INSENSITIVE);
		try {
			applySpans(context, v, spanMessage, pattern, 0);

		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
			spanMessage = new SpannableString("");
		}

		return spanMessage;
	}

	/**
	 * Same flow as toSpannable, but applySpansSmall skips the special map and draws every image at
	 * the edit-text size.
	 */
	public static SpannableString toSpannableSmall(Context context, View v, String message) {

		SpannableString spanMessage = null;
		if (message == null || message.equals("")) {
			return new SpannableString("");
		}
		spanMessage = new SpannableString(message);
		// 正则表达式，搜索文本中是否有特殊格式的字符串（该字符串也可能包含在其他字符串中），比如"[em:数字]"
		Pattern pattern = Pattern.compile("\\[em:(\\d+)\\]", Pattern.CASE_INSENSITIVE);
		try {
			applySpansSmall(context, v, spanMessage, pattern, 0);

		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
			spanMessage = new SpannableString("");
		}
		return spanMessage;
	}

	/**
	 * 特殊文本处理 ,为表情添加ImageSpan
	 */
	private static void applySpans(Context context, View v, SpannableString result, Pattern patten, int start) {
		// Each call builds a new matcher that scans from the start of the text. Matches starting
		// before start are skipped. The first known tag gets a span, then the method recurses from
		// that tag's end and stops its own loop. So n tags mean n nested calls, each rescanning
		// the text.
		Matcher matcher = patten.matcher(result);

		while (matcher.find()) {
			// 过滤与结尾重复的图片
			String spliteString = matcher.group();
			int k = matcher.start();
			if (k < start) {
				continue;
			}
			int resId = 0;
			// Lookup order is the full map, then the special map, then the regular map; 0 means
			// not found in that map. For example, "[em:60]" is absent from the first two and found
			// in the regular map. A tag found in none is left as text and the scan moves on.
			resId = getAllResMap().get(spliteString) == null ? 0 : getAllResMap().get(spliteString);
			if (resId == 0) {
				resId = getSpecialResMap().get(spliteString) == null ? 0 : getSpecialResMap().get(spliteString);
			}
			if (resId == 0) {
				resId = getEmojiResMap().get(spliteString) == null ? 0 : getEmojiResMap().get(spliteString);
			}
			if (resId == 0) {
				continue;
			}
			// 通过上面匹配得到的字符串来生成图片资源id
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			// Tags [em:60] to [em:69] become faceSpecialWidth squares; all other tags use
			// faceScaleWidth by faceScaleHeight.
			bitmap = isSpecialEmoji(spliteString) ? Bitmap.createScaledBitmap(bitmap, ChatDimens.faceSpecialWidth, ChatDimens.faceSpecialWidth, true)
					: Bitmap.createScaledBitmap(bitmap, ChatDimens.faceScaleWidth, ChatDimens.faceScaleHeight, true);
			ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BASELINE);
			int end = k + spliteString.length();
			// 将图片插入到指定的位置
			result.setSpan(imageSpan, k, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// When the tag ends the text, end equals the length and there is nothing left to scan.
			if (end < result.length()) {
				// 如果整个字符串还没验证完，则继续。。。
				applySpans(context, v, result, patten, end);
			}
			// The recursive call has handled the rest of the text, so continuing this loop would
			// span later tags a second time.
			break;
		}
	}

	private static void applySpansSmall(Context context, View v, SpannableString result, Pattern patten, int start) {
		Matcher matcher = patten.matcher(result);
		while (matcher.find()) {
			// 过滤与结尾重复的图片
			String spliteString = matcher.group();
			int k = matcher.start();
			if (k < start) {
				continue;
			}
			int resId = 0;
			// With no special-map lookup, [em:55] to [em:59] stay plain text here. [em:54] still
			// resolves through the full map.
			resId = getAllResMap().get(spliteString) == null ? 0 : getAllResMap().get(spliteString);
			if (resId == 0) {
				resId = getEmojiResMap().get(spliteString) == null ? 0 : getEmojiResMap().get(spliteString);
			}
			if (resId == 0) {
				continue;
			}
			// 通过上面匹配得到的字符串来生成图片资源id
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			// The width is used for both sides, so every image is square at the edit-text size.
			bitmap = Bitmap.createScaledBitmap(bitmap, ChatDimens.faceEditTextWidth, ChatDimens.faceEditTextWidth, true);
			ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BASELINE);
			int end = k + spliteString.length();
			// 将图片插入到指定的位置
			result.setSpan(imageSpan, k, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			if (end < result.length()) {
				// 如果整个字符串还没验证完，则继续。。。
				applySpansSmall(context, v, result, patten, end);
			}
			break;
		}
	}
}
