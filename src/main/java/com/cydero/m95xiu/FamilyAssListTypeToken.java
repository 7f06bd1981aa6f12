/*
 * Gson type token that keeps the generic type ArrayList<FamilyAssBean>, so
 * FamilyRewardAssLoadListener can parse its data array into a typed list.
 */
package com.cydero.m95xiu;

import com.google.gson.reflect.TypeToken;
import com.cydero.m95xiu.bean.FamilyAssBean;

import java.util.ArrayList;

class FamilyAssListTypeToken extends TypeToken<ArrayList<FamilyAssBean>> {
    final FamilyRewardAssLoadListener outer;

    FamilyAssListTypeToken(FamilyRewardAssLoadListener outer) {
        super();
        this.outer = outer;
    }
}
