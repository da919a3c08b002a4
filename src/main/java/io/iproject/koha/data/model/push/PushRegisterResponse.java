package io.iproject.koha.data.model.push;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Push register response data
 *
 */
public class PushRegisterResponse extends BaseResponse {
}
