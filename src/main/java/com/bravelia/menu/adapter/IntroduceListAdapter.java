/*
 * Binds a list of version records to RecyclerView rows, each showing the version name through the
 * version_name string resource and the record's description. The adapter keeps the list it was
 * given and reads it on every bind, so the row count follows that list's size.
 */
package com.bravelia.menu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.bean.AppVersionBean;

import java.util.List;

/**
 * One row per introduction entry: its version name and description.
 */
public class IntroduceListAdapter extends RecyclerView.Adapter<IntroduceListAdapter.ViewHolder> {
    private Context context;
    private List<AppVersionBean> list;

    public IntroduceListAdapter(Context context, List<AppVersionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_introduce, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppVersionBean appversion = list.get(position);
        // version_name is a format string, and the version name fills its argument, so the label's
        // wording lives in resources.
        holder.tv_version.setText(context.getString(R.string.version_name, appversion.getVersionname()));
        holder.tv_desc.setText(appversion.getDesc());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_version;
        TextView tv_desc;

        ViewHolder(View itemView) {
            super(itemView);
            tv_version = (TextView) itemView.findViewById(R.id.tv_version);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
