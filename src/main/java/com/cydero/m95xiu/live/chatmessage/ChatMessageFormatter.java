/*
 * Turns incoming live-room events into styled chat lines: each append method reads one record type
 * (gift, knight, relation, lottery, guard, duel, backpack broadcast, goods, car entry, fruit game,
 * login hint) and writes colored localized text, icon spans and clickable name spans into a
 * SpannableStringBuilder, usually the one held by a ParsedMessage. appendChatUser is the shared
 * piece most of them call for every person named, and it relies on userBadges and userDisplayName
 * for the icons and label. The activity, the click listener and the callback are held only through
 * weak references, so code that needs the room's anchor skips or stops once the activity is gone.
 * parseMessageAsync hands a TaggedValue to ToastUtil.executor wrapped in a MessageDispatchTask
 * together with this formatter. The static helpers rewrite <b>, <g> and custom font markers, and
 * the nested classes carry the parsed result, pass a tag to a shared click listener and draw
 * vertically centered images.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.FamilyBadge;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GameMessage;
import com.cydero.m95xiu.live.roombean.GiftRank;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.RoomTransferBean;
import com.cydero.m95xiu.live.roombean.SeatState;
import com.cydero.m95xiu.live.roombean.TaggedValue;
import com.cydero.m95xiu.live.fruitgame.FruitGameResult;
import com.cydero.m95xiu.live.fruitgame.GameUserInfo;
import com.cydero.m95xiu.live.fruitgame.LotteryUtils;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ChatDimens;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 通用解析格式化消息
 *
 */
public class ChatMessageFormatter {

    /**
     * Receiver for finished ParsedMessage objects; the formatter itself only stores it, through
     * callbackRef, so holding a formatter does not keep the callback's owner alive.
     */
    public interface MessageCallback {
        void addPendingMessage(ParsedMessage info);
    }

    /**
     * Package-visible weak link to the room screen; the gift, backpack, user-name, badge and
     * login-hint code reads getAnchor().anchorId from it to tell the anchor apart from everyone
     * else, and each of those reads first checks that get() still returns an activity.
     */
    WeakReference<RoomBaseFragmentActivity> activityRef;
    WeakReference<MessageCallback> callbackRef;
    /**
     * Passed into every clickable span and into TagClickListener; once collected, get() returns
     * null and that null is handed on unchanged, and TagClickListener then ignores clicks.
     */
    private WeakReference<View.OnClickListener> listenerRef;

    /**
     * Only weak references are taken, so the caller must keep the activity, listener and callback
     * alive itself for as long as messages are being formatted.
     */
    public ChatMessageFormatter(RoomBaseFragmentActivity activity, View.OnClickListener listener, MessageCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(listener);
        callbackRef = new WeakReference<>(callback);
    }
    /**
     * Returns at once; the formatting is submitted as a MessageDispatchTask to ToastUtil.executor,
     * so the append methods below may run on that executor's thread rather than the caller's.
     */
    public void parseMessageAsync(TaggedValue tagValue) {
        ToastUtil.executor.execute(
                new MessageDispatchTask(this, tagValue)
        );
    }

    /**
     * Builds "sender, verb, receiver, gift name, xN" in parsedMessage.builder, marks the message
     * as type 1 and puts the gift icon into a fresh detailBuilder instead of the main line. For
     * example, gift id 12 (not a red-packet id) with count 5 gives sender name, string __3,
     * receiver name, the colored gift name and "x5" at 14sp in builder, the icon in detailBuilder,
     * and giftCount 5.
     */
    void appendGiftMessage(int mode, ParsedMessage parsedMessage, GiftRecord giftRecord) {
        // The sender is required; a null receiver is allowed because appendChatUser writes nothing
        // for a null user, so the line simply has no receiver part.
        if(giftRecord != null && giftRecord.getSender() != null && LokApp.getInstance() != null) {
            parsedMessage.type = 1;
            parsedMessage.useDetailBuilder = true;
            parsedMessage.detailBuilder = new SpannableStringBuilder();
            SpannableStringBuilder builder = parsedMessage.builder;
            appendChatUser(mode, builder, giftRecord.getSender());
            // Gift ids present as keys in the red-packet map get a different pair of connecting
            // strings around the receiver and one more suffix after the count; the same map is
            // checked again below for that suffix.
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(giftRecord.getGiftId())) {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__1));
                appendChatUser(mode, builder, giftRecord.getReciever());
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__2));
            } else {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__3));
                appendChatUser(mode, builder, giftRecord.getReciever());
            }

            builder.append(SpanHelper.coloredText(LokApp.getInstance(), giftRecord.getGiftName(), R.color.live_chat_good_color));
            // useDetailBuilder was set to true a few lines above, so b is always detailBuilder
            // here and the icon never lands in the main builder.
            SpannableStringBuilder b = parsedMessage.useDetailBuilder ? parsedMessage.detailBuilder : builder;
            GiftBean bean = GiftManager.getInstance().getGiftBean(giftRecord.getGiftId());
            // When the gift id is not known to GiftManager, neither giftNameBuilder nor the icon
            // is set, while the name taken from the record and the count are still written.
            if(bean != null) {
                parsedMessage.giftNameBuilder = new SpannableStringBuilder(bean.getGiftName());
                SpannableString span = SpanHelper.imageSpanFromUrl(LokApp.getInstance(), bean.getGiftImage(),
                        ChatDimens.chatGiftIconSize, R.drawable.show_result_gift_default, true);
                if(span != null) {
                    b.append(span);
                }
            }
            // Always true at this point for the same reason, so giftCount is always copied from
            // the record.
            if(parsedMessage.useDetailBuilder) {
                parsedMessage.giftCount = giftRecord.getGiftCount();
            }
            // The count is appended with a size span only, not a color, unlike
            // appendGiftMessageForAnchor, which colors it and adds a trailing space.
            builder.append(SpanHelper.sizedText(LokApp.getInstance(), "x" + giftRecord.getGiftCount(), R.dimen.text_size_14sp));
            // Red-packet gifts end with the extra string __4 after the count; other gifts end with
            // the count.
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(giftRecord.getGiftId())) {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__4));
            }
        }
    }

    /**
     * 礼物消息；接收者不是当前主播时，发送者只按VIP等级着色显示
     */
    void appendGiftMessageForAnchor(int mode, ParsedMessage parsedMessage, GiftRecord giftRecord) {
        // Nothing is written and parsedMessage is left untouched when the activity has been
        // collected, since the anchor id is needed to choose between the two layouts.
        RoomBaseFragmentActivity activity = activityRef.get();
        if(activity == null) {
            return;
        }
        // Apart from the receiver branch below, the steps match appendGiftMessage: type 1,
        // detailBuilder for the icon, giftCount copied from the record.
        if(giftRecord != null && giftRecord.getSender() != null && LokApp.getInstance() != null) {
            parsedMessage.type = 1;
            parsedMessage.useDetailBuilder = true;
            parsedMessage.detailBuilder = new SpannableStringBuilder();
            SpannableStringBuilder builder = parsedMessage.builder;
            // 接收者不是当前主播
            if(giftRecord.getReciever() != null
                    && giftRecord.getReciever().getUserId() != activity.getAnchor().anchorId) {
                // When the gift goes to someone other than this room's anchor, the sender is
                // written as plain colored text, without badges and not clickable, colored by VIP
                // level: 1, 2 and 3 pick their own colors and any other value the normal-user
                // color.
                if(giftRecord.getSender() != null){
                    /**1-vip;2-svip;3-dVip;0-普通用户 */
                    switch (giftRecord.getSender().getVipLevel()) {
                        case 1:
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(),giftRecord.getSender().getNickname(),
                                    R.color.live_chat_vip_user_color));
                            break;
                        case 2:
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(),giftRecord.getSender().getNickname(),
                                    R.color.live_chat_svip_user_color));
                            break;
                        case 3:
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(),giftRecord.getSender().getNickname(),
                                    R.color.live_chat_dvip_user_color));
                            break;
                        default:
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(),giftRecord.getSender().getNickname(),
                                    R.color.live_chat_normal_user_color));
                            break;
                    }
                }
                // The receiver's nickname is then drawn in the anchor color followed by a space,
                // again as plain text without badges.
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__10));
                if(giftRecord.getReciever() != null) {
                    builder.append(SpanHelper.coloredText(LokApp.getInstance(),giftRecord.getReciever().getNickname(),
                            R.color.live_chat_anchor_color));
                    builder.append(" ");
                }
            } else {
                // The receiver is this room's anchor, or missing: both people go through
                // appendChatUser, so they get badges and clickable names, and a null receiver adds
                // nothing after string __11.
                appendChatUser(mode, builder, giftRecord.getSender());
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__11));
                appendChatUser(mode, builder, giftRecord.getReciever());
            }
            builder.append(SpanHelper.coloredText(LokApp.getInstance(), giftRecord.getGiftName(), R.color.live_chat_good_color));
            // As in appendGiftMessage, useDetailBuilder is true here, so the icon goes to
            // detailBuilder.
            SpannableStringBuilder b = parsedMessage.useDetailBuilder ? parsedMessage.detailBuilder : builder;
            GiftBean bean = GiftManager.getInstance().getGiftBean(giftRecord.getGiftId());
            if(bean != null) {
                parsedMessage.giftNameBuilder = new SpannableStringBuilder(bean.getGiftName());
                // Uses anchorGiftIconSize, where appendGiftMessage uses chatGiftIconSize.
                SpannableString span = SpanHelper.imageSpanFromUrl(LokApp.getInstance(), bean.getGiftImage(),
                        ChatDimens.anchorGiftIconSize, R.drawable.show_result_gift_default, true);
                if(span != null) {
                    b.append(span);
                }
            }
            if(parsedMessage.useDetailBuilder) {
                parsedMessage.giftCount = giftRecord.getGiftCount();
            }

            // The count and a trailing space are colored with the gift color; this method never
            // appends the red-packet strings.
            builder.append(SpanHelper.coloredText(LokApp.getInstance(), "x" + giftRecord.getGiftCount() + " " , R.color.live_chat_good_color));
        }
    }

    /**
     * Free gifts have no receiver and no gift lookup: sender, string __12, the colored localized
     * gift label, the local ic_live_free_gift drawable at giftIconSize and the colored count, for
     * example "x3 ".
     */
    void appendFreeGiftMessage(int mode, SpannableStringBuilder builder, GiftRecord giftRecord) {
        if(giftRecord != null && giftRecord.getSender() != null) {
            appendChatUser(mode, builder, giftRecord.getSender());
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__12));
            builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_2),
                    R.color.live_chat_good_color));
            // Width and height both use giftIconSize, so the icon is square.
            builder.append(SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.ic_live_free_gift, ChatDimens.giftIconSize, ChatDimens.giftIconSize));
            builder.append(SpanHelper.coloredText(LokApp.getInstance(), "x" + giftRecord.getGiftCount() + " ", R.color.live_chat_good_color));
        }
    }

    /**
     * Writes the sender, then the receiver only when present (after string __13), then string __14
     * and the message content with its expression codes turned into spans by ExpressionUtil.
     */
    void appendKnightMessage(int mode, SpannableStringBuilder builder, KnightMessage knightMessage) {
        if(knightMessage != null && knightMessage.getSender() != null) {
            appendChatUser(mode, builder, knightMessage.getSender());

            if(knightMessage.getReceiver() != null) {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__13));
                appendChatUser(mode, builder, knightMessage.getReceiver());
            }
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__14));

            // The content is tinted with the knight color when the sender's knight level is 1 or 2
            // or ManGodUtil reports the sender's id; otherwise it keeps whatever spans
            // ExpressionUtil produced.
            if(knightMessage.getSender().getKnightLevel() == 1 || knightMessage.getSender().getKnightLevel() == 2 || ManGodUtil.isManGod(knightMessage.getSender().getUserId())){
                // A new TextView built on the application context is created for each conversion
                // and passed to ExpressionUtil.toSpannable.
                SpannableString message = ExpressionUtil.toSpannable(LokApp.getInstance(), new TextView(LokApp.getInstance()),
                        knightMessage.getContent());
                builder.append(SpanHelper.applyColor(LokApp.getInstance(), message, R.color.live_chat_app_knigth));
            }else{
                builder.append(ExpressionUtil.toSpannable(LokApp.getInstance(), new TextView(LokApp.getInstance()),
                        knightMessage.getContent()));
            }

                }
    }

    /**
     * Sender, colored string _3, receiver, colored string _4; without a receiver only the sender's
     * badges and name are written. The next two methods have the same shape and differ only in
     * their string ids.
     */
    void appendRelationMessage(int mode, SpannableStringBuilder builder, GagRecord record) {
        if(record != null && record.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, record.getSender());
            if(record.getReceiver() != null) {
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_3),
                                R.color.live_chat_app_auto));
                appendChatUser(mode, builder, record.getReceiver());
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_4),
                                R.color.live_chat_app_auto));
            }
        }
    }


    /**
     * Same layout as appendRelationMessage, using strings _5 and _6 around the receiver.
     */
    void appendRelationBreakMessage(int mode, SpannableStringBuilder builder, GagRecord record) {
        if(record != null && record.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, record.getSender());
            if(record.getReceiver() != null) {
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_5),
                                R.color.live_chat_app_auto));
                appendChatUser(mode, builder, record.getReceiver());
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_6),
                                R.color.live_chat_app_auto));
            }
        }
    }

    /**
     * Same layout again, with strings _7 and _8; declared final, unlike its siblings.
     */
    final void appendRelationEndMessage(int mode, SpannableStringBuilder builder, GagRecord record) {
        if(record != null && record.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, record.getSender());
            if(record.getReceiver() != null) {
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_7),
                                R.color.live_chat_app_auto));
                appendChatUser(mode, builder, record.getReceiver());
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_8),
                                R.color.live_chat_app_auto));
            }
        }
    }

    /**
     * Only a transfer with count 1 and a receiver is spelled out. For amount 500: sender, _9,
     * "500" colored, _10 colored, _11, receiver, _12.
     */
    void appendLotteryMessage(int mode, SpannableStringBuilder builder, RoomTransferBean bean) {
        if(bean != null && bean.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, bean.getSender());
            // A count of 1 with a null receiver leaves just the sender in the builder.
            if(bean.getCount() == 1) {
                if(bean.getReceiver() != null) {
                    builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_9));
                    builder.append(SpanHelper.coloredText(LokApp.getInstance(), bean.getAmount() + "", R.color.live_chat_good_color));
                    builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_10),
                            R.color.live_chat_good_color));
                    builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_11));
                    appendChatUser(mode, builder, bean.getReceiver());
                    builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_12));
                }
            } else {
                // Any count other than 1 (0, negative or several) appends the single fixed string
                // _13 after the sender, with no amount or receiver.
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_13));
            }
        }
    }

    /**
     * Sender, colored _14, receiver, colored _15; the receiver is required for anything past the
     * sender.
     */
    void appendTeamMessage(int mode, SpannableStringBuilder builder, GuardRecord record) {
        if(record != null && record.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, record.getSender());
            if(record.getReceiver() != null) {
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_14),
                                R.color.live_chat_app_auto));
                appendChatUser(mode, builder, record.getReceiver());
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_15),
                                R.color.live_chat_app_auto));
                // When the receiver is the logged-in user according to AppPrefs.isCurrentUser, a
                // red note (__15) is added at the end.
                if(AppPrefs.isCurrentUser(record.getReceiver().getUserId())) {
                    builder.append(
                            SpanHelper.coloredText(LokApp.getInstance(),
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__15),
                                    R.color.red));
                }
            }
        }
    }

    /**
     * Sender, colored _16, receiver, colored _17; with no receiver only the sender appears.
     */
    void appendDuelMessage(int mode, SpannableStringBuilder builder, GiftTransferBean bean) {
        if(bean != null && bean.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, bean.getSender());
            if(bean.getReceiver() != null) {
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_16),
                                R.color.live_chat_app_auto));
                appendChatUser(mode, builder, bean.getReceiver());
                builder.append(
                        SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_17),
                        R.color.live_chat_app_auto));
            }
        }
    }


    /**
     * Handles broadcast-style records: every recognized branch sets type 3 and a title resource,
     * and the BackpackBean type picks the layout. Needs the activity to compare the receiver with
     * the current anchor, so it writes nothing once the activity is gone.
     */
    void appendBackpackMessage(ParsedMessage parsedMessage, TaggedValue tagValue) {
        RoomBaseFragmentActivity activity = activityRef.get();
        if(activity == null) {
            return;
        }
        if(tagValue != null && LokApp.getInstance() != null) {
            // The payload must be a BackpackBean, since the cast throws ClassCastException for any
            // other type; a null payload is skipped.
            BackpackBean bean = (BackpackBean) tagValue.getPayload();
            if(bean != null) {
                SpannableStringBuilder builder = parsedMessage.builder;
                switch (bean.getType()) {
                    // Type 11: sender nickname as plain text, __16, the message with expressions
                    // converted (no TextView passed), then the receiver's nickname inside strings
                    // _01 and _02 (empty when there is no receiver), and a full-width comma.
                    case 11:
                        // 标题
                        parsedMessage.type = 3;
                        parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_yhhh);

                        // A missing sender leaves out only the name; the rest of the sentence is
                        // still written.
                        if(bean.getSender() != null)
                            builder.append(bean.getSender().getNickname());
                        builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil__16));
                        builder.append(ExpressionUtil.toSpannable(
                                LokApp.getInstance(),
                                null,
                                bean.getMessage()));
                        builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_01) +(bean.getReceiver() != null ? bean.getReceiver().getNickname() : "") +
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_02));
                        builder.append("，");
                        // A link to the receiver's room is offered only when that receiver is not
                        // this room's anchor; the receiver, now carrying target
                        // "95xiu_jum_to_room", is the object passed to clickableText, and
                        // otherwise the plain string _03 ends the line.
                        if(bean.getReceiver() != null && bean.getReceiver().getUserId() != activity.getAnchor().anchorId){
                            bean.getReceiver().setTarget("95xiu_jum_to_room");
                            builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                            R.string.live_util_livemessageparseutil_18), R.color.live_chat_title_jump,
                                    listenerRef.get(), bean.getReceiver(), true));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                    " >>", R.color.live_chat_title_jump));
                        }else{
                            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.live_util_livemessageparseutil_03));
                        }
                        break;
                    // Type 12: goldText is sender + _05 + receiver + _06 + gift name + "x" +
                    // count, for example a gift name with count 3 ending in "x3"; missing names
                    // are left out.
                    case 12:
                        Log.i("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_04));
                        parsedMessage.type = 3;
                        parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_hbcm);
                        // goldText is built first because it becomes either one clickable span or
                        // plain text, depending on whose room the receiver is.
                        StringBuffer goldText = new StringBuffer();
                        if(bean.getSender() != null)
                            goldText.append(bean.getSender().getNickname());
                        goldText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_05));
                        if(bean.getReceiver() != null)
                            goldText.append(bean.getReceiver().getNickname());
                        goldText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_06));
                        goldText.append(bean.getGiftName());
                        goldText.append("x" + bean.getGiftCount());
                        // Receiver in another room: the whole sentence is clickable, followed by a
                        // colored comma, a second clickable link (_19) on the same receiver and "
                        // >>".
                        if(bean.getReceiver() != null && bean.getReceiver().getUserId() != activity.getAnchor().anchorId){
                            bean.getReceiver().setTarget("95xiu_jum_to_room");
                            builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                    goldText.toString(), R.color.live_chat_title_full_jump, listenerRef.get(), bean.getReceiver(), true));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), "，", R.color.live_chat_title_full_jump));
                            builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                            R.string.live_util_livemessageparseutil_19), R.color.live_chat_title_full_jump, listenerRef.get(), bean.getReceiver(), true));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), " >>", R.color.live_chat_title_full_jump));
                        }else{
                            // Receiver missing or equal to this anchor: the sentence, a full-width
                            // comma and _08 are appended as one plain string; the Log.i call only
                            // writes a localized string to the log.
                            Log.i("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.live_util_livemessageparseutil_07));
                            builder.append(
                                    goldText.append("，").append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                            R.string.live_util_livemessageparseutil_08))
                                    .toString());
                        }
                        break;
                    // Type 13: the message text first, then an optional link chosen by subType;
                    // subtypes other than 1 and 3 leave the message alone under the _hdxx title.
                    case 13:
                        parsedMessage.type = 3;
                        parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_hdxx);
                        builder.append(bean.getMessage());
                        switch (bean.getSubType()) {
                            case 1:
                                // A placeholder LiveUser is created when the record has none,
                                // because the link needs an object to carry its target; this
                                // changes the bean itself.
                                if(bean.getReceiver() == null) {
                                    bean.setReceiver(new LiveUser());
                                }
                                bean.getReceiver().setTarget("95xiu_charge");
                                builder.append("，");
                                builder.append(
                                        SpanHelper.clickableText(LokApp.getInstance(),
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_20),
                                                R.color.live_chat_title_jump,
                                                listenerRef.get(), bean.getReceiver(), true));
                                builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                        " >>", R.color.live_chat_title_jump));
                                break;
                            // SubType 3 replaces the title with the _xtxx one and links with
                            // target "95xiu_jum_to_treasure", labeled with the literal text in the
                            // call.
                            case 3:
                                parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_xtxx);
                                if(bean.getReceiver() == null) {
                                    bean.setReceiver(new LiveUser());
                                }
                                bean.getReceiver().setTarget("95xiu_jum_to_treasure");
                                builder.append("，");
                                builder.append(
                                        SpanHelper.clickableText(LokApp.getInstance(), "去夺宝", R.color.live_chat_title_jump,
                                                listenerRef.get(), bean.getReceiver(), true));
                                builder.append(SpanHelper.coloredText(LokApp.getInstance(), " >>", R.color.live_chat_title_jump));
                                break;
                        }
                        break;
                    // Type 14: builds jumpText from _09, receiver nickname, _010, the optional
                    // extra text, _011, the tail text and _21, then shows it either as plain
                    // auto-colored text or as a link.
                    case 14:
                        parsedMessage.type = 3;
                        parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_xtxx);
                        // The target is set whenever a receiver exists, even when the branch below
                        // turns out to draw no clickable span.
                        if(bean.getReceiver() != null)
                            bean.getReceiver().setTarget("95xiu_jum_to_room");
                        // 拼接跳转文字
                        StringBuffer jumpText = new StringBuffer(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_09));
                        if(bean.getReceiver() != null)
                            jumpText.append(bean.getReceiver().getNickname());
                        jumpText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_010));
                        if(!TextUtils.isEmpty(bean.getExtraText()))
                            jumpText.append(bean.getExtraText());
                        jumpText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_011));
                        // The tail text is appended without a check; StringBuffer.append with a
                        // null String appends the four letters "null".
                        jumpText.append(bean.getTailText());
                        jumpText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_util_livemessageparseutil_21));
                        // No receiver, or the receiver is this room's anchor: everything is drawn
                        // in the auto color and nothing is clickable, followed by _22 and " >>".
                        if(bean.getReceiver() == null || bean.getReceiver().getUserId() == activity.getAnchor().anchorId) {
                            builder.append(
                                    SpanHelper.coloredText(LokApp.getInstance(), jumpText.toString(),
                                            R.color.live_chat_app_auto));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), "，", R.color.live_chat_app_auto));
                            builder.append(
                                    SpanHelper.coloredText(LokApp.getInstance(),
                                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                                    R.string.live_util_livemessageparseutil_22), R.color.live_chat_app_auto));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), " >>", R.color.live_chat_app_auto));
                            LogUtil.log("bqt",
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                            R.string.live_util_livemessageparseutil_012));
                        }else{
                            LogUtil.log("bqt",
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                            R.string.live_util_livemessageparseutil_013));
                            builder.append(
                                    SpanHelper.clickableText(LokApp.getInstance(), jumpText.toString(),
                                            R.color.live_chat_title_full_jump,
                                            listenerRef.get(), bean.getReceiver(), true));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), "，", R.color.live_chat_title_full_jump));
                            builder.append(
                                    SpanHelper.clickableText(LokApp.getInstance(),
                                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                                    R.string.live_util_livemessageparseutil_23), R.color.live_chat_title_full_jump,
                                            listenerRef.get(), bean.getReceiver(), true));
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), " >>", R.color.live_chat_title_full_jump));
                        }

                        break;
                    // Any other type: the message becomes a clickable span in the can-click color
                    // when the receiver is in another room, otherwise plain auto-colored text; the
                    // boolean passed to clickableText here is false, where the other links in this
                    // method pass true.
                    default:
                        parsedMessage.type = 3;
                        parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_xtxx);
                        if(bean.getReceiver() != null  && bean.getReceiver().getUserId() != activity.getAnchor().anchorId) {
                            bean.getReceiver().setTarget("95xiu_jum_to_room");
                            builder.append(
                                    SpanHelper.clickableText(LokApp.getInstance(), bean.getMessage(),
                                            R.color.live_chat_can_click,
                                            listenerRef.get(), bean.getReceiver(), false));
                        } else {
                            builder.append(SpanHelper.coloredText(LokApp.getInstance(), bean.getMessage(),
                                    R.color.live_chat_app_auto));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sender first, then a layout chosen by status; statuses other than 1, 2 and 3 leave just the
     * sender.
     */
    void appendInteractionMessage(int mode, SpannableStringBuilder builder, GoodsRecord record) {
        if(record != null && record.getSender() != null && LokApp.getInstance() != null) {
            appendChatUser(mode, builder, record.getSender());
            // Status 1 writes _24 and the goods name in angle brackets, e.g. "<Rose>"; statuses 2
            // and 3 write a colored phrase and then, only if a receiver exists, the receiver and a
            // closing phrase.
            switch (record.getStatus()) {
                case 1:
                    builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                            R.string.live_util_livemessageparseutil_24));
                    builder.append(SpanHelper.coloredText(LokApp.getInstance(), "<" + record.getGoodsName() + ">", R.color.live_chat_click));
                    break;
                case 2:
                        builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_25), R.color.live_chat_app_auto));
                    if(record.getReceiver() != null) {
                        appendChatUser(mode, builder, record.getReceiver());
                        builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_26), R.color.live_chat_app_auto));
                    }
                    break;
                case 3:
                    builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.live_util_livemessageparseutil_27),
                    R.color.live_chat_app_auto));
                    if(record.getReceiver() != null) {
                        appendChatUser(mode, builder, record.getReceiver());
                        builder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_28),
                                R.color.live_chat_app_auto));
                    }
                    break;
            }
        }
    }

    /**
     * Writes _29, the sender, _30, the gold amount as colored text and _31; a null sender writes
     * nothing, and the bean itself is dereferenced without a check.
     */
    void appendRankMessage(int mode, SpannableStringBuilder builder, RedPacketBean bean) {
        if(bean.getSender() != null) {
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_29));
            appendChatUser(mode, builder, bean.getSender());
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_30));
            builder.append(SpanHelper.coloredText(LokApp.getInstance(), bean.getGold() + "", R.color.live_chat_good_color));
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_31));
        }
    }

    /**
     * Writes the content in the auto color only when it is non-empty; mode is not used.
     */
    void appendPlainText(int mode, SpannableStringBuilder builder, RedPacketBean bean) {
        if(bean != null && !TextUtils.isEmpty(bean.getContent()) && LokApp.getInstance() != null){
            builder.append(SpanHelper.coloredText(LokApp.getInstance(), bean.getContent(), R.color.live_chat_app_auto));
        }
    }

    /**
     * Both sender and receiver must be present, otherwise nothing is written: sender, _014,
     * receiver, _015.
     */
    void appendGiftRelationMessage(int mode, SpannableStringBuilder builder, FamilyBadge msg) {
        if(msg != null && msg.getSender() != null && msg.getReceiver() != null) {
            appendChatUser(mode, builder, msg.getSender());
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_014));
            appendChatUser(mode, builder, msg.getReceiver());
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_015));
        }
    }


    /**
     * Entry notice: type 5 is set first and changed to 2 only when the sender's car is found in
     * CarManager, in which case the car image, title and click handler are put on parsedMessage
     * rather than in the builder.
     */
    void appendCarMessage(ParsedMessage parsedMessage, int mode, LiveUser sender) {
        if(sender != null) {
            SpannableStringBuilder builder = parsedMessage.builder;
            parsedMessage.type = 5;
            // Hidden senders produce only the fixed string _32, with no name, badges or car.
            if(sender.isHidden()) {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_32));
            } else {
                appendChatUser(mode, builder, sender);
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_016));
                // A car id of 0 or below, or one missing from the car map, keeps type 5 with just
                // the name and _016.
                if(sender.getCarId() > 0) {
                    CarBean bean = CarManager.getInstance().getCarMap().get(sender.getCarId());
                    if(bean != null) {
                        parsedMessage.type = 2;
                        parsedMessage.detailBuilder = new SpannableStringBuilder();
                        parsedMessage.giftNameBuilder = new SpannableStringBuilder();
                        // A null holder leaves drawable and usingDefault as they were on
                        // parsedMessage; the title and click handler are still set, and
                        // detailBuilder stays empty.
                        SpanHelper.DrawableHolder holder = SpanHelper.loadCarDrawable(LokApp.getInstance(), sender.getCarId(),
                                ChatDimens.carWidth, ChatDimens.carHeight);
                        if(holder != null) {
                            parsedMessage.usingDefault = holder.usingDefault;
                            parsedMessage.drawable = holder.drawable;
                        }
                        parsedMessage.giftNameBuilder.append(SpanHelper.coloredText(LokApp.getInstance(), bean.getTitle(), R.color.live_chat_good_color));
                        // A new LiveUser holding only the car id and target "95xiu_car" becomes
                        // the tag, so a click reports the car rather than the sender.
                        LiveUser buyer = new LiveUser();
                        buyer.setCarId(sender.getCarId());
                        buyer.setTarget("95xiu_car");
                        parsedMessage.clickListener = new TagClickListener(listenerRef.get(), buyer);
                    }
                }
            }
        }
    }
    /**
     * Writes one person: in mode 2 the honor badges from their ids first, then the role and level
     * icons from userBadges, a space and a clickable name. Both a null user and a null builder
     * write nothing, which is why callers can pass an optional receiver directly.
     */
    public void appendChatUser(int mode, SpannableStringBuilder builder, LiveUser sender) {
        if(sender != null && builder != null) {
            //添加勋章图标
            if(mode == 2) {
                // The badge ids are a comma-separated list, for example "3,7" leads to lookups 3
                // and 7; ids with no entry in the badge map, or whose span comes back null, are
                // skipped.
                if(!TextUtils.isEmpty(sender.getBadgeIds())) {
                    // Each piece goes through Integer.valueOf, which throws NumberFormatException
                    // for a non-numeric piece such as the empty one in "1,,2"; trailing commas
                    // give no empty pieces because split drops them.
                    String[] ids = sender.getBadgeIds().split(",");
                    for(int i =0;i<ids.length;++i) {
                        BadgeIconBean badgeIcon = CarManager.getInstance().getBadgeIcons().get(Integer.valueOf(ids[i]));
                        if(badgeIcon != null) {
                            SpannableString badgeSpan = SpanHelper.imageSpanFromUrl(LokApp.getInstance(),
                                    badgeIcon.getLightIconUrl(), ChatDimens.badgeIconSize, R.drawable.img_my_honor, false);
                            if(badgeSpan != null) {
                                builder.append(badgeSpan);
                            }
                        }
                    }
                }
            }
            // Icons come before the name, so the order is honor badges, role or rank icons, then
            // the name.
            SpannableStringBuilder badges = userBadges(sender);
            builder.append(badges);

            builder.append(" ");
            // The anchor is read only to choose a color; when the activity is gone anchor stays
            // null and the else branch draws every user in the anchor color.
            RoomBaseFragmentActivity activity = activityRef.get();
            AnchorBean anchor = null;
            if(activity != null) {
                anchor = activity.getAnchor();
            }
            // A non-anchor gets the VIP-level color (1, 2, 3, or the normal color for any other
            // value) and a label from userDisplayName, so the self-label below applies only to
            // non-anchors.
            if(anchor != null && sender.getUserId() != anchor.anchorId) {
                /**1-vip;2-svip;3-dVip;0普通用户*/
                switch (sender.getVipLevel()){
                    case 1:
                        builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                userDisplayName(mode, sender), R.color.live_chat_vip_user_color,
                                listenerRef.get(), sender, false));
                        break;
                    case 2:
                        builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                userDisplayName(mode, sender), R.color.live_chat_svip_user_color,
                                listenerRef.get(), sender, false));
                        break;
                    case 3:
                        builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                userDisplayName(mode, sender), R.color.live_chat_dvip_user_color,
                                listenerRef.get(), sender, false));
                        break;
                    default:
                        builder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                userDisplayName(mode, sender),
                                R.color.live_chat_normal_user_color,
                                listenerRef.get(), sender, false));
                        break;
                }
            } else {
                // The anchor, or anyone when the activity is gone, is shown by raw nickname
                // without the self-label.
                builder.append(SpanHelper.clickableText(LokApp.getInstance(), sender.getNickname(),
                        R.color.live_chat_anchor_color,
                        listenerRef.get(), sender, false));
            }
        }
    }

    /**
     * Returns the nickname, or "" for a null user.
     */
    private String userDisplayName(int mode, LiveUser sender) {
        String name = "";
        if(sender != null) {
            name = sender.getNickname();
            // Outside mode 2, the logged-in user's own name is replaced by the localized string
            // _40; in mode 2 the real nickname is always kept.
            if(mode != 2 && AppPrefs.isCurrentUser(sender.getUserId())) {
                name = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_40);
            }
        }
        return name;
    }

    /**
     * Builds the icon strip shown before a name. Returns null for a null user or when LokApp has
     * no instance, and an empty builder when the activity is gone.
     */
    private SpannableStringBuilder userBadges(LiveUser sender) {
        SpannableStringBuilder builder = null;
        if(sender != null && LokApp.getInstance() != null) {
            builder = new SpannableStringBuilder();

            RoomBaseFragmentActivity activity = activityRef.get();
            // Returns the empty builder once the room activity has been collected.
            if(activity == null) {
                return builder;
            }
            // The anchor gets only the anchor level icon, and a user with role 2 only the manager
            // icon; none of the later icons are added for them.
            if(sender.getUserId() == activity.getAnchor().anchorId) {
                builder.append(
                        SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_chat_anchor,
                                ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
            } else if(sender.getRole() == 2){
                builder.append(
                        SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_manager,
                                ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
            } else {
                // Others first get a rank icon when the room's gift rank puts them first, second
                // or third, keyed by the user id as a string.
                GiftRank.RankLevel rankLevel = activity.getLiveRoom().getRankLevel(sender.getUserId()+"");
                switch ((rankLevel)){
                    case GRE_ONE://第一名
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.chat_list_number_one,
                                        ChatDimens.rankIconWidth, ChatDimens.rankIconHeight));
                        break;
                    case GRE_TWO://第二名
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(),R.drawable.chat_list_number_two,
                                        ChatDimens.rankIconWidth, ChatDimens.rankIconHeight));
                        break;
                    case GRE_THREE://第三名
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(),R.drawable.chat_list_number_three,
                                        ChatDimens.rankIconWidth, ChatDimens.rankIconHeight));
                        break;
                    default:
                        break;
                }
                // Role 3 gets only the sale icon in place of all the wealth, knight, guard, seat
                // and gag icons below.
                SpannableString wealth = null;
                if(sender.getRole()==3){
                    builder.append(
                            SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_sale,
                                    ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                }else{
                    // Wealth levels below 8 get no wealth icon; at 8 and above the icon resource
                    // comes from LiveUtil.getWealthLevel. Both sub-ranges build the same span, and
                    // the one at 10 or below also logs the level.
                    if (sender.getWealthLevel() >= 8) {
                        if (sender.getWealthLevel() > 10) {
                            wealth = SpanHelper.sizedImageSpan(LokApp.getInstance(), LiveUtil.getWealthLevel(sender.getWealthLevel()).resId,
                                    ChatDimens.levelIconWidth, ChatDimens.levelIconHeight);
                        } else {
                            wealth = SpanHelper.sizedImageSpan(LokApp.getInstance(), LiveUtil.getWealthLevel(sender.getWealthLevel()).resId,
                                    ChatDimens.levelIconWidth, ChatDimens.levelIconHeight);
                            Log.i("wealth",sender.getWealthLevel()+"");
                        }
                    }
                    if(wealth != null) {
                        builder.append(wealth);
                    }
                    // The icons are appended in a fixed order: wealth, man-god, knight or prince,
                    // guard, seat, gag.
                    if(ManGodUtil.isManGod(sender.getUserId())){
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_man_god,
                                        ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                    }
                    // Knight level 1 and 2 map to two different icons, and both are suppressed for
                    // a man-god user, who already has the man-god icon.
                    int lev = sender.getKnightLevel();
                    if(lev == 1 && !ManGodUtil.isManGod(sender.getUserId())){
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_knight,
                                        ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                    }

                    if(lev == 2 && !ManGodUtil.isManGod(sender.getUserId())){
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_prince_charming,
                                        ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                    }

                    if(sender.isGuard()) {
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(),R.drawable.level_guard,
                                        ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                    }

                    if(sender.isOnSeat()) {
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(),R.drawable.level_chat_seat,
                                        ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                    }

                    if(sender.isGagged()){
                        builder.append(
                                SpanHelper.sizedImageSpan(LokApp.getInstance(),R.drawable.chat_gag,
                                        ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Writes a hint depending on seat.position: 0 gives charge/share or login/share links plus
     * three fixed lines, 1 gives an anchor greeting or a login link. Any other position, or a null
     * seat, writes nothing.
     */
    public void appendLoginHint(SpannableStringBuilder appendBuilder, SeatState seat) {
        if(seat != null) {
            switch (seat.position) {
                case 0:
                    // Selected: auto-colored text with a "95xiu_charge" link and a "95xiu_share"
                    // link, each tagged with a new placeholder LiveUser.
                    if(seat.selected){
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.public_chat__unlogin_one), R.color.live_chat_app_auto));
                        LiveUser charge = new LiveUser();
                        charge.setTarget("95xiu_charge");
                        appendBuilder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_021),
                                R.color.live_chat_click, listenerRef.get(), charge, true));
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.public_chat__unlogin_two), R.color.live_chat_app_auto));
                        LiveUser share = new LiveUser();
                        share.setTarget("95xiu_share");
                        appendBuilder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_022),
                                R.color.live_chat_click, listenerRef.get(), share, true));
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.chat_share_four), R.color.live_chat_app_auto));
                    }else {
                        // Not selected: the same layout, with a "95xiu_login" link in place of the
                        // charge link.
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.public_chat_one),
                                R.color.live_chat_app_auto));
                        LiveUser login = new LiveUser();
                        login.setTarget("95xiu_login");
                        appendBuilder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_023),
                                R.color.live_chat_click,
                                listenerRef.get(), login, true));
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.public_chat_two),
                                R.color.live_chat_app_auto));
                        LiveUser share = new LiveUser();
                        share.setTarget("95xiu_share");
                        appendBuilder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_024),
                                R.color.live_chat_click,
                                listenerRef.get(), share, true));
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.chat_share_four),
                                R.color.live_chat_app_auto));
                    }

                    // Both branches end with a newline and three lines; the chat_pc_http text is
                    // only colored with the click color and is not clickable.
                    appendBuilder.append("\n");
                    appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                            LokApp.getInstance().getString(R.string.chat_pc), R.color.live_chat_app_auto));
                    appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                            LokApp.getInstance().getString(R.string.chat_pc_http), R.color.live_chat_click));
                    appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                            LokApp.getInstance().getString(R.string.chat_error), R.color.live_chat_app_auto));


                    break;
                case 1:
                    // seat.user is replaced with a new LiveUser before the activity check, so even
                    // when the method stops early the seat ends up with a fresh empty user.
                    seat.user = new LiveUser();
                    RoomBaseFragmentActivity activity = activityRef.get();
                    if(activity == null)
                        break;
                    // Selected: seat.user takes the anchor's id and nickname, and the line shows
                    // the anchor icon, the name in the anchor color, _41, a VIP-type phrase and a
                    // closing string.
                    if(seat.selected){
                        seat.user.setUserId(activity.getAnchor().anchorId);
                        seat.user.setNickname(activity.getAnchor().anr_nick_name);

                        appendBuilder.append(SpanHelper.sizedImageSpan(LokApp.getInstance(), R.drawable.level_chat_anchor,
                                ChatDimens.levelIconWidth, ChatDimens.levelIconHeight));
                        appendBuilder.append(
                                SpanHelper.coloredText(LokApp.getInstance(),
                                        seat.user.getNickname(), R.color.live_chat_anchor_color));
                        appendBuilder.append(" ");
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_41),
                                        R.color.live_chat_app_auto));
                        // The logged-in user's VIP type is read from AppPrefs: 1 gives _025, 2
                        // gives _026, and any other value _027, all in the self color.
                        if (AppPrefs.getInstance().getUser().getVipType() == 1){
                            appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_025),
                                    R.color.live_chat_me));
                        }else if(AppPrefs.getInstance().getUser().getVipType() == 2){
                            appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_026),
                                    R.color.live_chat_me));
                        }else{
                            appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_027),
                                    R.color.live_chat_me));
                        }

                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.whisper_chat_login_one), R.color.live_chat_app_auto));
                    }else {
                        // Not selected: unlogged text, a "95xiu_login" link tagged with seat.user
                        // itself, and a closing string.
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.whisper_chat_unlogin_one), R.color.live_chat_app_auto));
                        seat.user.setTarget("95xiu_login");
                        appendBuilder.append(SpanHelper.clickableText(LokApp.getInstance(),
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                        R.string.live_util_livemessageparseutil_028),R.color.live_chat_click,
                                listenerRef.get(), seat.user, true));
                        appendBuilder.append(SpanHelper.coloredText(LokApp.getInstance(),
                                LokApp.getInstance().getString(R.string.whisper_chat_unlogin_two), R.color.live_chat_app_auto));
                    }

                    break;
            }
        }
    }
    /**
     * Type 4 and the system title are set before any checks, so even a skipped message comes back
     * as type 4 with an empty line.
     */
    void appendFruitGameMessage(ParsedMessage parsedMessage, GameUserInfo userInfo, FruitGameResult result) {
        parsedMessage.type = 4;
        parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_xtxx);
        // Needs a user with a non-zero id and a result; the phase number sits between strings _029
        // and _030.
        if(userInfo != null && userInfo.getUserId() != 0 && LokApp.getInstance() != null && result != null) {
            parsedMessage.builder.append(
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_029)+
            result.getPhase() +
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_030));
            // The icon resource comes from LotteryUtils.getItem with the user id as the key and is
            // drawn square at fruitIconSize.
            int resId = LotteryUtils.getItem(userInfo.getUserId()).getResId();

            parsedMessage.builder.append(
                    SpanHelper.sizedImageSpan(LokApp.getInstance(), resId, ChatDimens.fruitIconSize, ChatDimens.fruitIconSize)
            );

            // Winner text goes to extraBuilder, which is created only when needed, so it stays
            // null when there are no winners.
            if (result.getWinnersCount() != 0) {
                if (parsedMessage.extraBuilder == null)
                    parsedMessage.extraBuilder = new SpannableStringBuilder();
                // One winner: _031 + nicknames + _032 + score + _42. Several: for 3 winners, _43 +
                // "3" + _033 + nicknames + _034 + score + _44.
                if (result.getWinnersCount() == 1)
                {
                    parsedMessage.extraBuilder.append(
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_031) +
                            result.getNicknameList() +
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_032) +
                            result.getAllScore() +
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_42)
                    );
                } else
                {
                    parsedMessage.extraBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_43) +
                            result.getWinnersCount() +
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.live_util_livemessageparseutil_033) +
                            result.getNicknameList() +
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_034) +
                            result.getAllScore() +
                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_util_livemessageparseutil_44)
                    );
                }
            }
        }
    }

    /**
     * Sets type 3 and the system title, then appends the raw content; the payload must be a
     * GameMessage or the cast throws.
     */
    void appendGameMessage(ParsedMessage parsedMessage, TaggedValue tagValue) {
        if(tagValue != null && parsedMessage != null) {
            parsedMessage.type = 3;
            parsedMessage.title = LokApp.getInstance().getResources().getString(R.string.live_public_chat_title_xtxx);
            GameMessage gm = (GameMessage) tagValue.getPayload();
            parsedMessage.builder.append(gm.getContent());
        }
    }
    /**
     * 替换给定文本为合适的颜色格式文本.
     * @param text 原始文本.
     * @param tag 替换的标记.
     * @param color 色值.
     * @param size 字体尺寸.
     * @return Html格式的文本.
     */
    public static String applyFontTag(String text, String tag, int color, Integer size) {
        // Null or empty text returns "" or the text unchanged. Example: "a<n>b</n>" with tag "n",
        // color 0xffff0000 and size null becomes "a<font color=#ff0000>b</font>"; with size 3 the
        // start tag is "<font size=3 color=#ff0000>".
        if(!TextUtils.isEmpty(text)) {
            String tagOpen = "<" + tag + ">";
            String tagEnd = "</" + tag + ">";
            // String.replace rewrites every occurrence, so all pairs of this tag in the text are
            // converted at once.
            if(text.indexOf(tagOpen) != -1) {
                if(text.indexOf(tagEnd) != -1) {
                    String hexColor = toHexColor(color);
                    String tagStart = "<font " +
                            (size == null ? "" : "size=" + size) +
                            (TextUtils.isEmpty(hexColor) ? "" : " color=" + hexColor) +
                            ">";
                    text = text.replace(tagOpen, tagStart).replace(tagEnd, "</font>");
                } else {
                    // If there are opening tags but no closing tag, the opening tags are removed
                    // and no font tag is added.
                    text = text.replace(tagOpen, "");
                }
            }
        }
        // Never returns null: a null input comes back as "".
        return text == null ? "" : text;
    }

    /**
     * Resolves <b> markers first and <g> markers after, both on the same builder.
     */
    public static SpannableStringBuilder buildHtmlMessage(Context context, String content) {
        return replaceGiftTags(context, replaceBoldTags(context, new SpannableStringBuilder(content)));
    }
    private static final String BOLD_START = "<b>";
    private static final String BOLD_END = "</b>";
    /**
     * Replaces the first <b>…</b> pair with the inner text colored as a broadcast sender name (a
     * color span, not a bold one), then recurses on the shorter text until no pair remains.
     * Example: "<b>Tom</b> sent <b>Ann</b>" takes two passes.
     */
    private static SpannableStringBuilder replaceBoldTags(Context context, SpannableStringBuilder builder) {
        String content = builder.toString();
        int start = content.indexOf(BOLD_START);
        int end = content.indexOf(BOLD_END);
        if(start != -1 && end != -1) {
            // Expects the first <b> to come before the first </b>; substring needs the inner start
            // to be no greater than the end index.
            String tag = content.substring(start + BOLD_START.length(), end);
            SpannableString boldText = SpanHelper.coloredText(LokApp.getInstance(), tag,
                    R.color.live_chat_broadcast_gift_sendername);
            // Replacing from start through the end of </b> removes both markers and the name, and
            // the colored span takes their place.
            builder = builder.replace(start, end + BOLD_END.length(), boldText);
            builder = replaceBoldTags(context, builder);
        }
        return builder;
    }

    private static final String GIFT_START = "<g>";
    private static final String GIFT_END = "</g>";
    /**
     * Each <g>id</g> becomes that gift's icon at giftIconSize; a non-numeric id, an unknown gift
     * or a null span removes the marker and its contents instead. Example: "<g>12</g>" becomes
     * gift 12's icon, and "<g>abc</g>" becomes nothing.
     */
    private static SpannableStringBuilder replaceGiftTags(Context context, SpannableStringBuilder builder) {
        String content = builder.toString();
        int start = content.indexOf(GIFT_START);
        int end = content.indexOf(GIFT_END);
        if(start != -1 && end != -1) {
            String tag = content.substring(start + GIFT_START.length(), end);
            boolean replaced = false;
            try {
                // Integer.valueOf throws NumberFormatException for non-numeric text; the catch
                // prints it and falls through to the removal below.
                int id = Integer.valueOf(tag);
                GiftBean gift = GiftManager.getInstance().getGiftBean(id);
                if(gift != null) {
                    SpannableString span = SpanHelper.imageSpanFromUrl(LokApp.getInstance(), gift.getGiftImage(),
                            ChatDimens.giftIconSize, R.drawable.show_result_gift_default, true);
                    if(span != null) {
                        builder = builder.replace(start, end + GIFT_END.length(), span);
                        replaced = true;
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            if(!replaced) {
                builder = builder.replace(start, end + GIFT_END.length(), "");
            }
            // Recursion restarts from the first marker in the current text. A marker that cannot
            // be resolved is removed, so the search always advances.
            builder = replaceGiftTags(context, builder);
        }
        return builder;
    }

    /**
     * Turns an ARGB int into a #hex string with a leading opaque alpha byte dropped: 0xffff0000
     * gives "ffff0000", then "#ffff0000", then "#ff0000". A non-opaque color such as 0x80ff0000
     * keeps all eight digits, "#80ff0000".
     */
    public static String toHexColor(int color) {
        // Integer.toHexString has no leading zeros or prefix, so 0x00123456 gives "123456" and the
        // result "#123456".
        String hexColor = Integer.toHexString(color);
        if(hexColor.startsWith("0xff")) {
            hexColor = hexColor.replace("0xff", "#");
        }else {
            hexColor = ("#" + hexColor).replace("#ff", "#");
        }
        return hexColor;
    }
    /**
     * Result of parsing one message. The type values set in this file are 0 by default, 1 gift, 2
     * car entry with a known car, 3 broadcast, system or game, 4 fruit game, and 5 entry without a
     * car.
     */
    public static class ParsedMessage {
        public TaggedValue taggedValue;
        /**
         * Main line; supplied by whoever creates the message, and every append method writes into
         * it.
         */
        public SpannableStringBuilder builder;
        /**
         * Only the fruit-game code fills this, with the winners line, and it stays null when
         * nobody won.
         */
        public SpannableStringBuilder extraBuilder;
        /**
         * Gift icon in the gift methods; a fresh, empty builder for a known car.
         */
        public SpannableStringBuilder detailBuilder;
        /**
         * Gift name from GiftManager, or the colored car title.
         */
        public SpannableStringBuilder giftNameBuilder;
        public int giftCount;
        /**
         * Defaults to 0 until one of the append methods assigns a type.
         */
        public int type = 0;
        public String title;
        /**
         * Car image from SpanHelper.loadCarDrawable; usingDefault copies the matching flag from
         * the same holder.
         */
        public Drawable drawable;
        /**
         * Set only for car entries, wrapping the shared listener with the car's LiveUser as the
         * tag.
         */
        public TagClickListener clickListener;
        public boolean usingDefault;
        /**
         * Set to true by both gift methods, which routes the gift icon into detailBuilder.
         */
        public boolean useDetailBuilder;
        public ParsedMessage(TaggedValue tagValue, SpannableStringBuilder builder) {
            this.taggedValue = tagValue;
            this.builder = builder;
        }
    }

    /**
     * Lets one shared listener serve many items: each instance remembers an object and puts it on
     * the clicked view as its tag before delegating, so the listener can read v.getTag().
     */
    public static class TagClickListener implements View.OnClickListener{
        public View.OnClickListener clickListener;
        public Object tag;
        public TagClickListener(View.OnClickListener clickListener, Object tag) {
            this.clickListener = clickListener;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // With a null listener, as when listenerRef had already been cleared, the click does
            // nothing and the view's tag is not changed.
            if(clickListener != null){
                v.setTag(tag);
                clickListener.onClick(v);
            }
        }
    }
    /**
     * Image span that sits centered on the text line instead of on the baseline.
     */
    public static class CenteredImageSpan extends ImageSpan{

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        /**
         * fm can be null, in which case only the width is reported; the width returned is the
         * drawable's right bound, so bounds must already be set.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // Example: font top -20 and bottom 5 give fontHeight 25; a drawable 40 high gives
                // top = 20 - 6 = 14 and bottom = 20 + 6 = 26.
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                // The line then reserves from -26 above to 14 below the baseline, 40 px, roughly
                // the image height spread around a point a quarter of the font height above the
                // baseline.
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }

            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start,
                         int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translation from affecting whatever is drawn after this
            // span.
            canvas.save();
            // Centers the image in the line box: with top 0, bottom 50 and a drawable bottom of
            // 40, transY is (50 - 40) / 2 + 0 = 5.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
