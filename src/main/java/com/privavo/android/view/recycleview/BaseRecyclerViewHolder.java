package com.privavo.android.view.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView 通用
 */
class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    /**
     * Hands the row view to RecyclerView.ViewHolder, which keeps it for recycling, and keeps it in
     * this holder's own itemView as well.
     */
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }


}
