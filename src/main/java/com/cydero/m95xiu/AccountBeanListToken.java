/*
 * Captures the generic type LinkedList of AccountBean so Gson can deserialize such lists.
 */
package com.cydero.m95xiu;

import com.google.gson.reflect.TypeToken;
import com.cydero.m95xiu.bean.AccountBean;

import java.util.LinkedList;

final class AccountBeanListToken extends TypeToken<LinkedList<AccountBean>> {

}
