package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * Offers one car for a month: its picture, name and monthly price, and a buy button that pays
 * with coins. The purchase result and the car's id go to the callback, when one is set.
 */
public class CarBuyDialog extends Dialog implements View.OnClickListener {
    private ImageView carImage;
    private TextView titleText;
    private TextView priceText;
    private TextView buyText;
    private CarBean car;
    private ActionCallback callback;

    public CarBuyDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_car_buy);
        carImage = (ImageView) findViewById(R.id.iv_car);
        titleText = (TextView) findViewById(R.id.tv_car_title);
        priceText = (TextView) findViewById(R.id.tv_car_price);
        buyText = (TextView) findViewById(R.id.tv_buy_car);
        buyText.setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /** Looks the car up among the cars loaded from the server. */
    public void setCarId(int carId) {
        setCar(CarManager.getInstance().getCarMap().get(carId));
    }

    public void setCar(CarBean car) {
        this.car = car;
        buyText.setEnabled(car != null);
        if (car != null) {
            ImageLoadHelper.displayImage(car.getThumbUrl(), carImage, R.drawable.car_default);
            titleText.setText(car.getTitle());
            priceText.setText(String.format(LanguageUtil.getStringById(getContext(), R.string.views_car_month_price), car.getPrice()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_buy_car) {
            // The callback hears the car's id, not the purchase's pay_id, so that its list marks this car owned.
            PayUtil.payForCar(getContext(), Integer.parseInt(car.getPrice()), car.getCarId(), 1, callback == null ? null : new ActionCallback() {
                @Override
                public void onAction(boolean success, String message, Object payId) {
                    callback.onAction(success, message, car.getCarId() + "");
                }
            });
        }
        dismiss();
    }
}
