package com.cydero.m95xiu.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;

import com.cydero.m95xiu.bean.AccountBean;
import com.dongby.android.mmshow.inter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The delete button of an account row asks first; only the confirm button hands the account on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cydero.m95xiu.application.LokApp.class)
public class AccountDeleteDialogTest {

    public static class Host extends Activity implements AccountAdapter.AccountSelectListener {
        AccountBean selected;

        @Override
        public void onAccountSelected(AccountBean account) {
            selected = account;
        }
    }

    @Test
    public void cancelKeepsTheAccountAndConfirmHandsItOn() {
        Host host = Robolectric.buildActivity(Host.class).create().get();
        List<AccountBean> accounts = new ArrayList<AccountBean>();
        accounts.add(new AccountBean(1, "s", "nick", "acc", "", false, false));
        AccountAdapter adapter = new AccountAdapter(host, accounts);

        new AccountClickListener(adapter, 0).onClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertNull(host.selected);
        assertFalse(dialog.isShowing());

        new AccountClickListener(adapter, 0).onClick(null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertSame(accounts.get(0), host.selected);
        assertFalse(dialog.isShowing());
    }
}
