/*
 * Flattens sections into one list of positions, where each section is a header, its items, then a
 * footer if hasFooterInSection says so. setupIndices fills three parallel arrays that give each
 * flat position its section, its index in that section and its kind. They are built on the first
 * getItemCount or getItemViewType and rebuilt on notifyDataSetChanged through the observer
 * registered in the constructor. Finer calls such as notifyItemInserted do not rebuild them. For
 * example, a section A with 2 items and a footer, followed by an empty section B with no footer,
 * gives 5 positions: header A, item 0, item 1, footer A, header B.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter made of sections: each section is a header, its items, and an optional
 * footer. The flat positions are worked out again whenever the data set changes.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view types, returned by getItemViewType and passed on to the onCreate methods, so a
     * subclass can tell header, footer and item apart.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    // for each flat position: its section, its index in the section, and its kind
    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private int[] typeForPosition;
    /**
     * The total number of flat positions, which getItemCount returns.
     */
    private int count = 0;

    public SectionedRecyclerViewAdapter() {
        // Registered here so that each notifyDataSetChanged rebuilds the tables before the
        // RecyclerView asks for counts and types again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    private void setupIndices() {
        // The first pass only sizes the arrays and the second fills them, so
        // getItemCountForSection must return the same value in both passes.
        count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        typeForPosition = new int[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            set(index++, s, 0, TYPE_SECTION_HEADER);
            for (int i = 0; i < getItemCountForSection(s); i++) {
                set(index++, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                set(index++, s, 0, TYPE_SECTION_FOOTER);
            }
        }
    }

    private void set(int index, int section, int position, int type) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
        typeForPosition[index] = type;
    }

    @Override
    public int getItemCount() {
        // Builds the tables lazily if no change has been notified yet.
        if (sectionForPosition == null) {
            setupIndices();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (typeForPosition == null) {
            setupIndices();
        }
        return typeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the tables directly; RecyclerView asks for the count and view type before binding,
        // so by then they exist.
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        int type = typeForPosition[position];
        if (type == TYPE_SECTION_HEADER) {
            // Unchecked casts: each holder must come from the onCreate method that matches its
            // type.
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (type == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
