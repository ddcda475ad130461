/*
 * Lists a recipe's steps in a RecyclerView, one row per MenuBean.Method, with the step's picture
 * loaded through ImageLoaderUtils and its text below. It holds the list it is given and reads it
 * on each bind, so changes to that list show once the owner notifies the adapter.
 */
package com.bravelia.menu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.utils.ImageLoaderUtils;

import java.util.List;

/**
 * One row per recipe step: its picture and its text.
 */
public class MethodAdapter extends RecyclerView.Adapter<MethodAdapter.ViewHolder> {
    private Context context;
    private List<MenuBean.Method> list;

    public MethodAdapter(Context context, List<MenuBean.Method> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_method, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuBean.Method method = list.get(position);
        // When a step has no picture, JsonUtils gives an empty string rather than null.
        ImageLoaderUtils.display(context, holder.iv_img, method.getImg());
        holder.tv_step.setText(method.getStep());
    }

    @Override
    public int getItemCount() {
        // For a list taken from MenuBean.getMethods, a menu without steps gives an empty list and
        // so zero rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_step;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
        }
    }
}
