/*
 * Shows video file paths as thumbnail rows loaded with Glide and passes the path of a tapped row
 * to a caller-supplied itemClick. The callback is read only when a tap happens, so setItemClick
 * has to be called before the first tap, or the tap throws NullPointerException.
 */
package com.privavo.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavo.android.R;

import java.util.List;

public class ChooseVideoAdapter extends RecyclerView.Adapter<ChooseVideoAdapter.ImageHolder> {
    private Context context;
    /**
     * Video paths behind the rows; null is shown as an empty list.
     */
    private List<String> mlist;
    private itemClick itemClick;

    public ChooseVideoAdapter(List<String> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    public void setItemClick(ChooseVideoAdapter.itemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ChooseVideoAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_editor_video, parent, false);

        ImageHolder imageHolder = new ImageHolder(view);

        return imageHolder;
    }

    @Override
    public void onBindViewHolder(ChooseVideoAdapter.ImageHolder holder, int position) {
        if (holder instanceof ChooseVideoAdapter.ImageHolder) {
            holder.setData(mlist, position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        // Reports the path stored at the bound position, so the caller gets a file
                        // path rather than a row index.
                        itemClick.onClick(mlist.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public ImageHolder(View itemView) {
            super(itemView);

            // Each row has one image view, which holds the thumbnail.
            img = itemView.findViewById(R.id.video_file);
        }

        private void setData(List<String> list, int position) {
            Glide.with(context)
                    .load(list.get(position))
                    .into(img);
        }

    }

    public interface itemClick {
        void onClick(String path);
    }
}
