package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.ScrollLayoutManager;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter.ParsedMessage;
import com.cydero.m95xiu.live.fruitgame.FruitGameResult;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollLayoutManager.ScrollListener {
    private static final String className = ChatAdapter.class.getName();
    private List<ParsedMessage> items;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    TextView unreadView;
    private boolean atBottom = true;
    private boolean headerShown;
    int unreadCount;
    Handler handler = new ChatHandler(this);
    private LayoutInflater inflater;
    private Context context;

    public ChatAdapter(Context context, List<ParsedMessage> items, View root) {
        this.context = context;
        this.items = items;
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_recyclerview);
        unreadView = (TextView) root.findViewById(R.id.tv_unread);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        inflater = LayoutInflater.from(context);
        unreadView.setOnClickListener(new UnreadClickListener(this));
    }

    public void refresh() {
        notifyDataSetChanged();
        if (isAtBottom()) {
            scrollToEnd(true);
        } else {
            if (null != handler)
                handler.obtainMessage(-1).sendToTarget();
        }
    }

    public void addItem(ParsedMessage message) {
        items.add(message);
        if (!isAtBottom()) {
            if (null != handler)
                handler.obtainMessage(1).sendToTarget();
        }
    }

    public void removeFirstItem() {
        items.remove(0);
    }

    public void insertItem(ParsedMessage message) {
        boolean isAtBottom = isAtBottom();
        c(items.size());
        items.add(message);
        if (isAtBottom) {
            scrollToEnd(true);
        } else {
            if (null != handler)
                handler.obtainMessage(1).sendToTarget();
        }
    }

    public void dropFirstItem() {
        items.remove(0);
        d(0);

        if (!headerShown)
            headerShown = true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onPositionChanged(int position) {
        // 0: 停止滚动，1/2: 拖动或惯性滚动中
        if (position == 0) {
            atBottom = isLastItemVisible();
            if (atBottom) {
                scrollToEnd(false);
            } else {
                if (null != handler)
                    handler.obtainMessage(-1).sendToTarget();
            }
        } else if (position == 1 || position == 2)
            atBottom = false;
    }

    public void scrollToEnd(boolean postScroll) {
        if (null != handler)
            handler.obtainMessage(0).sendToTarget();
        atBottom = true;
        if (postScroll)
            layoutManager.c(getItemCount() - 1);
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    private boolean isLastItemVisible() {
        return layoutManager.k() >= layoutManager.z() - 1;
    }

    final int clampUnreadCount(int count) {
        int maxCount = Math.min(layoutManager.z() - layoutManager.k(), count);

        if (maxCount >= 51)
            maxCount = 50;
        else if (maxCount <= 0)
            maxCount = 1;

        return maxCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatHolder holder = (ChatHolder) viewHolder;
        ParsedMessage message = items.get(position);

        holder.item = message;

        switch (holder.type) {
            case 1:
                if (message.useDetailBuilder) {
                    holder.signText.setText(message.detailBuilder);
                    holder.nameText.setText("" + message.giftCount);
                }
                break;
            case 2:
                holder.nameText.setText(message.giftNameBuilder);
                holder.nameText.setCompoundDrawables(null, message.drawable, null, null);
                holder.nameText.setOnClickListener(message.clickListener);
                break;
            case 3:
                holder.titleText.setText(TextUtils.isEmpty(message.title) ? "" : message.title);
                break;
            case 4:
                FruitGameResult lotteryResult = (FruitGameResult) message.taggedValue.getExtra();

                if (lotteryResult == null || lotteryResult.getWinnersCount() == 0 || TextUtils.isEmpty(lotteryResult.getNicknameList())) {
                    holder.dividerView.setVisibility(View.GONE);
                    holder.winnersText.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.winnersText.setText(message.extraBuilder);
                    holder.winnersText.setVisibility(View.VISIBLE);
                }

                holder.titleText.setText(TextUtils.isEmpty(message.title) ? "" : message.title);
                break;
        }
        holder.contentText.setText(message.builder);
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_chat_msg_0;
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_chat_msg_1;
                break;
            case 2:
                layoutId = R.layout.item_chat_msg_2;
                break;
            case 3:
                layoutId = R.layout.item_chat_msg_3;
                break;
            case 4:
                layoutId = R.layout.item_chat_msg_4;
                break;
            case 5:
                layoutId = R.layout.item_chat_msg_5;
                break;
        }

        return new ChatHolder(inflater.inflate(layoutId, parent, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void a(RecyclerView.ViewHolder holder) {
        super.a(holder);
    }

    public void releaseHandler() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    class ChatHolder extends RecyclerView.ViewHolder {
        public int type;
        public RelativeLayout rootLayout;
        public TextView signText;
        public TextView nameText;
        public TextView contentText;
        public TextView winnersText;
        public TextView titleText;
        public View dividerView;
        public ParsedMessage item;

        public ChatHolder(View itemView, int type) {
            super(itemView);
            this.type = type;

            contentText = (TextView) itemView.findViewById(R.id.tv_chat);
            switch (type) {
                case 1:
                    signText = (TextView) itemView.findViewById(R.id.tv_sign);
                    nameText = (TextView) itemView.findViewById(R.id.tv_name);
                    break;
                case 2:
                    nameText = (TextView) itemView.findViewById(R.id.tv_name);
                    break;
                case 3:
                    rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                    titleText = (TextView) itemView.findViewById(R.id.tv_title);
                    break;
                case 4:
                    contentText = (TextView) itemView.findViewById(R.id.tv_chat_rs);
                    rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                    titleText = (TextView) itemView.findViewById(R.id.tv_title);
                    winnersText = (TextView) itemView.findViewById(R.id.tv_chat_winers);
                    dividerView = itemView.findViewById(R.id.v_divider_rs);

                    break;
            }
        }
    }


}
