package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cydero.m95xiu.live.roombean.LiveUser;

/**
 * Chat input of a live room. Besides the text it keeps whom the message goes to (null for
 * everyone) and whether it is said in public or whispered.
 */
public class LiveEditText extends EditText {
    private LiveUser reciverChater;
    private boolean publicChat = true;

    public LiveEditText(Context context) {
        super(context);
    }

    public LiveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveUser getReciverChater() {
        return reciverChater;
    }

    public void setReciverChater(LiveUser reciverChater) {
        this.reciverChater = reciverChater;
    }

    public boolean isPublicChat() {
        return publicChat;
    }

    public void setIsPublicChat(boolean publicChat) {
        this.publicChat = publicChat;
    }

    /** Whether anything has been typed. */
    public boolean hasInput() {
        return getText().toString().trim().length() > 0;
    }
}
