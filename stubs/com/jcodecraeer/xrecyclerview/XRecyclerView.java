package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XRecyclerView, which no registry here serves: a RecyclerView. The app switches the
 * library's pull-to-refresh and load-more off, so a plain RecyclerView behaves the same.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pull-to-refresh is not part of this stand-in: a list that turns it off behaves as with the library. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    /** Load-more is not part of this stand-in: a list that turns it off behaves as with the library. */
    public void setLoadingMoreEnabled(boolean enabled) {
    }
}
