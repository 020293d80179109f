package com.ixsafen.sportzfy.tv;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Both overrides return true unconditionally, so the base grid behaviour behind both onRequestChildFocus
 * forms is never used: focusing a child does not scroll the list.
 */
public class CustomLayoutManager extends GridLayoutManager {

    public CustomLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView view, RecyclerView.State state, View child, View focused) {
        return true;
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView recyclerView, View child, View focused) {
        return true;
    }
}
