/*
 * Supplies the dashboard's time-dependent greeting and subtitle, and fetches the fundraising
 * leaderboard for a SummaryView. The fragment calls buildGreeting and pickSubtitle directly and
 * gets the leaderboard back through showLeaderboard. Both text methods read the hour from one
 * Calendar created with the presenter, so they see the same hour, fixed when the presenter was
 * constructed.
 */
package io.iproject.koha.ui.main.dashboard.summary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import io.iproject.koha.R;
import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.fundraising.FundRaisingResponce;
import io.iproject.koha.data.model.login.User;
import io.iproject.koha.data.network.ApiInterface;

import java.util.Calendar;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SummaryPresenter extends BasePresenter<SummaryView> {

    private ApiInterface apiInterface;
    private Calendar calendar = Calendar.getInstance();

    public SummaryPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * Picks a greeting string by hour and bolds the user's name inside it, so the resource text
     * must place the name exactly pos characters from its end.
     */
    public SpannableString buildGreeting(User user, Context context) {
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int pos;
        String greetingText;
        StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

        // Hours 0 to 5 use the night text, 6 to 11 morning, 12 to 17 afternoon and 18 to 23
        // evening.
        if (timeOfDay < 6) {
            pos = 13;
            greetingText = context.getString(R.string.greeting_night, user.getName());
        } else if (timeOfDay < 12) {
            pos = 1;
            greetingText = context.getString(R.string.greeting_morning, user.getName());
        } else if (timeOfDay < 18) {
            pos = 1;
            greetingText = context.getString(R.string.greeting_afternoon, user.getName());
        } else if (timeOfDay < 24) {
            pos = 1;
            greetingText = context.getString(R.string.greeting_evening, user.getName());
        } else {
            pos = 13;
            greetingText = context.getString(R.string.greeting_night, user.getName());
        }
        SpannableString spannableString = new SpannableString(greetingText);
        // The span ends pos characters before the end of the text and starts the name's length
        // earlier. For example, a 20-character text, the name Ana and pos 1 give a span from 16 to
        // 19.
        spannableString.setSpan(boldStyleSpan, spannableString.length() - pos - user.getName().length(), spannableString.length() - pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The request runs on the io scheduler and results arrive on the Android main thread, so
     * showLeaderboard can touch views. Each error reaches ErrorMessageSubscriber through doOnError
     * before retryWhen hands it to RetryOnErrorFunc with retryButtonClicked.
     */
    public void loadLeaderboard() {
        // The chain's subscription is kept in the subscription field. On success, the leaderboard list goes to
        // the view.
        subscription = apiInterface
                .getFundRaising()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<FundRaisingResponce>(this) {
                    @Override
                    protected void onSuccess(FundRaisingResponce responce) {
                        getMvpView().showLeaderboard(responce.getLeaderboard());
                    }
                });

    }

    /**
     * Returns a subtitle for the parent view using the greeting's hour ranges: empty before 6, one
     * of two random texts in the morning and in the afternoon, and a fixed text in the evening. A
     * new Random is made on each call, so repeated calls can differ.
     */
    public String pickSubtitle(User user, Context context) {
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        Random random = new Random();

        if (timeOfDay < 6) {
            return "";
        } else if (timeOfDay < 12) {
            // In the morning false gives route 1 and true gives route 2; in the afternoon true
            // gives route 1 and false gives route 3.
            if (!random.nextBoolean()) {
                return context.getString(R.string.dashboard_pick_route1);
            }

            return context.getString(R.string.dashboard_pick_route2);
        } else if (timeOfDay < 18) {
            if (random.nextBoolean()) {
                return context.getString(R.string.dashboard_pick_route1);
            } else {
                return context.getString(R.string.dashboard_pick_route3);
            }
        } else if (timeOfDay < 24) {
            return context.getString(R.string.dashboard_pick_route4);
        } else {
            return "";
        }
    }

}
