/*
 * Fetches one page of menus for a category over HTTP and hands the parsed list to a listener.
 * loadMenu adds cid, page and size to the url, and OkHttpUtils performs the GET. The callback
 * parses the body with JsonUtils, or reports a fixed failure message with the exception.
 */
package com.bravelia.menu.model;

import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.model.impl.MenuListModelImpl;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.OkHttpUtils;

import java.util.List;

public class MenuListModel implements MenuListModelImpl {

    @Override
    public void loadMenu( String url, String cid, int page, int size, final OnLoadMenuListListener listener) {

        OkHttpUtils.ResultCallback<String> loadMenuCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<MenuBean> menuList = JsonUtils.readJsonMenuList(response);
                listener.onSuccess(menuList);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败", e);
            }
        };

        // url must already contain a query string, because cid, page and size are joined to it
        // with '&'.
        OkHttpUtils.get(url+"&cid="+cid+"&page="+page+"&size="+size, loadMenuCallback);
    }

    public interface OnLoadMenuListListener{
        public void onSuccess(List<MenuBean> list);
        public void onFailure(String msg, Exception e);
    }
}
