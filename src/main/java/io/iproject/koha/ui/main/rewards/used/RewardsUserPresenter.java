/*
 * Fetches the user's redeemed, used and expired rewards, normalizes each one and hands the list to
 * the view. loadRewards stores the latest response in userRewards and runs processResponse, which
 * sets status flags, remaining time, category color and icon, and local-time stamps. markAsUsed
 * edits that stored response, and refreshRewards reprocesses it. The date formats, parsed dates
 * and calendar are shared scratch state, and categories must be loaded before any processing.
 */
package io.iproject.koha.ui.main.rewards.used;

import android.content.Context;
import android.util.Log;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import io.iproject.koha.R;
import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.rewardslist.Reward;
import io.iproject.koha.data.model.rewardsuser.RewardsUserResponse;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.utils.AppPreferences;
import io.iproject.koha.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class RewardsUserPresenter extends BasePresenter<RewardsUserView> {

  /**
   * Scratch calendar for the DateUtils helpers, which set it to each timestamp and measure the
   * remaining time against the current time.
   */
  private Calendar now;
  /**
   * Parses and re-renders the "yyyy-MM-dd HH:mm:ss" pattern; its time zone is switched between UTC
   * and local around each use.
   */
  private DateFormat utcFormat;
  private DateFormat displayFormat;
  private Date utcDate;
  private Date usedDate;
  private RewardsUserResponse userRewards = new RewardsUserResponse();
  private ApiInterface apiInterface;
  private List<Category> categories;

  public RewardsUserPresenter(ApiInterface apiInterface) {
    new UtcTimestampComparator();
    now = Calendar.getInstance();
    this.apiInterface = apiInterface;
    utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    displayFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm a", Locale.getDefault());
    utcDate = null;
    usedDate = null;
  }

  /**
   * Copies color and icon from every category whose id equals the reward's; with duplicate ids the
   * last match wins, and with no match the reward keeps its old values. A null category list or
   * category id throws.
   */
  private void applyCategory(Reward reward) {
    for (Category category : this.categories) {
      if (reward.getCategoryId().equals(category.getId())) {
        reward.setColor(category.getColor());
        reward.setCategoryIcon(category.getImageUrl());
      }
    }
  }

  /**
   * Parses utc_timestamp as UTC, re-renders it in local time in the same pattern, and stores the
   * result as both stamp and timestamp; for example, 10:00:00 UTC becomes 12:00:00 in a UTC+2
   * zone. used_stamp is converted to the display pattern only while timestamp is still null, so
   * after the first pass it stays as it is.
   */
  private void formatTimestamps(Reward reward) {
    DateUtils.withUtcTimeZone(utcFormat);
    utcDate = DateUtils.parseDate(reward.getUtc_timestamp(), utcFormat);

    usedDate =
        reward.getUsed_stamp() != null && reward.getTimestamp() == null
            ? DateUtils.parseDate(reward.getUsed_stamp(), utcFormat)
            : null;
    DateUtils.withLocalTimeZone(utcFormat);
    String timestamp = DateUtils.formatDate(utcDate, utcFormat);
    if (usedDate != null) reward.setUsed_stamp(DateUtils.formatDate(usedDate, displayFormat));
    reward.setStamp(timestamp);
    reward.setTimestamp(reward.getStamp());
  }

  /**
   * Edits the three lists in place and returns the same response. Each reward without a UTC
   * timestamp falls back to its stamp, then gets the flags of its list, a category and converted
   * times; a null list is skipped. Since utc_timestamp is never changed once set, repeated passes
   * through refreshRewards give the same stamps, and only the remaining time moves.
   */
  public RewardsUserResponse processResponse(RewardsUserResponse newResponse, Context context) {
    if (newResponse.getRewards().getRedeemed() != null) {
      for (Reward reward : newResponse.getRewards().getRedeemed()) {
        if (reward.getUtc_timestamp() == null) {
          reward.setUtc_timestamp(reward.getStamp());
        }
        DateUtils.withUtcTimeZone(utcFormat);
        utcDate = DateUtils.parseDate(reward.getUtc_timestamp(), utcFormat);

        DateUtils.withLocalTimeZone(utcFormat);
        String timestamp = DateUtils.formatDate(utcDate, utcFormat);
        String remaining = null;
        // A remaining time is built only when DateUtils measures fewer than 24 hours from the
        // local timestamp to now; otherwise it stays null.
        if (DateUtils.hoursSince(now, timestamp) < 24) {
          remaining =
              context.getString(
                  R.string.remaining_time,
                  DateUtils.formatHoursUntil(now, timestamp),
                  DateUtils.formatMinutesUntil(now, timestamp));
        }
        reward.setRedeemed(true);
        reward.setUsed(false);
        reward.setExpired(false);
        reward.setRemaingTime(remaining);
        reward.setUsed_timestamp(null);

        applyCategory(reward);
        formatTimestamps(reward);
      }
    }

    if (newResponse.getRewards().getUsed() != null) {
      for (Reward reward : newResponse.getRewards().getUsed()) {
        if (reward.getUtc_timestamp() == null) {
          reward.setUtc_timestamp(reward.getStamp());
        }
        reward.setRedeemed(true);
        reward.setUsed(true);
        reward.setExpired(false);
        reward.setRemaingTime(null);
        // This copy happens before formatTimestamps converts used_stamp, so on the first pass
        // used_timestamp keeps the server's value.
        reward.setUsed_timestamp(reward.getUsed_stamp());
        applyCategory(reward);
        formatTimestamps(reward);
      }
    }

    if (newResponse.getRewards().getExpired() != null) {
      for (Reward reward : newResponse.getRewards().getExpired()) {
        if (reward.getUtc_timestamp() == null) {
          reward.setUtc_timestamp(reward.getStamp());
        }
        reward.setRedeemed(true);
        reward.setUsed(false);
        reward.setExpired(true);
        reward.setRemaingTime(null);
        reward.setUsed_timestamp(null);
        applyCategory(reward);
        formatTimestamps(reward);
      }
    }

    return newResponse;
  }

  /**
   * utcTimestamp is compared with the reward's UTC timestamp, which separates repeated
   * redemptions of the same reward. A match moves from the redeemed list to the used list, which
   * must be non-null and mutable. Removal goes through the iterator to avoid
   * ConcurrentModificationException. Because timestamp is already set, the refresh keeps usedStamp
   * as passed.
   */
  public void markAsUsed(int rewardId, String utcTimestamp, String usedStamp, Context context) {
    Iterator<Reward> iterator = userRewards.getRewards().getRedeemed().iterator();
    while (iterator.hasNext()) {
      Reward reward = iterator.next();
      if (rewardId == reward.getId()) {
        // utcTimestamp must be non-null, since equals is called on it.
        if (utcTimestamp.equals(reward.getUtc_timestamp())) {
          reward.setUsed(true);
          reward.setUsed_stamp(usedStamp);
          reward.setRedeemed(true);
          reward.setExpired(false);
          reward.setRemaingTime(null);
          // processResponse allows a response without a used list.
          if (userRewards.getRewards().getUsed() == null) {
            userRewards.getRewards().setUsed(new ArrayList<>());
          }
          userRewards.getRewards().getUsed().add(reward);
          iterator.remove();
        }
      }
    }
    // The refresh runs even when no redeemed reward matched.
    refreshRewards(context);
  }

  public void loadRewards(Context context) {
    // observeOn comes before flatMap, so each response is processed on the main thread, and
    // userRewards is replaced only when the session is live.
    subscription = apiInterface
            .getUserRewards().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(
                newResponse -> {
                  if (newResponse.isSessionExpired()) {
                    getMvpView().sessionExpired();
                    return null;
                  }

                  userRewards = newResponse;

                  processResponse(newResponse, context);
                  return Observable.just(newResponse);
                })
            .doOnError(
                throwable -> {
                  Log.e("throwable", throwable.toString());
                  if (isViewAttached()) {
                    getMvpView().showRewards(new ArrayList<>());
                  }
                })
            .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
            .subscribe(
                new ResponseSubscriber<RewardsUserResponse>(this) {

                  @Override
                  protected void onSuccess(RewardsUserResponse response) {
                    RewardsUserPresenter.this.getMvpView().showRewards(response.getRewards().getRewards());
                  }
                });
  }

  public void loadCategories(AppPreferences prefs) {
    // Must run before loadRewards or refreshRewards, because applyCategory iterates this list.
    categories = prefs.getCategories();
  }

  /**
   * Calls the view without checking attachment, so it must run while the view is attached. Before
   * a response has been stored there is nothing shown to refresh.
   */
  public void refreshRewards(Context context) {
    RewardsUserView mvpView = getMvpView();
    RewardsUserResponse rewardsResponse = userRewards;
    if (rewardsResponse.getRewards() == null) {
      return;
    }
    processResponse(rewardsResponse, context);
    mvpView.updateRewards(rewardsResponse.getRewards().getRewards());
  }

  /**
   * Orders rewards newest first by comparing UTC timestamp strings in reverse; in the "yyyy-MM-dd
   * HH:mm:ss" pattern, text order matches time order. A null timestamp throws.
   */
  private class UtcTimestampComparator implements Comparator<Reward> {

    @Override
    public int compare(Reward rewardOne, Reward rewardTwo) {
      return rewardTwo.getUtc_timestamp().compareTo(rewardOne.getUtc_timestamp());
    }
  }
}
