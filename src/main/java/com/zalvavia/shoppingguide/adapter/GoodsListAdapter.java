/*
 * Binds goods rows in a RecyclerView, filling each row's picture, title and price from one goods
 * item and passing clicks to an optional listener. Subclasses fill the row's extra text line by
 * overriding bindExtra, which runs on every bind after the line has been hidden again. setData
 * replaces the list and redraws every row.
 */
package com.zalvavia.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * Rows of goods: picture, title and price; bindExtra fills the row's extra line (hidden here).
 */
public class GoodsListAdapter<T extends HalfFareDataBean> extends RecyclerView.Adapter<GoodsListAdapter.Holder> {

    /**
     * Receives the clicked row view and its adapter position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    protected final Context context;
    private List<T> goods;
    private OnItemClickListener listener;

    public GoodsListAdapter(Context context, List<T> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setData(List<T> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Index into the current list, so a position past its end throws.
     */
    public T getItem(int position) {
        return goods.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The picture loads asynchronously through Glide into the reused image view.
        T item = goods.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText(item.getPrice());
        Glide.with(context).load(item.getPic()).into(holder.pic);
        // Reset to hidden on every bind, because a recycled row can still show the line a subclass
        // made visible for an earlier item.
        holder.extra.setVisibility(View.GONE);
        bindExtra(holder.extra, item);
        // Position is read when the click happens rather than at bind time, because the same
        // holder is reused as rows move; with no listener set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Does nothing by default, so the extra line stays hidden.
     */
    protected void bindExtra(TextView extra, T item) {
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up the row's four views once, so binding does not search the layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView extra;

        Holder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.image_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            extra = (TextView) itemView.findViewById(R.id.tv_goods_extra);
        }
    }
}
