/*
 * Shows menu cards in a RecyclerView and reports taps and long presses to one listener, with the
 * tapped card's adapter position. Click listeners are attached once per holder in
 * onCreateViewHolder rather than on each bind, so a recycled row needs no new listeners. Binding
 * only sets the name and starts the thumbnail load through ImageLoaderUtils. HomeListAdapter and
 * MenuStaggerdAdapter reuse it unchanged.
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
 * Menu cards (thumbnail and name) over the list the screen hands in; the screen changes that list
 * and calls notifyDataSetChanged.
 */
public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {
    private Context context;
    private List<MenuBean> list;
    /**
     * Set through setOnItemClickListener; the click handlers call it without a check, so it must
     * be set before rows can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public MenuListAdapter(Context context, List<MenuBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item root is the card_view CardView, so callers find the card on the clicked view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, not captured at bind time,
                // so it stays correct after rows move; while the adapter is mid-update it can be
                // RecyclerView.NO_POSITION (-1).
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuBean menu = list.get(position);
        holder.tv_name.setText(menu.getName());
        // Glide replaces the earlier load bound to the same ImageView, so a recycled card does not
        // later show the previous menu's picture.
        ImageLoaderUtils.display(context, holder.iv_thumbnail, menu.getThumbnail());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
