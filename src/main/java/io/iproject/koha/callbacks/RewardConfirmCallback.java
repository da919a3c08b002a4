package io.iproject.koha.callbacks;

/**
 * Two events with no arguments: the user confirmed redeeming a reward, or using it.
 */
public interface RewardConfirmCallback {

    void onRedeemConfirmed();

    void onUseConfirmed();
}
