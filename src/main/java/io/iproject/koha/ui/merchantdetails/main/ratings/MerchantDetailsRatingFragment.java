/*
 * Shows a merchant's rating as partly bold text and on a rating bar, lays its badges out in a
 * three-column grid, and on tap sends eligible users to the rating submission screen. newInstance
 * stores the rating, merchant id, rating options and two eligibility flags in the arguments.
 * onCreateView reads all five back before populateViews uses the rating. gotoRate, wired as a
 * click handler by the binding class, reads the same fields and forwards three of them to
 * MerchantSubmitRatingActivity.
 */
package io.iproject.koha.ui.merchantdetails.main.ratings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseActivity;
import io.iproject.koha.base.BaseFragment;
import io.iproject.koha.data.model.currentuser.CurrentUser;
import io.iproject.koha.data.model.merchantdetails.MerchantRating;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingOptions;
import io.iproject.koha.ui.merchantdetails.rating.main.MerchantSubmitRatingActivity;
import io.iproject.koha.views.KohaRatingBar;

public class MerchantDetailsRatingFragment extends BaseFragment {

    /**
     * Filled from the arguments in onCreateView; gotoRate reads these fields and so depends on
     * that having run.
     */
    private MerchantRating rating;
    private int merchantId;
    private MerchantRatingOptions ratingOptions;
    private boolean userCanRate;
    private boolean userCanRateTransaction;

    LinearLayout linearLayout1;
    TextView ratingTextView;
    KohaRatingBar kohaRatingBar;
    SuperRecyclerView merchantsRatingRecyclerView;


    public MerchantDetailsRatingFragment() {
        // Required empty public constructor
    }

    private void populateViews() {

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        String textInTextView = getString(R.string.rating_out_of_five, rating.getRating());

        // Bold the rating value at the start of the text
        SpannableString spanText = new SpannableString(textInTextView);
        // The span covers exactly the first three characters, so a rating printed as "4.5" is
        // fully bold; the string resource has to place the rating first for the span to land on
        // it.
        spanText.setSpan(boldSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ratingTextView.setText(spanText);
        kohaRatingBar.setScore(rating.getRating());

        // With three columns, seven badges fill rows of 3, 3 and 1.
        merchantsRatingRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        merchantsRatingRecyclerView.setAdapter(new MerchantDetailsRatingAdapter(rating.getBadges()));
    }

    public static MerchantDetailsRatingFragment newInstance(MerchantRating rating, int merchantId,
                                                            MerchantRatingOptions ratingOptions, boolean userCanRate, boolean userCanRateTransaction) {
        MerchantDetailsRatingFragment fragment = new MerchantDetailsRatingFragment();

        Bundle args = new Bundle();
        args.putSerializable("merchant_rating", rating);
        args.putInt("merchant_id", merchantId);
        args.putSerializable("merchant_rating_options", ratingOptions);
        args.putBoolean("user_can_rate", userCanRate);
        args.putBoolean("user_can_rate_transaction", userCanRateTransaction);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_merchant_details_rating;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The keys must match those written by newInstance; the two boolean flags read as false if
        // they are missing.
        rating = (MerchantRating) getArguments().getSerializable("merchant_rating");
        merchantId = getArguments().getInt("merchant_id");
        ratingOptions = (MerchantRatingOptions) getArguments().getSerializable("merchant_rating_options");
        userCanRate = getArguments().getBoolean("user_can_rate");
        userCanRateTransaction = getArguments().getBoolean("user_can_rate_transaction");

        populateViews();
        return getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void gotoRate() {
        // Users whose role is "kid" get no response at all, neither the activity nor an error
        // dialog.
        if (!CurrentUser.getInstance(getContext()).getUser().getRole().equals("kid")) {
            // The spending check runs before the already-rated check, so a user who fails both
            // sees only the not-spent error.
            if (userCanRateTransaction) {
                if (userCanRate) {
                    Intent i = new Intent(getActivity(), MerchantSubmitRatingActivity.class);
                    // The extras use the same key names as this fragment's arguments.
                    i.putExtra("merchant_rating", rating);
                    i.putExtra("merchant_id", merchantId);
                    i.putExtra("merchant_rating_options", ratingOptions);

                    startActivity(i);
                } else {
                    ((BaseActivity) getActivity()).showErrorMessageDialog(R.string.error_user_had_already_submitted_rating_for_merchant);
                }
            } else {
                ((BaseActivity) getActivity()).showErrorMessageDialog(R.string.error_user_had_not_spent_at_this_merchant);

            }
        }
    }
}
