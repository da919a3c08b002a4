/*
 * Shows up to five tappable statements for a merchant rating and reports the chosen statement's id
 * to the host. newInstance stores the options and the rating in the arguments. onCreateDialog
 * reads them back, fills the option TextViews from the four-star or five-star list and styles them
 * all as unselected. clickOptions, wired by RatingSuperlativeDialog_ViewBinding, highlights one
 * view and remembers it in selectedOption. okButtonClick maps that view's text back to an id,
 * passes it to the IntReceiver host and closes the dialog, while cancel only closes it.
 */
package io.iproject.koha.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;
import io.iproject.koha.base.BaseDialogFragment;
import io.iproject.koha.callbacks.IntReceiver;
import io.iproject.koha.data.model.merchantdetails.FiveStar;
import io.iproject.koha.data.model.merchantdetails.FourStar;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingOptions;

import java.util.ArrayList;
import java.util.List;

public class RatingSuperlativeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Assigned by RatingSuperlativeDialog_ViewBinding; onCreateDialog sets its text, so it must be
     * assigned before then or that call throws NullPointerException.
     */
    TextView text2Description;

    /**
     * Last option the user tapped. It stays null until the first tap, and in that case
     * okButtonClick sends 0.
     */
    private TextView selectedOption;
    /**
     * Host activity, cast in onAttach and cleared in onDestroy.
     */
    private IntReceiver listener;
    private MerchantRatingOptions ratingOptions;
    private int rating;
    /**
     * Option TextViews in layout order. It holds five, or four after onCreateDialog drops the
     * hidden fifth slot, so resetOptionStyles and clickOptions work only on the listed views.
     */
    private List<TextView> optionViews;

    /**
     * Gives every listed option the unselected look: white background with primary-colour text. It
     * needs an attached activity for getActivity.
     */
    private void resetOptionStyles() {
        for (TextView txt : optionViews) {
            txt.setBackgroundResource(R.drawable.round_rect_white);
            txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }
    }

    /**
     * The rating picks the statement set. Exactly 4 means four-star; any other value means
     * five-star.
     */
    public static RatingSuperlativeDialog newInstance(MerchantRatingOptions merchantRatingOptions, int rating){

        RatingSuperlativeDialog ratingSuperlativeDialog = new RatingSuperlativeDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("merchantRatingOptions", merchantRatingOptions);
        // These keys must match the ones onCreateDialog reads back.
        bundle.putInt("onRate", rating);

        ratingSuperlativeDialog.setArguments(bundle);

        return ratingSuperlativeDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_superlative;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);

        // The host must implement IntReceiver, or this cast throws ClassCastException on attach.
        listener = (IntReceiver) c;
    }

    public void clickOptions(TextView textView) {
        // Clearing every style first keeps only one option highlighted: tapping option 2 and then
        // option 3 leaves only option 3 blue.
        resetOptionStyles();
        selectedOption = textView;
        selectedOption.setBackgroundResource(R.drawable.round_rect_blue);
        selectedOption.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, okButtonClick would fail on the null listener, so it must run only while the
        // dialog is alive.
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        int index = 0;
        ratingOptions = (MerchantRatingOptions) getArguments().getSerializable("merchantRatingOptions");
        rating = getArguments().getInt("onRate");
        // There are five fixed slots; a statement list with more than five entries would make
        // optionViews.get throw IndexOutOfBoundsException.
        optionViews = new ArrayList<>(5);
        optionViews.add(ButterKnife.findById(getRootView(), R.id.textview_option1));
        optionViews.add(ButterKnife.findById(getRootView(), R.id.textview_option2));
        optionViews.add(ButterKnife.findById(getRootView(), R.id.textview_option3));
        optionViews.add(ButterKnife.findById(getRootView(), R.id.textview_option4));
        optionViews.add(ButterKnife.findById(getRootView(), R.id.textview_option5));

        String txt2 = getString(R.string.dialog_please_select_the_most_applicable_statement_below_as_part_of_your_school_rating);
        SpannableString spannableString2 = new SpannableString(txt2);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.9f);
        // SPAN_EXCLUSIVE_INCLUSIVE over the whole text renders it at 90% size in italics; text
        // appended at the end would take the span, text inserted at the start would not.
        spannableString2.setSpan(relativeSizeSpan, 0, txt2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(new StyleSpan(Typeface.ITALIC), 0, txt2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        text2Description.setText(spannableString2);

        // index counts the filled slots. With four four-star statements it ends at 4, so the fifth
        // slot is hidden and dropped from optionViews; with five it ends at 5 and all slots stay.
        if (rating == 4){
            for (FourStar fourStar : ratingOptions.getFourStars()) {
                TextView txt = optionViews.get(index++);
                txt.setText(fourStar.getName());
            }
            // fewer than five options: hide the fifth slot
            if (index <= 4) {
                getRootView().findViewById(R.id.textview_option5).setVisibility(View.GONE);
                // remove(4) takes an int, so it removes by position, dropping the fifth view so
                // later styling skips it.
                optionViews.remove(4);
            }
        } else {
            for (FiveStar fiveStar : ratingOptions.getFiveStars()) {
                TextView txt = optionViews.get(index++);
                txt.setText(fiveStar.getName());
            }
            if (index <= 4) {
                getRootView().findViewById(R.id.textview_option5).setVisibility(View.GONE);
                optionViews.remove(4);
            }
        }
        resetOptionStyles();
        // Only cancel is attached here; option and OK clicks come from the binding class.
        getRootView().findViewById(R.id.button_cancel).setOnClickListener(this);
        return buildDialog();
    }

    public void okButtonClick() {
        // 0 is sent when nothing was selected or when no statement name equals the selected text.
        int selectedOptionId = 0;

        if (selectedOption != null) {
            if (rating == 4) {
                for (FourStar fourStar : ratingOptions.getFourStars()) {
                    // Matching is by displayed text, so if two statements share a name, the id of
                    // the last one in the list wins.
                    if (selectedOption.getText().toString().equals(fourStar.getName()))
                        selectedOptionId = fourStar.getId();
                }
            } else {
                for (FiveStar fiveStar : ratingOptions.getFiveStars()) {
                    if (selectedOption.getText().toString().equals(fiveStar.getName()))
                        selectedOptionId = fiveStar.getId();
                }
            }
        }

        // The host receives the id before dismiss is called.
        listener.onReceived(selectedOptionId);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only cancel is handled here; onCreateDialog attaches it. Option and OK taps arrive
        // through RatingSuperlativeDialog_ViewBinding.
        switch (view.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
        }
    }
}
