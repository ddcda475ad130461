package com.bravelia.menu.adapter;

import android.content.Context;

import com.bravelia.menu.bean.MenuBean;

import java.util.List;

/**
 * The home feed's menu cards; the same cards as MenuListAdapter.
 */
public class HomeListAdapter extends MenuListAdapter {

    /**
     * Keeps the caller's list itself, as MenuListAdapter does, so the home screen edits it in
     * place.
     */
    public HomeListAdapter(Context context, List<MenuBean> list) {
        super(context, list);
    }
}
