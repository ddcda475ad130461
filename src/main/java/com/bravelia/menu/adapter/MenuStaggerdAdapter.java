package com.bravelia.menu.adapter;

import android.content.Context;

import com.bravelia.menu.bean.MenuBean;

import java.util.List;

/**
 * The search results' menu cards for the two-column staggered grid; the same cards as
 * MenuListAdapter.
 */
public class MenuStaggerdAdapter extends MenuListAdapter {

    /**
     * Holds the caller's list itself; the screen edits it and then notifies.
     */
    public MenuStaggerdAdapter(Context context, List<MenuBean> list) {
        super(context, list);
    }
}
