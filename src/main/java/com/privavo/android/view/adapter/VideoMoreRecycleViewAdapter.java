/*
 * Shows a list of video materials as cover images, each with a checkbox, for multi-select and
 * batch delete. A second list of Boolean flags runs parallel to the materials: flag i is the
 * checked state of video i, and every add, delete or clear changes both lists together. Calling
 * code reads the selection through getBooleanList, changes it with selectAll and unSelectAll, and
 * deletingData removes all checked videos.
 */
package com.privavo.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privavo.android.R;
import com.privavo.android.model.entity.MaterialEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreRecycleViewAdapter extends RecyclerView.Adapter<VideoMoreRecycleViewAdapter.VideoViewHolder> {
    private List<MaterialEntity> mList;
    /**
     * Checked state per video, one flag per entry in mList; true means selected.
     */
    private List<Boolean> booleanList;
    private Context mContext;

    /**
     * All videos start selected, and mList must be non-null because its size is read here.
     */
    public VideoMoreRecycleViewAdapter(List<MaterialEntity> mList, Context context) {
        this.booleanList = new ArrayList<Boolean>();
        this.mList = mList;
        this.mContext = context;

        for(int i = 0; i < mList.size(); i++) {
            booleanList.add(true);
        }
    }

    /**
     * Returns the live flag list, so the caller sees the current selection and any change it makes
     * shows up on the next redraw.
     */
    public List<Boolean> getBooleanList() {
        return booleanList;
    }

    /**
     * Appends one true flag per new video, so new rows arrive checked and both lists stay the same
     * length.
     */
    public void addData(List<MaterialEntity> list) {
        mList.addAll(list);

        for(int i = 0; i < list.size(); i++) {
            booleanList.add(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Sets every flag without a redraw; selectAll and unSelectAll call notifyDataSetChanged
     * afterwards.
     */
    public void initCheck(boolean isChecked) {
        for (int i = 0; i < mList.size(); i++) {
            booleanList.set(i, isChecked);
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_recycle_item, parent, false);

        VideoViewHolder videoViewHolder = new VideoViewHolder(view);

        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder && getItemCount() == mList.size()) {
            holder.setData(mList, position);

            // Replaced on each bind, and before setChecked, so a reused row writes only to its
            // current position.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    booleanList.set(position, isChecked);
                }
            });

            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // Shows the stored flag; the listener above receives the same value, so the flag is
            // unchanged.
            holder.checkBox.setChecked(booleanList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Empties both lists so a later addData starts again from index 0 in both.
     */
    public void deleteAllData() {
        mList.clear();
        booleanList.clear();
        notifyDataSetChanged();
    }

    /**
     * When a checked item is removed, the following item moves into index i, so i is decremented
     * so that index is checked again; with flags false, true, true only the first video is left.
     */
    public void deletingData() {
        for (int i = 0; i < mList.size(); i++) {
            if (booleanList.get(i) != null && booleanList.get(i)) {
                mList.remove(i);
                booleanList.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;
        private ImageView play;

        public VideoViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_video);
            checkBox = itemView.findViewById(R.id.cb_video);
            play = itemView.findViewById(R.id.iv_play);

        }

        /**
         * The row shows the video's cover image, not its source, with a bundled placeholder until
         * the cover has loaded.
         */
        public void setData(List<MaterialEntity> list, int position) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.placeholder);
            Glide.with(mContext)
                    .load(list.get(position).getCover())
                    .apply(options)
                    .into(imageView);
        }
    }
}
