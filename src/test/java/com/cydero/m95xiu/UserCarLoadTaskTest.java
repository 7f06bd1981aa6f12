package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cydero.m95xiu.adapter.CarAdapter;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.live.gift.CarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Another user's car page: the comma lists from the caller become the car grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCarLoadTaskTest {

    private UserCarActivity page(String ids, String times) {
        Context context = RuntimeEnvironment.getApplication();
        UserCarActivity activity = new UserCarActivity();
        activity.isSelf = false;
        activity.allCarInfo = ids;
        activity.carTime = times;
        activity.carGrid = new GridView(context);
        activity.noCarView = new TextView(context);
        activity.carAdapter = new CarAdapter(context, activity.cars);
        return activity;
    }

    private static void knownCar(int id) {
        CarBean car = new CarBean();
        car.setCarId(id);
        CarManager.getInstance().getCarMap().put(id, car);
    }

    @Test
    public void unknownCarsAreSkippedAndTimesPairByPosition() {
        knownCar(3);
        knownCar(9);
        UserCarActivity activity = page("3,7,9", "30,15,5");

        new UserCarLoadTask(activity).run();

        assertEquals(2, activity.cars.size());
        assertEquals(3, activity.cars.get(0).getCarId());
        assertEquals("30", activity.cars.get(0).getCarRemark());
        // Car 7 is unknown, yet car 9 still takes the third time.
        assertEquals("5", activity.cars.get(1).getCarRemark());
        assertEquals(View.VISIBLE, activity.carGrid.getVisibility());
        assertEquals(View.GONE, activity.noCarView.getVisibility());
    }

    @Test
    public void noCarsShowsTheEmptyText() {
        UserCarActivity activity = page("", "");

        new UserCarLoadTask(activity).run();

        assertEquals(0, activity.cars.size());
        assertEquals(View.GONE, activity.carGrid.getVisibility());
        assertEquals(View.VISIBLE, activity.noCarView.getVisibility());
    }
}
