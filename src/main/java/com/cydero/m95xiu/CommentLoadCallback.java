/*
 * Handles the reply to a comment-list request for a dynamic detail page. The reply carries a
 * comma-separated string of comment ids for the page and a data_pool array of comment objects. The
 * ids are appended to the activity's items list and the objects go into commentMap keyed by
 * comment id, so each adapter row can look up its comment. pageState counts loads, and pageIndex
 * advances only when new ids arrive.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.CommentBean;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback implements HttpCallback {

    /**
     * When true, the old rows and cached comments are dropped before the new ids are added.
     */
    final boolean refresh;
    final DynamicDetailActivity activity;

    CommentLoadCallback(DynamicDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        loadComments(result, (JSONObject) jsonData);
    }

    public void loadComments(boolean result, JSONObject jsonData) {
        LogUtil.debug("result","detail comment-->\n"+jsonData.toString());
        if (result) {
            try {
                String strComIds = jsonData.getString("comment_ids");
                if (strComIds == null || strComIds.equals("")) {
                    // pageState is tested before it is incremented, so an empty first load stays
                    // silent and only later empty loads show the all-loaded toast: at 0 there is
                    // no toast and the value becomes 1, and at 1 the toast shows.
                    if (activity.pageState++ > 0) {
                        ToastUtil.showToast(activity,
                                R.string.loading_all);
                    }
                } else {
                    String[] strIdAray = strComIds.split(",");
                    List<String> idList = Arrays.asList(strIdAray);
                    if (idList != null && idList.size() > 0) {
                        if (refresh) {
                            activity.items.clear();
                            // A refresh wipes this marker together with the ids, so it is re-added
                            // first and sits at index 0 of items.
                            activity.items.add(
                                    "first_data_dynamic");
                            activity.commentMap.clear();
                        }
                        activity.pageState++;
                        activity.items.addAll(idList);
                        activity.pageIndex++;// 只有有新数据时才可以加载下一页
                    } else {
                        if (activity.pageState++ > 0) {
                            ToastUtil.showToast(activity,
                                    R.string.loading_all);
                        }
                    }

                }
                // Comment objects are stored even when no new ids arrived, and getJSONArray throws
                // if the key is absent, which lands in the catch below.
                JSONArray dataPoolAray = jsonData.getJSONArray("data_pool");
                if (dataPoolAray != null) {
                    for (int j = 0; j < dataPoolAray.length(); j++) {
                        CommentBean commentBean = new CommentBean(
                                (JSONObject) dataPoolAray.get(j));
                        activity.commentMap.put(commentBean.getCommentId(),
                                commentBean);
                    }
                }
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                LogUtil.error("Exception",
                        "Dynamic loadData pasrse error" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            LogUtil.error("Exception", "Dynamic loadData error");
        }
        // Ends the pull-to-refresh state whether the request or the parsing worked or not.
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }

}
