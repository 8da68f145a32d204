/*
 * Gives Gson the generic type List<MainBannerModel> for deserializing JSON arrays.
 */
package com.nordevex.mbtirgtest.helper;

import com.google.gson.reflect.TypeToken;
import com.nordevex.mbtirgtest.model.MainBannerModel;

import java.util.List;

class MainBannerListToken extends TypeToken<List<MainBannerModel>> {
}
