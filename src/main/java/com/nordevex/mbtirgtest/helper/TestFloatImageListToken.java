/*
 * Gives Gson the generic type List<TestFloatImage> for deserializing JSON arrays.
 */
package com.nordevex.mbtirgtest.helper;

import com.google.gson.reflect.TypeToken;
import com.nordevex.mbtirgtest.model.TestFloatImage;

import java.util.List;

class TestFloatImageListToken extends TypeToken<List<TestFloatImage>> {
}
