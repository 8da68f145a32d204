/*
 * Gives Gson the generic type List<HotTestList> for deserializing JSON arrays.
 */
package com.nordevex.mbtirgtest.helper;

import com.google.gson.reflect.TypeToken;
import com.nordevex.mbtirgtest.model.HotTestList;

import java.util.List;

class HotTestListListToken extends TypeToken<List<HotTestList>> {
}
