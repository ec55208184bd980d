/*
 * Shows a list of picture materials with a checkbox on each row, and opens a full-screen preview
 * that can be swiped across every picture. A second list of Boolean flags runs parallel to the
 * materials: index i holds the checked state of material i. Every method that adds, removes or
 * clears materials changes both lists together, and deletingData removes all materials whose flag
 * is true. Calling code reads the selection through getBooleanList and changes it with selectAll
 * and unSelectAll.
 */
package com.privavo.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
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
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.privavo.android.R;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.view.activity.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureRecycleViewAdapter extends RecyclerView.Adapter<PictureRecycleViewAdapter.PictureViewHolder> {
    private List<MaterialEntity> mList;
    /**
     * Checked state per material, kept the same length as mList; new items start checked.
     */
    private List<Boolean> booleanList;
    private Context mContext;

    /**
     * mList must not be null, because its size is read at once; every existing item starts
     * checked.
     */
    public PictureRecycleViewAdapter(List<MaterialEntity> mList, Context context) {
        this.booleanList = new ArrayList<Boolean>();
        this.mList = mList;
        this.mContext = context;

        for(int i = 0; i < mList.size(); i++) {
            booleanList.add(true);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes also change what the
     * checkboxes show on the next bind.
     */
    public List<Boolean> getBooleanList() {
        return booleanList;
    }

    /**
     * Adds one true flag for each new material, so appended items arrive checked and the two lists
     * stay the same length.
     */
    public void addData(List<MaterialEntity> list) {
        mList.addAll(list);

        for(int i = 0; i < list.size(); i++) {
            booleanList.add(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Changes the flags without redrawing; selectAll and unSelectAll add the redraw.
     */
    public void initCheck(boolean isChecked) {
        for (int i = 0; i < mList.size(); i++) {
            booleanList.set(i, isChecked);
        }
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_recycle_item, parent, false);

        PictureViewHolder pictureViewHolder = new PictureViewHolder(view);
        return pictureViewHolder;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, final int position) {
        if (holder instanceof PictureViewHolder && getItemCount() == mList.size()) {
            holder.setData(mList, position);

            // The new listener is attached before setChecked below, so the checkbox of a recycled
            // row no longer writes into the position it showed before; setChecked then fires this
            // listener, which writes back the same value.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    booleanList.set(position, isChecked);
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets every picture in list order, each with an empty bounds
                    // rectangle, and starts at the tapped index, so tapping row 2 opens the third
                    // picture.
                    ArrayList<ThumbViewInfo> pictureInfo = new ArrayList<>();
                    pictureInfo.clear();
                    for (int i = 0 ;i < mList.size(); i++) {
                        Rect bounds = new Rect();
                        ThumbViewInfo thumbViewInfo = new ThumbViewInfo(mList.get(i).getSrc());
                        thumbViewInfo.setBounds(bounds);
                        pictureInfo.add(thumbViewInfo);
                    }

                    GPreviewBuilder.from((Activity) mContext)
                            .to(PicturePreviewActivity.class)
                            .setData(pictureInfo)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .start();
                }
            });

            holder.checkBox.setChecked(booleanList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears both lists together so their lengths stay equal.
     */
    public void deleteAllData() {
        mList.clear();
        booleanList.clear();
        notifyDataSetChanged();
    }

    /**
     * After a removal the next item moves down into index i, so i-- makes the loop check that
     * index again; for flags true, true, false, the first two removals both happen at index 0 and
     * one item is left.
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

    /**
     * Holds the image and checkbox views of a row, so binding does not look them up again.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.picture);
            checkBox = itemView.findViewById(R.id.picture_checkbox);
        }

        public void setData(List<MaterialEntity> list, int position) {
            // A bundled placeholder is shown until the picture at getSrc() has loaded.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.placeholder);
            Glide.with(mContext)
                    .load(list.get(position).getSrc())
                    .apply(options)
                    .into(imageView);
        }
    }
}
