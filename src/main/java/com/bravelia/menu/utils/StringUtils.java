package com.bravelia.menu.utils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Text shaping for the views.
 */
public class StringUtils {

    /**
     * The ingredients' JSON array text, e.g. ["鸡蛋2个","番茄1个"], as one item a line; text that is not
     * such an array comes back unchanged.
     */
    public static String getMenuIngredients(String ingredients) {
        // JSONArray throws JSONException for text that is not an array, which the catch turns into
        // the unchanged text.
        try {
            JSONArray items = new JSONArray(ingredients);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < items.length(); i++) {
                if (i > 0) {
                    text.append("\n");
                }
                // optString gives non-string items, such as numbers, as their text.
                text.append(items.optString(i));
            }
            return text.toString();
        } catch (JSONException e) {
            return ingredients;
        }
    }

    /**
     * A top-level group's short tab name: "按菜品选择" gives "菜品"; other names stay as they are.
     */
    public static String getCategoryName(String name) {
        // length > 3 needs at least one character inside the frame, so "按选择" stays as it is.
        if (name.length() > 3 && name.startsWith("按") && name.endsWith("选择")) {
            return name.substring(1, name.length() - 2);
        }
        return name;
    }
}
