/*
 * RelativeLayout showing one numbered step: a lettered circle, a title and a connecting line
 * below. The attribute-set constructors inflate the layout, bind the views and apply the XML
 * attributes in that order. The setters then let code change the number or title.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class VerticalStepView extends RelativeLayout {

    RoundedLetterView roundedLetterView;
    TextView textName;
    LinearLayout layoutDetails;
    /**
     * Line under the circle, whose height or visibility comes from the attributes.
     */
    View view;

    public VerticalStepView(Context context) {
        super(context);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, context);
    }

    public VerticalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, context);
    }

    public VerticalStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, context);
    }

    private void applyAttributes(AttributeSet attrs, Context context) {
        // Inflating and binding must come first, because the attribute values below are written
        // straight into the bound views.
        LayoutInflater.from(context).inflate(R.layout.view_vertical_step, this);
        ButterKnife.bind(this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalStepView);
        // Defaults when an attribute is absent: color 0 (fully transparent), number 1, line height
        // 50px, line shown, and a null title, which leaves the text empty.
        int backgroundColor = a.getColor(0, 0);
        int circleNumber = a.getInt(1, 1);
        int lineHeight = a.getDimensionPixelSize(2, 50);
        String stepTitle = a.getString(4);
        boolean showLine = a.getBoolean(3, true);

        roundedLetterView.setBackgroundColor(backgroundColor);
        roundedLetterView.setTitleText(String.valueOf(circleNumber));
        textName.setText(stepTitle);
        if(showLine){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Mutating the existing params object changes the line's height without replacing its
            // layout rules.
            params.height = lineHeight;
        } else {
            // GONE removes the line from layout entirely, so it takes no space.
            view.setVisibility(GONE);
        }
        a.recycle();
    }

    public String getStepTitle() {
        // toString drops any spans set through the SpannableStringBuilder overload.
        return textName.getText().toString();
    }

    public void setStepNumber(String stepTitle) {
        roundedLetterView.setTitleText(stepTitle);
    }


    public void setStepTitle(SpannableStringBuilder stepTitle) {
        textName.setText(stepTitle);
    }

    public void setStepTitle(String textToShow) {
        textName.setText(textToShow);
    }
}
