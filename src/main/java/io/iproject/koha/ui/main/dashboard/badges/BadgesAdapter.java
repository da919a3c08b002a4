package io.iproject.koha.ui.main.dashboard.badges;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j;
import com.bumptech.glide.o.o.i;
import com.bumptech.glide.o.o.p;
import com.bumptech.glide.s.d_2;
import com.bumptech.glide.s.e_2;
import com.bumptech.glide.s.i.h_2;

import io.iproject.koha.R;
import io.iproject.koha.data.model.badges.Badge;
import io.iproject.koha.views.dialogs.BadgeDetailsDialog;

import java.util.List;

/**
 * Grid adapter for badge images with progress bars. context is taken from the parent when a holder
 * is created, so it is null until the first holder exists.
 */
public class BadgesAdapter extends RecyclerView.g_2<BadgesAdapter.BadgesHolder> {

    private List<Badge> badges;
    private Context context;

    @Override
    public int a() {
        // A null list counts as zero items, so setBadges(null) empties the grid.
        return badges != null? badges.size():0;
    }

    @Override
    public void b(final BadgesHolder holder, final int position) {
        j<Drawable> drawableRequestBuilder = c_2.e(context).a(badges.get(position).getImage());

        drawableRequestBuilder.a(e_2.b(com.bumptech.glide.o.o.i.c));
        drawableRequestBuilder.a(com.bumptech.glide.o.q.e.c_2.c());

        drawableRequestBuilder.b(new d_2<Drawable>() {
            // Nothing changes visibility on failure, so the holder keeps its earlier loading and
            // badge-layout state.
            @Override
            public boolean a(p e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                return false;
            }

            // Returning false after the view swap still lets the image be set on imageBadge.
            @Override
            public boolean a(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.o.a_2 dataSource, boolean isFirstResource) {
                holder.progressLoading.setVisibility(View.INVISIBLE);
                holder.layout_badge.setVisibility(View.VISIBLE);
                return false;
            }
        });

        drawableRequestBuilder.a(holder.imageBadge);

        // Earned badges hide their progress bar. The max of 100 makes progress a percentage: a
        // value of 40 fills 40% of the bar.
        holder.progressBar.setVisibility(badges.get(position).isEarned()?View.INVISIBLE:View.VISIBLE);
        holder.progressBar.setMax(100);
        // The animated setProgress overload exists only from API 24 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress(badges.get(position).getProgress(), true);
        } else {
            holder.progressBar.setProgress(badges.get(position).getProgress());
        }
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
        c();
    }

    @Override
    public BadgesHolder b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131427468, parent, false);
        // onClick casts this context to obtain a support fragment manager, so the parent's context
        // must be an activity of that type.
        context = parent.getContext();
        return new BadgesHolder(view);
    }

    public class BadgesHolder extends RecyclerView.d0 implements View.OnClickListener {
        ProgressBar progressBar;
        ProgressBar progressLoading;

        ImageView imageBadge;
        RelativeLayout layout_badge;

        public BadgesHolder(View itemView) {
            super(itemView);
            ButterKnife.a(this, itemView);
            layout_badge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = f();
            switch (v.getId()){
                case R.id.layout_badge:
                    BadgeDetailsDialog.newInstance(badges.get(adapterPosition))
                            .a(((android.support.v7.app.e_2) context).getSupportFragmentManager(), "BadgeDetailsDialog");
                    break;
                default:
                    break;
            }
        }
    }
}
