package com.privavo.android.view.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView 通用
 */
class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    /**
     * Hands the row view to RecyclerView.ViewHolder, which keeps it for recycling.
     */
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }


}
