/*
 * Shows each kid relation as a card row in a RecyclerView and turns taps into either a details
 * screen or an approve or reject request. The adapter reads the relation list, the Context
 * captured when a holder is created, and the interactive flag. The holder shares all three because
 * it is a non-static inner class. Taps on reject or approve go to the ActionRequestCallback, which
 * in KidsMainFragment shows a spinner and passes the request to the presenter.
 */
package io.iproject.koha.ui.main.kids;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import io.iproject.koha.R;
import io.iproject.koha.callbacks.ActionRequestCallback;
import io.iproject.koha.data.model.relations.ActionRequest;
import io.iproject.koha.data.model.relations.Relations;
import io.iproject.koha.ui.kiddetails.KidDetailsActivity;
import io.iproject.koha.views.AvatarProgressView;

import java.util.List;

public class KidsMainAdapter extends RecyclerView.Adapter<KidsMainAdapter.KidsMainViewHolder> {

    /**
     * Held by reference as given to the constructor; the row count and every bind read it
     * directly, and RecyclerView only sees changes to it once the adapter is notified.
     */
    private List<Relations> relations;
    private Context context;
    private ActionRequestCallback actionListener;
    /**
     * When false, the details and progress sections stay hidden and a card tap opens nothing, but
     * approve and reject still reach the callback.
     */
    private boolean interactive;


    public KidsMainAdapter(List<Relations> relations, ActionRequestCallback actionListener, boolean interactive) {
        this.actionListener = actionListener;
        this.relations = relations;
        this.interactive = interactive;
    }

    @Override
    public KidsMainAdapter.KidsMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_kids_main, parent, false);

        // Kept for binding and clicks; RecyclerView creates a holder before it binds one, so
        // onBindViewHolder never reads it before this runs.
        context = parent.getContext();
        return new KidsMainAdapter.KidsMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KidsMainAdapter.KidsMainViewHolder holder, int position) {

        // Both options go onto the same builder before into() starts the load, so the avatar is
        // disk-cached and cropped to a circle.
        RequestBuilder<Drawable> request = Glide.with(context).load(relations.get(position).getImageUrl());
        request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        request.apply(RequestOptions.bitmapTransform(new CropCircleTransformation()));
        request.into(holder.avatarProgressView);

        // A null value leaves the view untouched; pending relations built by KidsPresenter always
        // carry a null completion.
        if (relations.get(position).getProgress() != null)
            holder.avatarProgressView.setProgress(relations.get(position).getProgress(), 1000);

        if (relations.get(position).getCompletion() != null)
            holder.progressKidProgress.setProgress(relations.get(position).getCompletion());

        holder.textKidName.setText(relations.get(position).getName());
        holder.textKidLevel.setText(context.getString(R.string.labelLevel, relations.get(position).getLevel()));
        holder.textKidProgress.setText(relations.get(position).getCompletion() + "%");
        // These are reset on every bind because rows are recycled. Without it, a row that once
        // showed a pending kid would keep the waiting layout and hide the details and progress.
        holder.layout_waiting.setVisibility(View.GONE);
        holder.layout_details.setVisibility(View.VISIBLE);
        holder.layout_progress.setVisibility(View.VISIBLE);

        // Pending kids swap the details and progress sections for the waiting layout.
        if (relations.get(position).isPending()) {
            holder.layout_details.setVisibility(View.GONE);
            holder.layout_progress.setVisibility(View.GONE);
            holder.layout_waiting.setVisibility(View.VISIBLE);
        }

        // Applied after the pending check, so a non-interactive list hides details and progress on
        // every row while pending rows still show the waiting layout.
        if (!interactive){
            holder.layout_details.setVisibility(View.GONE);
            holder.layout_progress.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return relations.size();
    }


    /**
     * Listens on the whole card and on both buttons; the single onClick tells them apart by view
     * id.
     */
    public class KidsMainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView layout_kid;
        LinearLayout layout_details;
        AvatarProgressView avatarProgressView;
        TextView textKidName;
        TextView textKidLevel;
        TextView textKidProgress;
        ImageView imageKidMoreDetails;
        LinearLayout layout_progress;
        ProgressBar progressKidProgress;
        LinearLayout layout_waiting;
        TextView buttonKidReject;
        TextView buttonKidApprove;

        public KidsMainViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            layout_kid.setOnClickListener(this);
            buttonKidReject.setOnClickListener(this);
            buttonKidApprove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Read at click time, so it matches the current list even after other rows have moved.
            int position = getAdapterPosition();

            switch (v.getId()) {
                case R.id.layout_kid:
                    // Details open only for approved kids in an interactive list; the extras carry
                    // the relation id under kid and its name under name.
                    if (!relations.get(position).isPending() && interactive) {
                        Intent intent = new Intent(context, KidDetailsActivity.class);
                        intent.putExtra("kid", relations.get(position).getId());
                        intent.putExtra("name", relations.get(position).getName());

                        context.startActivity(intent);
                    }
                    break;
                case R.id.buttonKidReject:
                    // Sends the id as a string with the email and the action word reject or
                    // approve; the reply to that request rebuilds the whole list in the fragment.
                    actionListener.onActionRequest(new ActionRequest(String.valueOf(relations.get(position).getId()), relations.get(position).getEmail(), "reject"));
                    break;
                case R.id.buttonKidApprove:
                    actionListener.onActionRequest(new ActionRequest(String.valueOf(relations.get(position).getId()), relations.get(position).getEmail(), "approve"));
                    break;
            }


        }
    }
}
