/*
 * Shows one page of an onboarding tour built from a TourObject passed in the fragment arguments.
 * The factory methods store the object and up to two flags in a Bundle. onCreate() reads them
 * back, getLayout() picks one of three layouts from the object, and onCreateView() fills the
 * fields that TourSliderFragment_ViewBinding assigns. How-it-works pages rewrite the titles of
 * five step views with inline icons and a bold run. Other pages load an image and show one of two
 * layout blocks, depending on whether the tour action maps to a permission. allowButton() carries
 * out the page's action and reports success to the host listener found in onAttach().
 */
package io.iproject.koha.ui.tour;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.tour.TourObject;
import io.iproject.koha.keys.PermissionType;
import io.iproject.koha.keys.PreferenceKey;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.UiUtils;
import io.iproject.koha.views.VerticalStepView;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class TourSliderFragment extends BaseFragment {
    /**
     * These fields are filled by TourSliderFragment_ViewBinding. Only titleTourText is required
     * there, so any of the others can be null when the inflated layout lacks its id.
     */
    ImageView mainImageView;
    TextView titleTourText;
    TextView descriptionTourText;
    TextView description2TourText;
    LinearLayout relative1Layout;
    LinearLayout relative2Layout;

    /**
     * Set once in onCreate() from the "tour_object" argument. It is not null afterwards, because
     * onCreate() throws when it is missing.
     */
    private TourObject m_TourObject;
    /**
     * Read from the "extraImage" argument. It matters only on transaction pages whose action maps
     * to PermissionType.NONE, where it reveals the avatar image.
     */
    private boolean showExtraImage;
    /**
     * Read from the "hide2FirstSteps" argument. On how-it-works pages it hides steps 1 and 2 and
     * renumbers steps 3 to 5 as 1 to 3.
     */
    private boolean hideFirstTwoSteps;

    /**
     * Set in onAttach() and cleared in onDetach(). allowButton() calls it once the user has
     * confirmed the action.
     */
    private OnTourActionListener listener;

    /**
     * Built in onCreateView() for how-it-works pages only. Both title helpers read it, so they
     * must run after it is created.
     */
    private CalligraphyTypefaceSpan boldSpan;

    /**
     * The flags read in onCreate() default to false when a factory leaves them out.
     */
    public static TourSliderFragment newInstance(TourObject tourObject) {
        TourSliderFragment fragment = new TourSliderFragment ();
        Bundle args = new Bundle ();
        args.putParcelable ("tour_object", tourObject);
        fragment.setArguments (args);
        return fragment;
    }

    /**
     * Sets showExtraImage only; hideFirstTwoSteps still falls back to false.
     */
    public static TourSliderFragment newInstanceWithImage(TourObject tourObject, boolean extraImage) {
        TourSliderFragment fragment = new TourSliderFragment ();
        Bundle args = new Bundle ();
        args.putParcelable ("tour_object", tourObject);
        args.putBoolean ("extraImage", extraImage);

        fragment.setArguments (args);
        return fragment;
    }

    /**
     * Sets both flags. The keys must match the ones read in onCreate().
     */
    public static TourSliderFragment newInstanceWithOptions(TourObject tourObject, boolean extraImage, boolean hideFirstTwoSteps) {
        TourSliderFragment fragment = new TourSliderFragment ();
        Bundle args = new Bundle ();
        args.putParcelable ("tour_object", tourObject);
        args.putBoolean ("extraImage", extraImage);
        args.putBoolean ("hide2FirstSteps", hideFirstTwoSteps);

        fragment.setArguments (args);
        return fragment;
    }

    /**
     * Reads m_TourObject, so onCreate() must already have loaded it from the arguments.
     */
    @Override
    public int getLayout() {
        // Transaction pages get one of two layouts, depending on isHowItWorks(). Every other page
        // uses the tour slider layout, whatever isHowItWorks() returns.
        if (m_TourObject.isTransactions ()) {
            if (m_TourObject.isHowItWorks ()) return R.layout.fragment_how_it_work_transactions;
            else return R.layout.fragment_transactions;
        } else return R.layout.fragment_tour_slider;
    }

    /**
     * This fragment has no presenter, so there is nothing to set up.
     */
    @Override
    public void initPresenter() {
    }

    // Inserts the drawable at the given index of the step title, padded with spaces.
    private void setStepTitleWithImage(int index, VerticalStepView v, int drawableId, boolean bolded, int boldStart, int boldEnd) {
        // Builds the prefix, two spaces, then the rest. The image span replaces the second space
        // and two more spaces follow. For example, with index 22 a 40-character title becomes 22
        // characters, a space, the icon, two spaces and the last 18 characters: 44 in all. Bold
        // offsets therefore index into a string four characters longer after the index. The index
        // must lie between 0 and the title length, or substring() throws.
        String str = v.getStepTitle ();
        SpannableStringBuilder builder = new SpannableStringBuilder ();
        builder.append (str.substring (0, index)).append (" ").append (" ");
        builder.setSpan (new ImageSpan (getActivity (), drawableId), builder.length () - 1, builder.length (), 0);
        builder.append (" ").append (" ").append (str.substring (index, str.length ()));
        if (bolded)
            builder.setSpan (boldSpan, boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setStepTitle (builder);
    }

    /**
     * Wraps the plain title so the bold span covers boldStart up to but not including boldEnd.
     * Both offsets must lie within the title, or setSpan() throws.
     */
    private void applyBoldSpan(VerticalStepView v, int boldStart, int boldEnd) {
        String str = v.getStepTitle ();
        SpannableStringBuilder builder = new SpannableStringBuilder ();
        builder.append (str);
        builder.setSpan (boldSpan, boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setStepTitle (builder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // How-it-works pages only set the title and rewrite the step titles. The image,
        // descriptions and layout blocks stay as inflated.
        if (m_TourObject.isHowItWorks ()) {
            titleTourText.setText (m_TourObject.getTitle ());

            VerticalStepView step_1 = ButterKnife.findById (getView (), R.id.step_1);
            VerticalStepView step_2 = ButterKnife.findById (getView (), R.id.step_2);
            VerticalStepView step_3 = ButterKnife.findById (getView (), R.id.step_3);
            VerticalStepView step_4 = ButterKnife.findById (getView (), R.id.step_4);
            VerticalStepView step_5 = ButterKnife.findById (getView (), R.id.step_5);

            // Loaded before the title helpers below, because they read boldSpan.
            boldSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getContext ().getAssets(), "fonts/SF-UI-Display-Bold.otf"));

            // Each icon sits at a fixed character index, so changing the step texts in resources
            // needs matching indexes here. Step 4 gets a bold run over characters 29 to 77 instead
            // of an icon.
            setStepTitleWithImage (22, step_1, R.drawable.avatar_arrow_icon, false, 0, 0);
            setStepTitleWithImage (23, step_2, 2131165403, false, 0, 0);
            setStepTitleWithImage (24, step_3, R.drawable.avatar_arrow_down_icon, false, 0, 0);
            applyBoldSpan (step_4, 29, 78);

            // Only the visible steps are renumbered; steps 1 and 2 keep their numbers while
            // hidden.
            if (hideFirstTwoSteps) {
                step_1.setVisibility (View.GONE);
                step_2.setVisibility (View.GONE);

                step_3.setStepNumber ("1");
                step_4.setStepNumber ("2");
                step_5.setStepNumber ("3");
            }
        } else {
            // Glide loads the tour image asynchronously into mainImageView.
            Glide.with (this).load (m_TourObject.getImage ()).into (mainImageView);

            // An action that maps to no permission shows the first block with title and
            // description. Any other action shows the second block with the description only.
            // relative2Layout and description2TourText can be absent from the layout, hence the
            // null checks.
            if (PermissionType.fromAction (m_TourObject.getAction ()) == PermissionType.NONE) {
                if (m_TourObject.isTransactions () && showExtraImage) {
                    ImageView avatar = ButterKnife.findById (getView (), R.id.avatar_image);
                    avatar.setVisibility (View.VISIBLE);

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) avatar.getLayoutParams ();
                    // Moves the avatar in from the right by one eighth of the screen width, using
                    // integer division. For example, a 1080-pixel-wide screen gives a 135-pixel
                    // margin.
                    lp.rightMargin = (UiUtils.getScreenWidth(getContext ()) / 8);
                }

                titleTourText.setText (m_TourObject.getTitle ());
                descriptionTourText.setText (m_TourObject.getDescription ());

                relative1Layout.setVisibility (View.VISIBLE);
                if (relative2Layout != null)
                    relative2Layout.setVisibility (View.GONE);
            } else {
                if (description2TourText != null)
                    description2TourText.setText (m_TourObject.getDescription ());

                relative1Layout.setVisibility (View.GONE);
                if (relative2Layout != null)
                    relative2Layout.setVisibility (View.VISIBLE);
            }
        }

        return getView ();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is either the hosting context or the parent fragment.
        Object host = context instanceof OnTourActionListener ?
                context :
                    getParentFragment () instanceof OnTourActionListener ?
                getParentFragment () :
                null;

        // Without a listener the fragment cannot report confirmed actions. Attaching to a host
        // where neither the context nor the parent fragment implements it therefore fails at once.
        if (host != null)
            listener = (OnTourActionListener) host;
        else
            throw new RuntimeException (context.toString()
                + " must implement OnFragmentInteractionListener");
    }

    @Optional
    public void allowButton() {
        // Only the location and push-notification actions do anything here; any other tour action
        // leaves the switch with no effect.
        switch (m_TourObject.getTourAction ()) {
            case LOCATION_ACCESS:
                RxPermissions rxPermissions = new RxPermissions (getActivity ());
                // The listener is called only when the permission is granted. A denial ends the
                // flow without feedback.
                rxPermissions.request (Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe (granted -> {
                            if (granted) {
                                listener.onActionConfirmed();
                            }
                        });
                break;
            case PUSH_NOTIFICATIONS:
                // Yes stores true in the push preference and confirms the action. No stores false
                // and does not call the listener.
                showMessageDialog (getString (R.string.app_warning), R.string.withNotifications, (dialog, which) -> {
                    AppPreferences.getInstance (getContext ()).putBoolean (PreferenceKey.RECEIVE_PUSH_NOTIFICATIONS, true);
                    listener.onActionConfirmed();
                }, R.string.lbl_no, (dialog, which) -> AppPreferences.getInstance (getContext ()).putBoolean (PreferenceKey.RECEIVE_PUSH_NOTIFICATIONS, false));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so the fragment has to be created through one of the
        // factory methods.
        m_TourObject = getArguments ().getParcelable("tour_object");
        showExtraImage = getArguments ().getBoolean("extraImage", false);
        hideFirstTwoSteps = getArguments ().getBoolean("hide2FirstSteps", false);

        // Checked after the flags are read. Failing here stops getLayout() and onCreateView() from
        // dereferencing a null object.
        if (m_TourObject == null) {
            throw new NullPointerException ("Tour Object was null");
        }
    }

    /**
     * Implemented by the hosting context or by the parent fragment, as resolved in onAttach().
     */
    public interface OnTourActionListener {
        void onActionConfirmed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment stops holding a reference to its host once detached.
        listener = null;
    }
}
