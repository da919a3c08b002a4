package io.iproject.koha.data.model.rewardsuser;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Base of the redeem reply.
 */
public class Redeemed extends BaseResponse {
}
