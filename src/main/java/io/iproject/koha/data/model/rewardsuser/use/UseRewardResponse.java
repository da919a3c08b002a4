package io.iproject.koha.data.model.rewardsuser.use;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Use reward response data; only the error is read.
 */
public class UseRewardResponse extends BaseResponse {
}
