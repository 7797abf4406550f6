// Stand-in for com.lqr.adapter.LQRAdapterForRecyclerView (LQRAdapter): a RecyclerView adapter over a list whose view types are layout ids, with item click listeners.
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {

    public interface OnItemClickListener {
        void onItemClick(LQRViewHolderForRecyclerView helper, ViewGroup parent, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(LQRViewHolderForRecyclerView helper, ViewGroup parent, View itemView, int position);
    }

    private final Context mContext;
    private List<T> mData;
    private final int mDefaultLayoutId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /** Without a layout id the subclass returns one from getItemViewType. */
    public LQRAdapterForRecyclerView(Context context, List<T> data) {
        this(context, data, 0);
    }

    public LQRAdapterForRecyclerView(Context context, List<T> data, int defaultLayoutId) {
        mContext = context;
        mData = data;
        mDefaultLayoutId = defaultLayoutId;
    }

    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    /** The view type is the layout id to inflate. */
    @Override
    public int getItemViewType(int position) {
        return mDefaultLayoutId;
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final LQRViewHolderForRecyclerView holder = new LQRViewHolderForRecyclerView(itemView);
        itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(holder, parent, v, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(holder, parent, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public LQRAdapterForRecyclerView<T> setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addLastItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void notifyDataSetChangedWrapper() {
        notifyDataSetChanged();
    }

    public void notifyItemChangedWrapper(int position) {
        notifyItemChanged(position);
    }
}
