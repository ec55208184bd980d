/*
 * Shows up to six video quality choices, with only one of them selected at a time. A Boolean flag
 * list records which choice is selected and starts with the first choice selected. When a row is
 * tapped, every flag is cleared and the tapped one is set, the OnItemClickListener is told the
 * position, and all rows are redrawn in the selected or normal style.
 */
package com.privavo.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privavo.android.R;
import com.privavo.android.model.entity.MaterialEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoQualityRecycleViewAdapter extends RecyclerView.Adapter<VideoQualityRecycleViewAdapter.VideoQualityViewHolder> {
    private List<MaterialEntity.Quality> qList;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Selection flags looked up by row position; exactly one is true after each tap.
     */
    private List<Boolean> isClicks;

    public VideoQualityRecycleViewAdapter(List<MaterialEntity.Quality> list, Context context) {
        this.qList = list;
        this.context = context;
        this.isClicks = new ArrayList<Boolean>();

        // At i == 0 the loop adds true and then false, so three qualities give four flags (true,
        // false, false, false), with index 0 selected.
        for (int i=0; i < list.size(); i++) {
            if (i == 0) {
                isClicks.add(true);
            }
            isClicks.add(false);
        }
    }

    public void setOnItemClickLitener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public VideoQualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_one_quality_tem, parent, false);

        VideoQualityViewHolder videoQualityViewHolder = new VideoQualityViewHolder(view);

        return videoQualityViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoQualityViewHolder holder, final int position) {
        holder.setData(qList, position);

        // The tap handler is attached only if a listener was set before this row was bound; rows
        // bound earlier stay without a tap handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.liner_quality.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Every flag is cleared before the tapped one is set, which keeps a single row
                    // selected.
                    for (int i=0; i<isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }

                    isClicks.set(position, true);
                    mOnItemClickListener.onItemClick(position);
                    // Redraws all rows, so the previously selected row goes back to the normal
                    // background and text color.
                    notifyDataSetChanged();
                }
            });
        }

        // Selected rows get the highlighted background and blue text; all other rows get the
        // normal background and light text.
        if (isClicks.get(position)) {
            holder.liner_quality.setBackgroundResource(R.drawable.shape_video_one_quality_selector_bg);
            holder.tv_quality.setTextColor(Color.parseColor("#5263FE"));
        } else {
            holder.liner_quality.setBackgroundResource(R.drawable.shape_video_one_quality_nor_bg);
            holder.tv_quality.setTextColor(Color.parseColor("#BEC6E4"));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six, so eight qualities show as six rows and qualities at index 6
        // and above are never shown.
        return qList.size() <= 6 ? qList.size() : 6;
    }

    class VideoQualityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row container; it takes both the tap and the background that marks selection.
         */
        LinearLayout liner_quality;
        TextView tv_size;
        TextView tv_quality;
        TextView tv_clear;
        public VideoQualityViewHolder(View itemView) {
            super(itemView);

            liner_quality = itemView.findViewById(R.id.liner_quality);
            tv_quality = itemView.findViewById(R.id.tv_quality);
            tv_clear = itemView.findViewById(R.id.tv_clear);

        }

        public void setData(List<MaterialEntity.Quality> list, int position) {
            tv_quality.setText(list.get(position).getFormat());

            // tv_clear is hidden again on other rows, since a recycled row may have been bound at
            // position 0 first.
            if (position == 0) {
                tv_clear.setVisibility(View.VISIBLE);
            } else {
                tv_clear.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
