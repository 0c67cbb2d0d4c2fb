/*
 * Generic base for RecyclerView lists built from one layout. Subclasses implement setup to fill a
 * row from its item, and the adapter handles inflating, item lookup and click forwarding.
 * SimpleRecyclerHolder offers chainable setters over child views cached per row.
 */
package com.torterex.kewuyou.fast.view.adapter.recycleapter;

import android.content.Context;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *简单的适配器
 */
public abstract class SimpleRecycleViewAdapter<T> extends RecyclerView.Adapter<SimpleRecycleViewAdapter.SimpleRecyclerHolder> {
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Public, and mutated in place by notifyDataSetChanged(List), so it must be a modifiable list.
     */
    public List<T> data;
    private int layoutResId;
    private OnItemClickListener<T> onItemClickListener;

    public SimpleRecycleViewAdapter(Context context, List<T> data, int layoutResId) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void setup(SimpleRecyclerHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(SimpleRecyclerHolder holder, int position) {
        setup(holder, position, data.get(position));
    }

    @Override
    public SimpleRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(layoutResId, parent);
        final SimpleRecyclerHolder holder = new SimpleRecyclerHolder(context, view);
        // The click handler is attached only here. Rows created while no listener is set get none,
        // and setting a listener later does not add it to them.
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at creation, so it
                    // stays correct after the holder is rebound to another row.
                    int layoutPosition = holder.getLayoutPosition();
                    if (layoutPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // If the list has shrunk below that position, the listener still fires, but
                    // with a null item.
                    T t = data.size() > layoutPosition ? data.get(layoutPosition) : null;
                    onItemClickListener.onItemClick(t, layoutPosition);
                }
            });
        }
        return holder;
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    public SimpleRecycleViewAdapter<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void notifyDataSetChanged(List<T> data) {
        // Copies into the existing list. Passing the same object as data would clear it before
        // addAll, leaving it empty.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<I> {
        void onItemClick(I item, int position);
    }


    public static class SimpleRecyclerHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View mRootView;
        private SparseArray<View> views;

        public SimpleRecyclerHolder(Context context, View view) {
            super(view);
            this.context = context;
            this.mRootView = view;
            this.views = new SparseArray<>();
        }

        /**
         * Null text clears the view.
         */
        public SimpleRecyclerHolder setText(int id, CharSequence text) {
            ((TextView) findView(id)).setText(text == null ? "" : text);
            return this;
        }

        public SimpleRecyclerHolder setText(int id, Spanned text) {
            TextView tv = (TextView) findView(id);
            // Unlike the CharSequence overload, a null Spanned leaves the previous text in place.
            if (text == null) {
                return this;
            }
            tv.setText(text);
            return this;
        }

        public SimpleRecyclerHolder setText(int id, int number) {
            // number + "" is a String, which resolves to the CharSequence overload; 7 shows "7",
            // and the float overload shows 3f as "3.0".
            return setText(id, number + "");
        }

        public SimpleRecyclerHolder setText(int id, float number) {
            return setText(id, number + "");
        }

        public SimpleRecyclerHolder setImageUrl(int id, String url) {
            ImageView iv = (ImageView) findView(id);
            return this;
        }

        public SimpleRecyclerHolder setVisible(int id, boolean visible) {
            findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public SimpleRecyclerHolder linkify(int id) {
            // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
            // the text into links.
            Linkify.addLinks((TextView) findView(id), Linkify.ALL);
            return this;
        }

        public <T extends View> T findView(int id) {
            View v = views.get(id);
            if (v == null) {
                // A missing id puts null in the cache, and since null is checked again, the lookup
                // repeats on each call.
                v = mRootView.findViewById(id);
                views.put(id, v);
            }
            return (T) v;
        }


        public View getRootView() {
            return mRootView;
        }
    }

}
