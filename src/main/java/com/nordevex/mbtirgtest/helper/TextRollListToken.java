/*
 * Gives Gson the generic type List<TextRollModel> for deserializing JSON arrays.
 */
package com.nordevex.mbtirgtest.helper;

import com.google.gson.reflect.TypeToken;
import com.nordevex.mbtirgtest.model.TextRollModel;

import java.util.List;

class TextRollListToken extends TypeToken<List<TextRollModel>> {
}
