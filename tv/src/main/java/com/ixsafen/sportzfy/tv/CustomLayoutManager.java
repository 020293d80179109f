package com.ixsafen.sportzfy.tv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Both overrides return true unconditionally, so the base grid behaviour behind g0 and f0 is never
 * used.
 */
public class CustomLayoutManager extends GridLayoutManager {

    public CustomLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final boolean g0(RecyclerView view, View child, View focused) {
        return true;
    }

    @Override
    public final boolean f0(RecyclerView recyclerView) {
        return true;
    }
}
