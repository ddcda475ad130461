/*
 * Fetches one page of menus matching a name keyword and passes the parsed list to a listener. The
 * keyword, page and size are added to the given url, and OkHttpUtils performs the GET. The
 * callback parses the body with JsonUtils, or reports a fixed failure message together with the
 * exception.
 */
package com.bravelia.menu.model;

import android.net.Uri;

import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.model.impl.SearchModelImpl;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.OkHttpUtils;

import java.util.List;

public class SearchModel implements SearchModelImpl {

    /**
     * url must already carry a query string, since every parameter here is joined with '&'.
     */
    @Override
    public void loadMenu( String url, String name, int page, int size, final OnLoadMenuListListener listener) {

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

        // name is percent-encoded, so characters such as & or # stay part of the keyword.
        OkHttpUtils.get(url+"&name="+Uri.encode(name)+"&page="+page+"&size="+size, loadMenuCallback);
    }

    public interface OnLoadMenuListListener{
        public void onSuccess(List<MenuBean> list);
        public void onFailure(String msg, Exception e);
    }
}
