/*
 * Connects MainDashboardActivity to its inflated layout and later disconnects it. The constructor
 * looks up each required view by id and stores it in the activity's package-visible fields. It
 * also attaches click listeners to the settings and help buttons that call settingsClick and
 * helpClick. unbind clears every one of those references and listeners, and it may succeed only
 * once.
 */
package io.iproject.koha.ui.main;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity_ViewBinding;
import io.iproject.koha.views.AvatarProgressView;
import io.iproject.koha.views.MaxSizeRecyclerView;

public class MainDashboardActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; set to null by unbind, which marks the binding as already cleared.
     */
    private MainDashboardActivity target;

    /**
     * Buttons kept so unbind can remove their click listeners.
     */
    private View settingsClickView;
    private View helpClickView;

    public MainDashboardActivity_ViewBinding(final MainDashboardActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.navigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigationRecyclerView, "field 'navigationRecyclerView'", MaxSizeRecyclerView.class);
        target.announcementRecyclerView = Utils.findRequiredViewAsType(source, R.id.announcementRecyclerView, "field 'announcementRecyclerView'", RecyclerView.class);
        target.mIvFacebook = Utils.findRequiredViewAsType(source, R.id.facebookImageView, "field 'mIvFacebook'", ImageView.class);
        target.mIvTwitter = Utils.findRequiredViewAsType(source, R.id.twitterImageView, "field 'mIvTwitter'", ImageView.class);
        target.mIvInstagram = Utils.findRequiredViewAsType(source, R.id.instagramImageView, "field 'mIvInstagram'", ImageView.class);
        target.mIvYoutube = Utils.findRequiredViewAsType(source, R.id.youtubeImageView, "field 'mIvYoutube'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.levelTextView = Utils.findRequiredViewAsType(source, R.id.levelTextView, "field 'levelTextView'", TextView.class);
        target.avatarProgressView = Utils.findRequiredViewAsType(source, R.id.avatarProgressView, "field 'avatarProgressView'", AvatarProgressView.class);
        target.rlv_name_view = Utils.findRequiredViewAsType(source, R.id.rlv_name_view, "field 'rlv_name_view'", RoundedLetterView.class);
        target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.settingsButton, "method 'settingsClick'");
        settingsClickView = view;
        // The debouncing listener drops extra taps that arrive while a click is still being
        // dispatched, so settingsClick does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.settingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.helpButton, "method 'helpClick'");
        helpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.helpClick();
            }
        });
    }

    /**
     * Removes every view reference from the activity and the listeners from the two buttons, then
     * lets the base binding clean up its own. A second call throws IllegalStateException, because
     * target is already null.
     */
    @Override
    public void unbind() {
        MainDashboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationRecyclerView = null;
        target.announcementRecyclerView = null;
        target.mIvFacebook = null;
        target.mIvTwitter = null;
        target.mIvInstagram = null;
        target.mIvYoutube = null;
        target.drawerLayout = null;
        target.nameTextView = null;
        target.levelTextView = null;
        target.avatarProgressView = null;
        target.rlv_name_view = null;
        target.pointsTextView = null;
        target.appBarLayout = null;
        target.toolbar = null;

        settingsClickView.setOnClickListener(null);
        settingsClickView = null;
        helpClickView.setOnClickListener(null);
        helpClickView = null;

        super.unbind();
    }
}
