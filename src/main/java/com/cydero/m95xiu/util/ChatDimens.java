/*
 * Computes chat and live-room sizes and scale factors once, when the class is first initialized.
 * Most values are read from the application's resources through the LokApp singleton. The rest are
 * fixed dp sizes converted to pixels with ToastUtil.dpToPx. Every field is a static final
 * initializer, so LokApp.getInstance() must already return an instance with resources when any
 * field is first touched. The values keep the density and resources of that moment. Integer
 * resources are divided by 10, 7 or 3.5 to become float scale factors. Dimension resources are
 * read already in pixels.
 */
package com.cydero.m95xiu.util;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;

public class ChatDimens {

  /**
   * Float division turns the stored integer into a scale factor. For example, a resource value of
   * 12 gives 1.2; dividing by an int 10 would truncate it to 1.
   */
  public static final float levelScaleX = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_chat_level_scale_x) / 10f;
  public static final float levelScaleY = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_chat_level_scale_y) / 10f;
  public static final float gifScaleX = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_chat_gif_scale_x) / 10f;
  public static final float gifScaleY = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_chat_gif_scale_y) / 10f;
  /**
   * The gift factors divide by 7 instead of 10, so a resource value of 14 gives 2.0.
   */
  public static final float giftScaleX = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_chat_gift_scale_x) / 7f;
  public static final float giftScaleY = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_chat_gift_scale_y) / 7f;
  /**
   * The car factors divide by 3.5, so a resource value of 7 gives 2.0.
   */
  public static final float carScaleX = LokApp.getInstance()
          .getResources().getInteger(
                  R.integer.live_chat_car_scale_x) / 3.5f;
  public static final float carScaleY = LokApp.getInstance()
          .getResources().getInteger(
                  R.integer.live_chat_car_scale_y) / 3.5f;
  public static final float rakNumberScaleX = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_rak_number_x) / 10f;
  public static final float rakNumberScaleY = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_rak_number_y) / 10f;

  /**
   * getDimension returns the size already converted to pixels for the current density, and it is
   * kept as a float here.
   */
  public static final float giftPopWidth = LokApp.getInstance()
      .getResources().getDimension(
          R.dimen.live_gift_pop_w);

  /**
   * The integer resource is treated as dp and converted to pixels.
   */
  public static final int deskShortcutIconSize = ToastUtil.dpToPx(LokApp.getInstance()
      .getResources().getInteger(
          R.integer.desk_shutcut_icon_size));

  /**
   * Unlike deskShortcutIconSize, this integer is used as read, with no dp conversion.
   */
  public static final int dynamicAttendPadding = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.aynamic_attend_padding);

  /**
   * The cast to int drops the fraction of the pixel size, so 40.75 becomes 40.
   */
  public static final int dynamicSendGiftAvatarSize = (int) LokApp.getInstance()
      .getResources().getDimension(
          R.dimen.dynamic_send_gift_avatar_size);

  /**
   * The placeholder width and height are raw integers with no dp conversion.
   */
  public static final int liveHallPlaceholderWidth = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.live_hall_ph_width);
  public static final int liveHallPlaceholderHeight = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.live_hall_ph_height);
  public static final int liveGiftDimen = (int) LokApp.getInstance()
      .getResources()
      .getDimension(R.dimen.live_gift_dimen);

  public static final float faceGifScaleX = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.face_gif_scale_x) / 10f;
  public static final float faceGifScaleY = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.face_gif_scale_y) / 10f;

  /************************************起抬表情的宽高********************************/
  public static final int faceScaleWidth = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.face_scale_size);
  /**
   * Width and height read the same face_scale_size resource, so regular face images are square. In
   * ExpressionUtil.applySpans these are the sizes for every tag that isn't scaled as special.
   */
  public static final int faceScaleHeight = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.face_scale_size);
  /**
   * Both edit-text sizes come from one resource. ExpressionUtil.applySpansSmall uses
   * faceEditTextWidth for both sides of every image.
   */
  public static final int faceEditTextWidth = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.face_scale_edittext_size);
  public static final int faceEditTextHeight = LokApp.getInstance()
      .getResources().getInteger(
          R.integer.face_scale_edittext_size);

  /**
   * ExpressionUtil.applySpans uses faceSpecialWidth for both sides of the images it scales as
   * special.
   */
  public static final int faceSpecialWidth = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.face_scale_special_size);
  public static final int faceSpecialHeight = LokApp.getInstance()
      .getResources()
      .getInteger(R.integer.face_scale_special_size);

  /**
   * These two padding values are integer resources converted from dp to pixels.
   */
  public static final int carStorePadding = ToastUtil.dpToPx(LokApp.getInstance()
      .getResources().getInteger(
              R.integer.car_store_buy_padding));

  public static final int carBuyButtonPadding = ToastUtil.dpToPx(LokApp.getInstance()
      .getResources().getInteger(
              R.integer.car_buy_btn_padding));

  /**
   * Fixed dp values are converted to pixels once, with the density in effect at class
   * initialization.
   */
  public static final int padding12Dp = ToastUtil.dpToPx(12f);
  public static final int padding20Dp = ToastUtil.dpToPx(20f);
  public static final int padding25Dp = ToastUtil.dpToPx(25f);
  public static final int padding28Dp = ToastUtil.dpToPx(28f);
  public static final int padding30Dp = ToastUtil.dpToPx(30f);
  public static final int padding34Dp = ToastUtil.dpToPx(34f);
  public static final int padding48Dp = ToastUtil.dpToPx(48f);

  /**
   * The cast truncates the pixel dimension to a whole number.
   */
  public static final int giftCategoryWidth = (int) LokApp.getInstance()
      .getResources()
      .getDimension(R.dimen.gift_category_Width);

  /**
   * Sizes of the icons inside chat lines, in pixels.
   */
  public static final int levelIconWidth = ToastUtil.dpToPx(36f);
  /**
   * Each icon size is a fixed dp value converted once to pixels.
   */
  public static final int levelIconHeight = ToastUtil.dpToPx(16f);
  public static final int rankIconWidth = ToastUtil.dpToPx(30f);
  public static final int rankIconHeight = ToastUtil.dpToPx(16f);
  public static final int giftIconSize = ToastUtil.dpToPx(20f);
  public static final int chatGiftIconSize = ToastUtil.dpToPx(24f);
  public static final int anchorGiftIconSize = ToastUtil.dpToPx(28f);
  public static final int fruitIconSize = ToastUtil.dpToPx(20f);
  public static final int badgeIconSize = ToastUtil.dpToPx(18f);
  public static final int carWidth = ToastUtil.dpToPx(48f);
  public static final int carHeight = ToastUtil.dpToPx(24f);

  /** Height of the gift panel in the fruit game. */
  public static final int giftPanelHeight = ToastUtil.dpToPx(260f);
}
