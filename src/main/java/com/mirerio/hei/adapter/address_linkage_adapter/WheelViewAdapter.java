package com.mirerio.hei.adapter.address_linkage_adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter for the wheel view
 *
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Get a View that displays an item for the requested index
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the item View
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Get a View to reuse
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /** 
     * Unregister an observer that has previously been registered with this adapter via registerDataSetObserver.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
