/*
 * Gives Gson the generic type List<TestH5Url> for deserializing JSON arrays.
 */
package com.nordevex.mbtirgtest.helper;

import com.google.gson.reflect.TypeToken;
import com.nordevex.mbtirgtest.model.TestH5Url;

import java.util.List;

class TestH5UrlListToken extends TypeToken<List<TestH5Url>> {
}
