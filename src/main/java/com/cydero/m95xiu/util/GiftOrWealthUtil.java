/*
 * Turns chat-style text into a styled TextView line in which markup tags become inline images.
 * Text that starts with the gift prefix may carry a trailing avatar block, which is cut off and
 * used to fill up to three ImageViews. The remaining text is run through ExpressionUtil, appended
 * to the caller's builder, and then scanned for gift tags, wealth-level tags and audience-level
 * tags, in that order. Level tags become bundled drawables at once. Gift tags get a default
 * thumbnail at once and the gift's own image later through ImageSpanListener. Any other text is
 * only converted and appended.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftOrWealthUtil {

	/**
	 * 财富等级标识符（等级为int类型）
	 */
	public static final String[] WEALTH_LEVEL_TAGS = new String[] {
			"[wLev:0]", "[wLev:1]", "[wLev:2]", "[wLev:3]", "[wLev:4]",
			"[wLev:5]" ,"[wLev:6]", "[wLev:7]", "[wLev:8]", "[wLev:9]",
			"[wLev:10]" ,"[wLev:11]", "[wLev:12]", "[wLev:13]", "[wLev:14]",
			"[wLev:15]" ,"[wLev:16]", "[wLev:17]", "[wLev:18]", "[wLev:19]",
			"[wLev:20]", "[wLev:21]", "[wLev:22]", "[wLev:23]", "[wLev:24]",
			"[wLev:25]", "[wLev:26]", "[wLev:27]"
	};
	/**
	 * 星级等级标识符（等级为int类型）
	 */
	public static final String[] AUDIENCE_LEVEL_TAGS = new String[] {
			"[aLev:0]", "[aLev:1]", "[aLev:2]", "[aLev:3]", "[aLev:4]",
			"[aLev:5]" ,"[aLev:6]", "[aLev:7]", "[aLev:8]", "[aLev:9]",
			"[aLev:10]" ,"[aLev:11]", "[aLev:12]", "[aLev:13]", "[aLev:14]",
			"[aLev:15]" ,"[aLev:16]", "[aLev:17]", "[aLev:18]", "[aLev:19]",
			"[aLev:20]", "[aLev:21]", "[aLev:22]", "[aLev:23]", "[aLev:24]",
			"[aLev:25]", "[aLev:26]", "[aLev:27]" ,"[aLev:28]", "[aLev:29]",
			"[aLev:30]", "[aLev:31]", "[aLev:32]", "[aLev:33]", "[aLev:34]",
			"[aLev:35]", "[aLev:36]", "[aLev:37]", "[aLev:38]", "[aLev:39]",
			"[aLev:40]", "[aLev:41]", "[aLev:42]", "[aLev:43]", "[aLev:44]",
			"[aLev:45]", "[aLev:46]", "[aLev:47]", "[aLev:48]", "[aLev:49]",
			"[aLev:50]", "[aLev:51]", "[aLev:52]", "[aLev:53]", "[aLev:54]",
			"[aLev:55]"
	};
	
	/**
	 * 财富等级图标资源ID（顺序必须和标识符对应）
	 */
	public static final int[] WEALTH_LEVEL_ICONS = new int[] {
			R.drawable.wealth_level_0, R.drawable.wealth_level_1, R.drawable.wealth_level_2, R.drawable.wealth_level_3, R.drawable.wealth_level_4,
			R.drawable.wealth_level_5, R.drawable.wealth_level_6, R.drawable.wealth_level_7, R.drawable.wealth_level_8, R.drawable.wealth_level_9,
			R.drawable.wealth_level_10, R.drawable.wealth_level_11, R.drawable.wealth_level_12, R.drawable.wealth_level_13, R.drawable.wealth_level_14,
			R.drawable.wealth_level_15, R.drawable.wealth_level_16, R.drawable.wealth_level_17, R.drawable.wealth_level_18, R.drawable.wealth_level_19,
			R.drawable.wealth_level_20, R.drawable.wealth_level_21, R.drawable.wealth_level_22, R.drawable.wealth_level_23, R.drawable.wealth_level_24, 
			R.drawable.wealth_level_25, R.drawable.wealth_level_26, R.drawable.wealth_level_27
	};
	/**
	 * 礼物默认图片
	 */
	public static final int[] GIFT_DEFAULT_ICONS = new int[] {
			R.drawable.live_gift_thumb_default
	};
	
	/**
	 * 星级等级图片
	 */
	public static final int[] STAR_LEVEL_ICONS = new int[] {
			R.drawable.star_level_0, R.drawable.star_level_1, R.drawable.star_level_2, R.drawable.star_level_3, R.drawable.star_level_4,
			R.drawable.star_level_5, R.drawable.star_level_6, R.drawable.star_level_7, R.drawable.star_level_8, R.drawable.star_level_9,
			R.drawable.star_level_10, R.drawable.star_level_11, R.drawable.star_level_12, R.drawable.star_level_13, R.drawable.star_level_14, 
			R.drawable.star_level_15, R.drawable.star_level_16, R.drawable.star_level_17, R.drawable.star_level_18, R.drawable.star_level_19,
			R.drawable.star_level_20, R.drawable.star_level_21, R.drawable.star_level_22, R.drawable.star_level_23, R.drawable.star_level_24,
			R.drawable.star_level_25, R.drawable.star_level_26, R.drawable.star_level_27, R.drawable.star_level_28, R.drawable.star_level_29, 
			R.drawable.star_level_30, R.drawable.star_level_31, R.drawable.star_level_32, R.drawable.star_level_33, R.drawable.star_level_34,
			R.drawable.star_level_35, R.drawable.star_level_36, R.drawable.star_level_37, R.drawable.star_level_38, R.drawable.star_level_39,
			R.drawable.star_level_40, R.drawable.star_level_41, R.drawable.star_level_42, R.drawable.star_level_43, R.drawable.star_level_44, 
			R.drawable.star_level_45, R.drawable.star_level_46, R.drawable.star_level_47, R.drawable.star_level_48, R.drawable.star_level_49,
			R.drawable.star_level_50, R.drawable.star_level_51, R.drawable.star_level_52, R.drawable.star_level_53, R.drawable.star_level_54, 
			R.drawable.star_level_55
	};
	/**
	 * 显示格式化文本
	 */
	public static void appendText(Context context, TextView textView, String text, SpannableStringBuilder spannableStringBuilder) {
		// Gift icons are on, but no avatar or label views are passed, so only the text part of a
		// gift line is rendered.
		appendFormattedText(context, true, textView, text, null, null, null, spannableStringBuilder);
	}
	
	/**
	 * 显示格式化文本
	 * @param shouldDisplayGiftIcon 是否显示礼物图标
	 */
	public static void appendFormattedText(Context context, boolean shouldDisplayGiftIcon, TextView textView, String text, ImageView firstAvatarView, ImageView giftLabelTarget, ImageView secondAvatarView, SpannableStringBuilder spannableStringBuilder) {
		
		// The prefix is 12 characters long, hence the substring from 12; for example
		// "[gift_start]Tom sent [gift:5]" becomes "Tom sent [gift:5]".
		if (text.startsWith("[gift_start]")) {
			text = text.substring(12, text.length());
			
			int avatarStartIndex = text.indexOf("[avatarImg:");
			// The avatar block is used only when its marker appears after at least one character.
			// Its payload runs from just after the 11-character marker to the last closing
			// bracket, and everything from the marker on is removed from the displayed text.
			if (avatarStartIndex > 0) {
				int avatarEndIndex = text.lastIndexOf("]");
				String avatarArrayString = text.substring(avatarStartIndex + 11, avatarEndIndex);
				loadAvatars(context, shouldDisplayGiftIcon, avatarArrayString, firstAvatarView, giftLabelTarget, secondAvatarView);
				text = text.substring(0, avatarStartIndex);
			}
			
			spannableStringBuilder.append(ExpressionUtil.toSpannable(context, textView, text));
			// The scans cover the whole builder and not just the newly appended part, so tags in
			// earlier content of the same builder are matched again.
			parseGiftTags(context, textView, spannableStringBuilder);
			parseWealthLevelTags(context, textView, spannableStringBuilder);
			parseAudienceLevelTags(context, textView, spannableStringBuilder);
			// The builder is set on the view only after every placeholder span is in place; gift
			// images that arrive later re-set it themselves.
			textView.setText(spannableStringBuilder, BufferType.SPANNABLE);
		} else {
			spannableStringBuilder.append(ExpressionUtil.toSpannable(context, textView, text));
			textView.setText(spannableStringBuilder, BufferType.SPANNABLE);
		}
	}

	/**
	 * All three views are made visible with placeholder images before any URL is read, so they
	 * show placeholders even when loading is off or the payload is not JSON.
	 */
	private static void loadAvatars(Context context, boolean loadAvatarImage, String avatarArrayString, ImageView firstAvatarView, ImageView giftLabelTarget, ImageView secondAvatarView) {
		LogUtil.log("aaaa", "" + avatarArrayString);
		if (firstAvatarView != null) {
			firstAvatarView.setVisibility(View.VISIBLE);
			firstAvatarView.setImageResource(R.drawable.img_user_icon);
		}
		if (giftLabelTarget != null) {
			giftLabelTarget.setVisibility(View.VISIBLE);
			giftLabelTarget.setImageResource(R.drawable.dynamic_sendgift);
		}
		if (secondAvatarView != null) {
			secondAvatarView.setVisibility(View.VISIBLE);
			secondAvatarView.setImageResource(R.drawable.img_user_icon);
		}
		
		if (loadAvatarImage) {
			if (avatarArrayString != null) {
				// Only a payload starting with a brace is parsed, and it must hold both img1 and
				// img2. getString throws for a missing key, and the catch then skips both images.
				if (avatarArrayString.startsWith("{")) {
					try {
						JSONObject jsonObject = new JSONObject(avatarArrayString);
						String imageUrl1 = jsonObject.getString("img1");
						String imageUrl2 = jsonObject.getString("img2");
						if (firstAvatarView != null) {
							ImageLoadHelper.displayImage(imageUrl1, firstAvatarView, R.drawable.img_user_icon);
						}
						if (secondAvatarView != null) {
							ImageLoadHelper.displayImage(imageUrl2, secondAvatarView, R.drawable.img_user_icon);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtil.logError("exception", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_giftorwealthutil_1));
					}
				}
			}
		}
	}
	

	
	/**
	 * Builds a fresh map on each call by pairing each tag with the icon at the same index. The tag
	 * and icon arrays must therefore keep equal length and matching order; here they have 28
	 * entries each.
	 */
	private static final HashMap<String, Integer> wealthLevelMap() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < GiftOrWealthUtil.WEALTH_LEVEL_TAGS.length; i ++) {
			map.put(GiftOrWealthUtil.WEALTH_LEVEL_TAGS[i], GiftOrWealthUtil.WEALTH_LEVEL_ICONS[i]);
		}
		return map;
	}

	/**
	 * Uses the same pairing for audience tags and star icons, which have 56 entries each; a
	 * shorter icon array would throw while the map is built.
	 */
	private static final HashMap<String, Integer> audienceLevelMap() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < GiftOrWealthUtil.AUDIENCE_LEVEL_TAGS.length; i ++) {
			map.put(GiftOrWealthUtil.AUDIENCE_LEVEL_TAGS[i], GiftOrWealthUtil.STAR_LEVEL_ICONS[i]);
		}
		return map;
	}
	
	/**
	 * 解析礼物文本
	 */
	private static void parseGiftTags(Context mContext, TextView mTextView, SpannableStringBuilder spannableStringBuilder) {
		// The values 17, 34 and 51 are the type codes applySpans uses to tell gift, wealth and
		// audience tags apart.
		applyTagPattern(mContext, mTextView, "\\[gift:(\\d+)\\]", 17, spannableStringBuilder);
	}
	/**
	 * 解析财富等级文本
	 */
	private static void parseWealthLevelTags(Context mContext, TextView mTextView, SpannableStringBuilder spannableStringBuilder) {
		applyTagPattern(mContext, mTextView, "\\[wLev:(\\d+)\\]", 34, spannableStringBuilder);
	}
	/**
	 * 解析星级等级文本
	 */
	private static void parseAudienceLevelTags(Context mContext, TextView mTextView, SpannableStringBuilder spannableStringBuilder) {
		applyTagPattern(mContext, mTextView, "\\[aLev:(\\d+)\\]", 51, spannableStringBuilder);
	}
	
	private static void applyTagPattern(final Context mContext, final TextView mTextView, String pattern, final int type, SpannableStringBuilder spannableStringBuilder) {
		// Matching ignores case, but the level maps and parseGiftId compare exact strings. So
		// "[WLEV:3]" matches but gets no icon, and "[GIFT:5]" is looked up as gift 0.
		Pattern mPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		try {
			applySpans(mContext, mTextView, type, spannableStringBuilder, mPattern, 0);
		} catch (Exception e) {
			// An exception ends the scan for this pattern; spans already set stay, and later tags
			// remain plain text.
			Log.e("dealExpression", e.getMessage());
		}
	}
	
	/**
	 * Each applied span starts a recursive call that scans again from the span's end, and the
	 * current loop then breaks, so each span adds one stack frame. Matches before beginIndex are
	 * skipped because earlier frames already handled them.
	 */
	private static void applySpans(final Context mContext, final TextView mTextView, final int type, SpannableStringBuilder spannableStringBuilder, final Pattern mPattern, int beginIndex) {
		Matcher matcher = mPattern.matcher(spannableStringBuilder);
		while (matcher.find()) {
			String matchedTag = matcher.group();
			if (matcher.start() >= beginIndex) {
				if (type == 17) {
					
					// A 28dp square default thumbnail goes on at once. If the gift id is known,
					// the gift's image is requested and later set over the same range by
					// ImageSpanListener.
					GiftBean giftBean = GiftManager.getInstance().getGiftBean(parseGiftId(matchedTag));
					int start = matcher.start();
					int end = start + matchedTag.length();
					
					Drawable imageSpanDrawable = mContext.getResources().getDrawable(R.drawable.live_gift_thumb_default);
					imageSpanDrawable.setBounds(0, 0, ChatDimens.padding28Dp, ChatDimens.padding28Dp);
					ImageSpan imageSpan = new ImageSpan(imageSpanDrawable, ImageSpan.ALIGN_BASELINE);
					spannableStringBuilder.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					
					if (giftBean != null) {
						loadImageSpan(mTextView, matcher.start(), end, spannableStringBuilder, giftBean.getGiftImage(), ChatDimens.padding28Dp, ChatDimens.padding28Dp);
					}
					// When the tag ends exactly at the end of the text, nothing is left to scan,
					// so no recursive call is made.
					if (end < spannableStringBuilder.length()) {
						applySpans(mContext, mTextView, type, spannableStringBuilder, mPattern, end);
					}
					break;
				} else {
					
					Integer resourceId = 0;
					float scaleX = 0, scaleY = 0;
					if (type == 34) {  // 财富等级
						// The lookup uses the whole matched tag, so "[wLev:07]" or "[wLev:30]"
						// finds no entry and leaves resourceId at 0.
						resourceId = wealthLevelMap().get(matchedTag) == null ? 0 : wealthLevelMap().get(matchedTag);
						scaleX = ChatDimens.gifScaleX;
						scaleY = ChatDimens.gifScaleY;
					} else if (type == 51) {  // 星级等级
						resourceId = audienceLevelMap().get(matchedTag) == null ? 0 : audienceLevelMap().get(matchedTag);
						scaleX = 1;
						scaleY = 1;
					}
					// A tag with no icon gets no span, and with no break the loop moves on to the
					// next match.
					if (resourceId != 0) {
						Drawable imageSpanDrawable = mContext.getResources().getDrawable(resourceId);
						if (scaleX < 0) scaleX = 0;
						if (scaleY < 0) scaleY = 0;
						// The size is the drawable's minimum size times the scale, with negative
						// scales clamped to 0. For example, a 40 by 20 icon at scale 0.5 becomes
						// 20 by 10, while star icons keep their own size.
						imageSpanDrawable.setBounds(0, 0, (int) (scaleX * imageSpanDrawable.getMinimumWidth()), (int) (scaleY * imageSpanDrawable.getMinimumHeight()));
						ImageSpan imageSpan = new ImageSpan(imageSpanDrawable, ImageSpan.ALIGN_BASELINE);
						int end = matcher.start() + matchedTag.length();
						spannableStringBuilder.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						if (end < spannableStringBuilder.length()) {
							applySpans(mContext, mTextView, type, spannableStringBuilder, mPattern, end);
						}
						break;
					}
					
				}
			}
		}
	}
	
	/**
	 * Reads the digits between "[gift:" and the first closing bracket. A null or differently
	 * shaped tag gives 0, and so does a number too big for int, such as "[gift:99999999999]",
	 * after its exception is printed.
	 */
	private static int parseGiftId(String matchedTag) {
		int giftId = 0;
		if (matchedTag != null) {
			if (matchedTag.startsWith("[gift:") && matchedTag.endsWith("]")) {
				String idString = matchedTag.substring(matchedTag.indexOf("[gift:") + 6, matchedTag.indexOf("]"));
				try {
					giftId = Integer.valueOf(idString);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return giftId;
	}
	
	/**
	 * Loads the image at url in the background with the Universal Image Loader; once it arrives,
	 * the listener sets it over start to end at the given size.
	 */
	public static void loadImageSpan(TextView mTextView, int start, int end, SpannableStringBuilder spannableStringBuilder, String url, int width, int height) {
		ImageLoader.getInstance().loadImage(url, new ImageSpanListener(width, height, spannableStringBuilder, start, end, mTextView));
	}
}
