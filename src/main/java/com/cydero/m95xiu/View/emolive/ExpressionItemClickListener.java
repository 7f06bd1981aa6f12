/*
 * Turns a tap in a VIP expression grid into an ActionPackageBean. The "delete" entry yields action
 * 2 with no extra; any other entry yields action 1 with the bean's content as the extra. The
 * result is handed to NewExpressionView.onActionSelected.
 */
package com.cydero.m95xiu.View.emolive;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.ActionPackageBean;
import com.cydero.m95xiu.bean.ExpressionBean;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final NewExpressionView owner;

    ExpressionItemClickListener(NewExpressionView view) {
        owner = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionPackageBean pack = new ActionPackageBean();
        // The bean is read through the grid's own adapter, so the position matches the item that
        // was drawn.
        ExpressionBean bean = (ExpressionBean) parent.getAdapter().getItem(position);

        if("delete".equals(bean.getContent())){
            pack.setAction(2);
        }else{
            pack.setAction(1);
            pack.setExtra(bean.getContent());
        }
        owner.onActionSelected(pack);
    }
}
