/*
 * Shows a list of avatars as a paged carousel and reports which page is showing when OK is tapped.
 * The avatar list arrives serialized in the fragment arguments. onCreateDialog reads it and hands
 * it to the inner AvatarPagerAdapter, which inflates one image page per avatar and loads each
 * picture with Glide. On OK, the current pager index goes to the parent fragment through
 * IntCallback and the dialog closes. The number the caller receives is therefore a position in
 * AvatarResponse.getAvatars().
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.IntCallback;
import io.iproject.koha.data.model.currentuser.Avatar;
import io.iproject.koha.data.model.currentuser.AvatarResponse;

import java.util.List;

public class KidSelectAvatarDialog extends BaseDialogFragment implements View.OnClickListener {

    // Fields
    private AvatarResponse avatarResponse;
    /**
     * Stays null unless the parent fragment implements IntCallback, and onClick uses it directly,
     * so this dialog must be shown from such a parent.
     */
    private IntCallback listener;

    // Bind
    ViewPager avatarViewPager;

    Button okButton;

    /**
     * Stores the response as a Serializable under the key "avatars"; onCreateDialog reads it back
     * with that same key, so the two must change together.
     */
    public static KidSelectAvatarDialog newInstance(AvatarResponse avatarResponse) {
        KidSelectAvatarDialog kidSelectAvatarDialog = new KidSelectAvatarDialog();
        Bundle args = new Bundle();
        args.putSerializable("avatars", avatarResponse);
        kidSelectAvatarDialog.setArguments(args);
        return kidSelectAvatarDialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_avatar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when getParentFragment() is an IntCallback; otherwise it stays null.
        if(getParentFragment() instanceof IntCallback) {
            listener = (IntCallback) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Initialize data on create
        avatarResponse = (AvatarResponse) getArguments().getSerializable("avatars");

        // Set avatar button
        okButton.setOnClickListener(this);

        // Get screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Init avatar adapter
        final AvatarPagerAdapter pagerAdapter = new AvatarPagerAdapter(avatarResponse.getAvatars());
        avatarViewPager.setAdapter(pagerAdapter);
        avatarViewPager.setOffscreenPageLimit(3);
        // Turning off clipToPadding lets pages draw into the side padding set below, so the
        // neighbouring avatars show at the edges.
        avatarViewPager.setClipToPadding(false);
        if(getResources().getBoolean(R.bool.isTablet)) {
            // On tablets each side gets a sixth of the screen width, leaving the centre page two
            // thirds wide: a 1200 px screen gives 200 px per side and an 800 px page.
            avatarViewPager.setPadding(displayMetrics.widthPixels / 6, 0,
                    displayMetrics.widthPixels / 6, 0);
            avatarViewPager.setPageMargin(0);
        } else {
            // On phones each side takes a quarter of the width, so the centre page is half the
            // screen: 1080 px gives 270 px of padding per side and a 540 px page, with 32 px
            // between pages.
            avatarViewPager.setPadding(displayMetrics.widthPixels / 4, 0,
                    displayMetrics.widthPixels / 4, 0);
            avatarViewPager.setPageMargin(32);
        }
        avatarViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

            }
        });

        return getDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // getCurrentItem is an index into the avatar list, because the adapter makes one
                // page per list entry in list order.
                listener.onValue(avatarViewPager.getCurrentItem());
                dismiss();
                break;
        }
    }

    // View Pager
    public class AvatarPagerAdapter extends PagerAdapter {

        // Fields
        private LayoutInflater inflater;
        private List<Avatar> avatars;

        public AvatarPagerAdapter(List<Avatar> avatars) {
            this.avatars = avatars;
            inflater = LayoutInflater.from(getContext());
        }


        @Override
        public int getCount() {
            return avatars.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a view matches a key
            // only when they are the same object.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.layout_fragment_avatar, container, false);
            ImageView image = view.findViewById(R.id.image);
            Glide.with(getContext())
                    .load(avatars.get(position).getImageUrl())
                    .into(image);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            // No state is saved for the pages, and restoreState below is empty to match.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }
}
