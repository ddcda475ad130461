/*
 * Feeds an AdapterView grid with subcategory names, one CategoryBean per cell. getItem hands back
 * the CategoryBean itself so a click handler can read its id, and the item id is simply the
 * position.
 */
package com.bravelia.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.bean.CategoryBean;

import java.util.List;

/**
 * Grid cells of subcategories, one name per cell.
 */
public class Pro_type_adapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean> list;

    public Pro_type_adapter(Context context, List<CategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_pro_type is a single TextView.
        if (convertView == null) {
            // A view is inflated only when none is offered for reuse; a recycled cell keeps its
            // TextView and only its text is replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_type, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
