package com.bravelia.menu.utils;

import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.bean.MenuBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the servers' JSON replies into beans. A list reader gives an empty list and a single reader
 * gives null when the reply does not hold what it expects.
 */
public class JsonUtils {

    /**
     * The menus of a GET_MENULIST reply's result.list.
     */
    public static List<MenuBean> readJsonMenuList(String json) {
        List<MenuBean> list = new ArrayList<MenuBean>();
        try {
            // getJSONObject and getJSONArray throw when a key is missing, and the catch below
            // handles that.
            JSONArray menus = new JSONObject(json).getJSONObject("result").getJSONArray("list");
            for (int i = 0; i < menus.length(); i++) {
                list.add(readMenu(menus.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // One bad item drops the whole list, not just that item.
            return new ArrayList<MenuBean>();
        }
        return list;
    }

    /**
     * The one menu of a GET_MENUDESC reply's result.
     */
    public static MenuBean readJsonMenuDesc(String json) {
        try {
            // A missing result gives null, never a partly filled menu.
            return readMenu(new JSONObject(json).getJSONObject("result"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The top-level groups of a GET_CATEGORY reply (result.childs), each with its subcategories.
     */
    public static List<CategoryBean> readJsonCategoryList(String json) {
        try {
            // The root node of result is read only for its children; its own id and name are
            // dropped.
            return readCategory(new JSONObject(json).getJSONObject("result")).getChildlist();
        } catch (JSONException e) {
            return new ArrayList<CategoryBean>();
        }
    }

    /**
     * The version record that GET_APPVERSION replies with.
     */
    public static AppVersionBean readJsonAppVersion(String json) {
        try {
            return readAppVersion(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The version records of the array that GET_APPINTRODUCE replies with.
     */
    public static List<AppVersionBean> readJsonIntroduceList(String json) {
        List<AppVersionBean> list = new ArrayList<AppVersionBean>();
        try {
            // This reply is a bare array, not wrapped in a result object.
            JSONArray versions = new JSONArray(json);
            for (int i = 0; i < versions.length(); i++) {
                list.add(readAppVersion(versions.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // One bad entry drops the whole list.
            return new ArrayList<AppVersionBean>();
        }
        return list;
    }

    /**
     * One MENU object; ingredients stay the API's JSON text, the method text becomes the steps.
     */
    private static MenuBean readMenu(JSONObject json) throws JSONException {
        MenuBean menu = new MenuBean();
        menu.setId(json.optString("menuId"));
        menu.setName(json.optString("name"));
        menu.setThumbnail(json.optString("thumbnail"));
        JSONObject recipe = json.optJSONObject("recipe");
        // A menu with no recipe still reads, with blank recipe fields and no steps.
        if (recipe == null) {
            recipe = new JSONObject();
        }
        menu.setTitle(recipe.optString("title"));
        menu.setImg(recipe.optString("img"));
        menu.setSumary(recipe.optString("sumary"));
        menu.setIngredients(recipe.optString("ingredients"));
        // The method field holds an array written as JSON text, so that text is parsed here. When
        // the field is missing, "[]" gives no steps. Text that is not an array throws, and that
        // loses the whole menu, or the whole list.
        JSONArray steps = new JSONArray(recipe.optString("method", "[]"));
        for (int i = 0; i < steps.length(); i++) {
            MenuBean.Method method = new MenuBean.Method();
            method.setImg(steps.getJSONObject(i).optString("img"));
            method.setStep(steps.getJSONObject(i).optString("step"));
            menu.getMethods().add(method);
        }
        return menu;
    }

    /**
     * One category node: categoryInfo gives id and name, its childs (read the same way) the childlist.
     */
    private static CategoryBean readCategory(JSONObject json) throws JSONException {
        CategoryBean category = new CategoryBean();
        // categoryInfo is required: if it is missing, the exception ends the whole tree read.
        JSONObject info = json.getJSONObject("categoryInfo");
        category.setId(info.optString("ctgId"));
        category.setName(info.optString("name"));
        JSONArray childs = json.optJSONArray("childs");
        // childs is optional; without it the node is a leaf. The recursion goes as deep as the
        // tree does.
        for (int i = 0; childs != null && i < childs.length(); i++) {
            category.getChildlist().add(readCategory(childs.getJSONObject(i)));
        }
        return category;
    }

    /**
     * This never throws. Missing fields become empty text or 0, so a single version record cannot
     * fail on its own.
     */
    private static AppVersionBean readAppVersion(JSONObject json) {
        AppVersionBean appversion = new AppVersionBean();
        appversion.setVersioncode(json.optInt("versioncode"));
        appversion.setVersionname(json.optString("versionname"));
        appversion.setVersionmini(json.optString("versionmini"));
        appversion.setDesc(json.optString("desc"));
        appversion.setUrl(json.optString("url"));
        return appversion;
    }
}
