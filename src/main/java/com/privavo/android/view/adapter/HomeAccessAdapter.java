/*
 * Builds the home screen's row of shortcut tiles from a list of AccessEntry items. Each tile shows
 * a title and an icon, and a tap passes the entry's URL to the AccessListener given at
 * construction. Icons come either from a fixed array of bundled resources, chosen by row position,
 * or from a remote address with that bundled resource as a placeholder. This means the order of
 * the entry list has to match the order of the img array.
 */
package com.privavo.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privavo.android.R;
import com.privavo.android.model.entity.AccessEntry;
import com.privavo.android.util.scutils.MLog;

import java.util.List;

public class HomeAccessAdapter extends RecyclerView.Adapter<HomeAccessAdapter.HomeAccessHolder> {
    private Context context;
    private List<AccessEntry> list;
    /**
     * Eight bundled icon ids matched to rows by position, so row 0 gets the first and row 7 the
     * last; a row at index 8 or above has no entry here and throws ArrayIndexOutOfBoundsException
     * when it binds.
     */
    private int[] img = new int[]{R.mipmap.bzhan, R.mipmap.weibo, R.mipmap.douyin, R.mipmap.kuaishou,
            R.mipmap.hongshu, R.mipmap.a1688, R.mipmap.pinduoduo, R.mipmap.taobao};
    private AccessListener accessListener;

    public HomeAccessAdapter(Context context, List<AccessEntry> list, AccessListener accessListener) {
        this.context = context;
        this.list = list;
        this.accessListener = accessListener;
    }

    @NonNull
    @Override
    public HomeAccessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recyclerview_access, parent, false);

        return new HomeAccessHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeAccessHolder holder, int position) {
        holder.setData(list, img, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.e("position", list.get(position).getUrl());
                // Only the entry's URL reaches the listener, so the caller opens the shortcut by
                // address, not by index; the line above logs the same URL.
                accessListener.onClick(list.get(position).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null entry list shows no tiles.
        return list != null ? list.size() : 0;
    }

    class HomeAccessHolder extends RecyclerView.ViewHolder {
        private ImageView img_access;
        private TextView tv_access;

        public HomeAccessHolder(View itemView) {
            super(itemView);

            img_access = itemView.findViewById(R.id.img_access);
            tv_access = itemView.findViewById(R.id.tv_access);
        }

        public void setData(List<AccessEntry> list, int[] img, int position) {
            // An icon string containing "R.mipmap" marks the entry as using a bundled icon, which
            // is loaded from img by position; any other value is loaded as a remote image, and
            // getIcon() must not be null.
            if(list.get(position).getIcon().contains("R.mipmap")) {
                Glide.with(context)
                        .load(img[position])
                        .into(img_access);
            } else {
                // The bundled icon for the same position is shown while the remote icon is
                // loading.
                RequestOptions options = new RequestOptions()
                        .placeholder(img[position]);
                Glide.with(context)
                        .load(list.get(position).getIcon())
                        .apply(options)
                        .into(img_access);
            }

            tv_access.setText(list.get(position).getTitle());
        }
    }

    public interface AccessListener {
        void onClick(String url);
    }
}
