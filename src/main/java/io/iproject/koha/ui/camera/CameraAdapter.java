/*
 * RecyclerView adapter that shows captured bitmaps as a list, inflating one image item per bitmap.
 * Each holder gets its ImageView through Butter Knife.
 */
package io.iproject.koha.ui.camera;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import io.iproject.koha.R;

import java.util.ArrayList;
import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.CameraViewHolder> {
    /**
     * Bitmaps in insertion order; list index i is adapter position i.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        // Rebinds every item on each addition; nothing in this class removes bitmaps, so the list
        // only grows.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        holder.image.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_image_upload, parent, false);
        return new CameraViewHolder(view);
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public CameraViewHolder(View itemView) {
            super(itemView);
            // Fills the image field through CameraAdapter$CameraViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
