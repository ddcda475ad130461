package com.bravelia.menu.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider between RecyclerView rows, drawn with the theme's listDivider; orientation is
 * LinearLayoutManager's.
 */
public class ListItemDecoration extends DividerItemDecoration {

    /**
     * Orientation other than HORIZONTAL or VERTICAL makes DividerItemDecoration throw.
     */
    public ListItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
