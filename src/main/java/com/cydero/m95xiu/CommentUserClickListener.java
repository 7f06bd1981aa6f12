/*
 * Opens the profile of the user who wrote a comment when a view tagged with that comment is
 * clicked, using the comment adapter's context.
 */
package com.cydero.m95xiu;

import android.view.View;

import com.cydero.m95xiu.bean.CommentBean;
import com.cydero.m95xiu.util.RoomNavigator;

class CommentUserClickListener implements View.OnClickListener {
    final DynamicDetailActivity.CommentAdapter adapter;

    CommentUserClickListener(DynamicDetailActivity.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Views with no CommentBean tag are ignored.
        CommentBean comment = (CommentBean) v.getTag();
        if (comment != null) {
            RoomNavigator.openUserById(this.adapter.context, Integer.valueOf(comment.getUserId()).intValue());
        }
    }
}
