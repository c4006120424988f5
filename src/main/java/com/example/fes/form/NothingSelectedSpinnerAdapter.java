/*
 * Shifts every position by EXTRA: each method either handles position 0 itself or forwards
 * position - 1 to the wrapped adapter. Counts grow by one, so three wrapped items give getCount 4.
 * Observers are registered on the wrapped adapter, so its changes refresh the spinner.
 */
package com.example.fes.form;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a SpinnerAdapter and puts the nothingSelectedLayout row at position 0, so a spinner starts
 * with nothing chosen. The wrapped items follow at position + 1: getItem(0) is null and callers
 * index their lists with position - 1. Position 0 shows no row in the drop-down and cannot be
 * chosen there.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The placeholder is inflated anew on each call, and its view is never recycled.
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        // the recycled view may be the placeholder row, so it is not handed on
        return adapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // A bare View has no content or size, so the placeholder takes up no visible row in
            // the open list.
            return new View(context);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        return adapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gives 0 - 1 = -1; other positions give the wrapped adapter's id.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    // Spinner.setAdapter accepts only adapters with a single view type
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Reports the wrapped adapter, so with no wrapped items this is true even though getCount
        // returns 1.
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, which is how position 0
        // is kept from being picked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
