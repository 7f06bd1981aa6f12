/*
 * Holds the extra data for buying a car: the inherited payment fields plus a car id and a purchase
 * term, each a plain int stored with no checks.
 */
package com.cj.xinhai.show.pay.params;

/**
 * 购买座驾所需要的数据
 *
 */
public class CarPayParams extends PayParams {

    private int carId;// 座驾id

    private int car_deadLine;// 座驾购买期限

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCar_deadLine() {
        return car_deadLine;
    }

    public void setCar_deadLine(int car_deadLine) {
        this.car_deadLine = car_deadLine;
    }

}
