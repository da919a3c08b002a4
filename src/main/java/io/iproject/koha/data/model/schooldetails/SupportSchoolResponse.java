package io.iproject.koha.data.model.schooldetails;

import io.iproject.koha.data.model.BaseResponse;

/**
 * Support school response data; only the error is read.
 */
public class SupportSchoolResponse extends BaseResponse {
}
