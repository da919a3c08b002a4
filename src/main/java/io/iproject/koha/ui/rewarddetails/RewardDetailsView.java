/*
 * Callbacks RewardDetailsPresenter uses to hand the screen reward details, redeem results, server
 * error text and use success.
 */
package io.iproject.koha.ui.rewarddetails;

import io.iproject.koha.base.MvpView;
import io.iproject.koha.data.model.rewarddetails.RewardDetails;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;

public interface RewardDetailsView extends MvpView {
    void showRewardDetails(RewardDetails rewardDetails);

    void showRedeemResult(RedeemRewardRespose data);

    void showError(String message);

    void showUseRewardSuccess();
}
