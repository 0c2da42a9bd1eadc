/*
 * Returns the named string from a JSONObject, or the default when object or key is null, the key
 * is absent, the value is empty, or getString throws.
 */
package com.veltadex.pregnant.json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
  
  public static String getStringOrDefault(JSONObject jsonObject, String key, String defValue) {
    if (jsonObject == null || key == null || !jsonObject.has(key)) {
      return defValue;
    }
    try {
      String value = jsonObject.getString(key);
      return (value == null || value.length() == 0) ? defValue : value;
    } catch (JSONException e) {
      return defValue;
    }
  }

}
