package io.iproject.koha.data.model.merchantdetails.notification;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Merchant notification response data
 */
public class MerchantNotificationResponse extends BaseResponse {
}
