package com.cydero.m95xiu.live.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.SeatState;
import com.cydero.m95xiu.live.roombean.TaggedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatchTaskTest {

    public static class Room extends RoomBaseFragmentActivity {
    }

    @Test
    public void messagesAreFormattedByCodeAndEmptyOnesAreDropped() {
        final List<ChatMessageFormatter.ParsedMessage> shown = new ArrayList<>();
        ChatMessageFormatter formatter = new ChatMessageFormatter(Robolectric.buildActivity(Room.class).get(), null,
                new ChatMessageFormatter.MessageCallback() {
                    @Override
                    public void addPendingMessage(ChatMessageFormatter.ParsedMessage info) {
                        shown.add(info);
                    }
                });
        SeatState whisperHint = new SeatState();
        whisperHint.position = 1;
        new MessageDispatchTask(formatter, new TaggedValue(-4, whisperHint)).run();
        // a red packet line without content formats to nothing and is not shown
        new MessageDispatchTask(formatter, new TaggedValue(44, new RedPacketBean())).run();

        assertEquals(1, shown.size());
        assertEquals(-4, shown.get(0).taggedValue.getCode());
        assertTrue(shown.get(0).builder.toString().startsWith("私聊需要先"));
    }

    @Test
    public void broadcastTextDropsAGiftMarkerOfNoKnownGift() {
        // The text of a broadcast line (BroadcastOverlay): a marker whose id names no gift is left out.
        assertEquals("ab", ChatMessageFormatter.buildHtmlMessage(Robolectric.buildActivity(Room.class).get(),
                "a<g>abc</g>b").toString());
    }
}
