package com.teltavik.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentDialogsTest {

	private Activity activity;
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View find(Dialog dialog, String text) {
		View view = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		return view;
	}

	/** The payment dialog of a signed-out user for pay type 2, whose results are heard. */
	private PaymentDialog showPaymentDialog() {
		PaymentDialog dialog = new PaymentDialog(activity, 2, "user", "应用", "提供商", "金币", "6",
				"10010", false, true, false, new PaymentDialog.ResultCallback() {
					@Override
					public void onResult(int code, int data) {
						heard.add(code + ":" + data);
					}
				});
		dialog.show();
		return dialog;
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void paymentDialogReportsThePaymentPickedWithItsPayType() {
		PaymentDialog dialog = showPaymentDialog();
		ViewGroup choices = (ViewGroup) dialog.cardImage.getParent();
		assertEquals(dialog.alipayImage, choices.getChildAt(0));
		assertEquals(View.VISIBLE, choices.getChildAt(1).getVisibility());

		tap(choices.getChildAt(1)); // the phone-bill image

		assertEquals("[3:2]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void loginButtonOfThePaymentDialogReportsLoginWithItsPayType() {
		PaymentDialog dialog = showPaymentDialog();

		tap(find(dialog, "登录"));

		assertEquals("[8:2]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void phonePaymentIsConfirmedBeforeTheCallerHearsIt() {
		PhoneBillPaymentDialog dialog = new PhoneBillPaymentDialog(activity, false, new ResultListener() {
			@Override
			public void onResult(int out) {
				heard.add("" + out);
			}
		});
		dialog.show();
		find(dialog, "确认支付").performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ConfirmDialog);
		assertTrue(heard.isEmpty());

		find(confirm, "确认支付").performClick();

		assertEquals("[1]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitConfirmDialogReportsReturnOrLeave() {
		ExitConfirmDialog dialog = new ExitConfirmDialog(activity, new ResultListener() {
			@Override
			public void onResult(int out) {
				heard.add("" + out);
			}
		});
		dialog.show();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());

		find(dialog, "确认").performClick();

		assertEquals("[2]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitDialogReportsTheBackKey() {
		ExitDialog dialog = new ExitDialog(activity, "10010", "无法完成支付", new ResultListener() {
			@Override
			public void onResult(int out) {
				heard.add("" + out);
			}
		});
		dialog.show();
		find(dialog, "返回游戏");

		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals("[2]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exchangeCodeDialogReportsTheCodeEntered() {
		ExchangeCodeDialog dialog = new ExchangeCodeDialog(activity, "金币", "6", "10010",
				new PayCallbacks.PayResultListener() {
					@Override
					public void onResult(int code, String value) {
						heard.add(code + ":" + value);
					}
				});
		dialog.show();
		dialog.codeInput.setText("123 ");

		tap(find(dialog, "确认"));

		assertEquals("[6:123]", heard.toString());
		assertFalse(dialog.isShowing());
	}
}
