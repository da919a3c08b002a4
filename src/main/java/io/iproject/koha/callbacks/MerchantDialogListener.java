package io.iproject.koha.callbacks;

/**
 * Two separate events: a merchant push-notification action (0 off, 1 on), or a request to rate.
 */
public interface MerchantDialogListener {
    void onNotificationAction(int action);
    void onRateRequested();
}
