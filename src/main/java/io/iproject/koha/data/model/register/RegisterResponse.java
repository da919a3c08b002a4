package io.iproject.koha.data.model.register;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Register response data; only the error is read.
 */
public class RegisterResponse extends BaseResponse {
}
