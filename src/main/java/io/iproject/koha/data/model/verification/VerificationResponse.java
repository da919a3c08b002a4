/*
 * Verification response with exactly the fields and accessors of UserLoginResponse.
 */
package io.iproject.koha.data.model.verification;

import io.iproject.koha.data.model.login.UserLoginResponse;

public class VerificationResponse extends UserLoginResponse {
}
