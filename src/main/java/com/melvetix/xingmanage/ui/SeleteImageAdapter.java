/*
 * Shows a list of PhotoEntity images, each with a remove control that is visible only while an
 * OnRemoveListener is set. setData replaces the list and removeItem drops one entry; both redraw
 * every row. Tapping remove only reports the view and position to the listener; the row stays
 * until removeItem is called.
 */
package com.melvetix.xingmanage.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalin.android.library.basic.core.helper.ImageUtils;
import com.melvetix.common.entity.original.PhotoEntity;
import com.melvetix.xingmanage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已上传的图片，设置了删除监听时每张图片可删除
 */
public class SeleteImageAdapter extends RecyclerView.Adapter<SeleteImageAdapter.ImageHolder> {

    public interface OnRemoveListener {
        void onRemove(View view, int position);
    }

    private Context context;
    private List<PhotoEntity> photos = new ArrayList<>();
    private OnRemoveListener onRemoveListener;

    public SeleteImageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PhotoEntity> list) {
        // Copies, so the caller removing from its own list does not change this one.
        photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be in 0..size-1, or List.remove throws IndexOutOfBoundsException.
        photos.remove(position);
        notifyDataSetChanged();
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        onRemoveListener = listener;
        // Redraws so each row's remove control shows or hides to match the new listener.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageUtils.getInstance().loadImage(context, photos.get(position).url, holder.image, 0, R.drawable.ic_image, 0);
        // A null listener hides remove on every row, making the list read-only.
        holder.remove.setVisibility(onRemoveListener != null ? View.VISIBLE : View.GONE);
        // The listener is read at click time, and every change calls notifyDataSetChanged, so the
        // position captured at bind time is refreshed on the next rebind.
        holder.remove.setOnClickListener(v -> {
            if (onRemoveListener != null) {
                onRemoveListener.onRemove(v, position);
            }
        });
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View remove;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            remove = itemView.findViewById(R.id.tv_remove);
        }
    }
}
