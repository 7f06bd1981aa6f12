package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.CarAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's cars. The caller passes "user_id", "user_all_car" (comma-separated car ids) and
 * "user_car_time" (the matching expiry texts); on the user's own page a tap switches the car in
 * use and the title bar's right text opens the market to buy one.
 */
public class UserCarActivity extends BaseActivity {

    boolean isSelf;
    String allCarInfo;
    String carTime;
    GridView carGrid;
    TextView noCarView;
    List<CarBean> cars = new ArrayList<CarBean>();
    CarAdapter carAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int userId = intent == null ? -1 : intent.getIntExtra("user_id", -1);
        isSelf = AppPrefs.getInstance().isLogin() && userId == AppPrefs.getInstance().getUser().getuId();
        if (intent != null) {
            allCarInfo = intent.getStringExtra("user_all_car");
            carTime = intent.getStringExtra("user_car_time");
        }

        setContentView(R.layout.activity_user_car);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.user_car_return),
                LanguageUtil.getStringById(this, isSelf ? R.string.user_car_title_mine : R.string.user_car_title_ta));
        if (isSelf) {
            titleBar.getRightView().setText(LanguageUtil.getStringById(this, R.string.user_car_add));
            titleBar.getRightView().setOnClickListener(new UserCarAddClickListener(this));
        }
        carGrid = (GridView) findViewById(R.id.gv_car);
        noCarView = (TextView) findViewById(R.id.tv_no_car);
        carAdapter = new CarAdapter(this, cars);
        // The in-use mark only means something on the user's own cars.
        carAdapter.setHighlight(isSelf);
        carGrid.setAdapter(carAdapter);
        carGrid.setOnItemClickListener(new UserCarItemClickListener(this));
        new UserCarLoadTask(this).run();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the market: the stored cars may have changed.
        if (requestCode == 101) {
            new UserCarLoadTask(this).run();
        }
    }

    /**
     * Asks the server to make carId the car in use; the reply is handled by UserCarChangeCallback.
     */
    final void changeCar(int carId) {
        DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(this, R.string.requesting), false, null);
        RequestParams params = new RequestParams();
        params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addIntParam("car_id", carId);
        ApiClient.requestWithCommon("/car/change_car.php", params, new UserCarChangeCallback(this, carId));
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.user_car_title_mine)
                + "-com.cydero.m95xiu.UserCarActivity";
    }
}
