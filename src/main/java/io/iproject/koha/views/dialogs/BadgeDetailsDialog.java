/*
 * Shows a badge passed as a serializable argument: its image loaded with Glide and its
 * description. An earned badge also gets a share button, while an unearned one gets progress and
 * status text. onCreateDialog picks the branch from isEarned, and onClick shares a message built
 * from the badge name.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.data.model.badges.Badge;
import io.iproject.koha.utils.ShareUtils;

public class BadgeDetailsDialog extends BaseDialogFragment implements View.OnClickListener {
    TextView badgeTextDescription;

    TextView badgePercentageTextView;

    TextView badgePeopleRangeInvitedTextView;

    TextView badgePeopleInvitedTextView;

    Button shareButton;

    ImageView imageBadge;
    private Badge badge;

    public static BadgeDetailsDialog newInstance(Badge badge) {
        BadgeDetailsDialog frag = new BadgeDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("badge", badge);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return 2131427414;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A missing badge argument leaves this null, and the next line then throws
        // NullPointerException.
        badge = (Badge) getArguments().getSerializable("badge");
        Glide.with(getContext()).load(badge.getImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageBadge);


        if (badge.isEarned()) {
            badgeTextDescription.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            badgePercentageTextView.setVisibility(View.GONE);
            badgePeopleRangeInvitedTextView.setVisibility(View.GONE);
            badgePeopleInvitedTextView.setVisibility(View.GONE);
            shareButton.setOnClickListener(this);
        } else {
            // Unearned badges leave every visibility as the layout sets it; the progress value is
            // formatted into a string resource for the percentage text.
            badgePercentageTextView.setText(getString(2131755302, badge.getProgress()));
            badgePeopleRangeInvitedTextView.setText(badge.getStatus());
        }
        // Both text views get the description in either branch; which one shows depends on the
        // visibilities set above.
        badgePeopleInvitedTextView.setText(badge.getDescription());
        badgeTextDescription.setText(badge.getDescription());

        return getDialog();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_button) {
            // The shared message is a string resource formatted with the badge name.
            ShareUtils.shareText(getActivity(), getString(2131755069, badge.getName()));
        }
    }
}
