/*
 * Declares each backend endpoint as a Retrofit method returning an RxJava Observable, which the
 * RxJava call adapter registered in ApiClient turns into an HTTP call made when the Observable is
 * subscribed. @Body request objects are serialized to JSON by the Gson converter, and responses
 * are parsed into the named response classes. Paths carry no leading slash, so each resolves
 * relative to the base URL and keeps its path prefix. Query values become URL parameters, and path
 * values are substituted into the template.
 */
package io.iproject.koha.data.network;

import rx.Observable;

import io.iproject.koha.data.model.announcements.AnnouncementsResponse;
import io.iproject.koha.data.model.currentuser.AvatarResponse;
import io.iproject.koha.data.model.donation.DonateRequest;
import io.iproject.koha.data.model.donation.DonateResponse;
import io.iproject.koha.data.model.forgotpassword.ForgotPasswordRequest;
import io.iproject.koha.data.model.forgotpassword.ForgotPasswordResponse;
import io.iproject.koha.data.model.fundraising.FundRaisingResponce;
import io.iproject.koha.data.model.leaderboard.LeaderboardResponse;
import io.iproject.koha.data.model.login.LoginRequest;
import io.iproject.koha.data.model.login.LoginSocialRequest;
import io.iproject.koha.data.model.login.UserLoginResponse;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingRequest;
import io.iproject.koha.data.model.merchantdetails.MerchantRatingResponse;
import io.iproject.koha.data.model.merchantdetails.MerchantsDetailsResponse;
import io.iproject.koha.data.model.merchantdetails.notification.MerchantNotificationRequest;
import io.iproject.koha.data.model.merchantdetails.notification.MerchantNotificationResponse;
import io.iproject.koha.data.model.merchants.MerchantSuggestRequest;
import io.iproject.koha.data.model.merchants.MerchantSuggestResponse;
import io.iproject.koha.data.model.merchants.MerchantsCategoriesResponse;
import io.iproject.koha.data.model.merchants.MerchantsResponse;
import io.iproject.koha.data.model.missions.MissionsResponse;
import io.iproject.koha.data.model.push.PushRegisterRequest;
import io.iproject.koha.data.model.push.PushRegisterResponse;
import io.iproject.koha.data.model.register.RegisterRequest;
import io.iproject.koha.data.model.register.RegisterResponse;
import io.iproject.koha.data.model.relations.ActionRequest;
import io.iproject.koha.data.model.relations.RelationsResponse;
import io.iproject.koha.data.model.relations.activities.ActivitiesResponse;
import io.iproject.koha.data.model.relations.activities.ActivityRequest;
import io.iproject.koha.data.model.relations.activities.DayRequest;
import io.iproject.koha.data.model.relations.activities.DayResponse;
import io.iproject.koha.data.model.relations.invite.InviteRequest;
import io.iproject.koha.data.model.relations.invite.InviteResponse;
import io.iproject.koha.data.model.rewarddetails.RewardDetailsResponse;
import io.iproject.koha.data.model.rewardslist.RewardsListResponse;
import io.iproject.koha.data.model.rewardsuser.RewardsUserResponse;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRequest;
import io.iproject.koha.data.model.rewardsuser.redeem.RedeemRewardRespose;
import io.iproject.koha.data.model.rewardsuser.use.UseRewardRequest;
import io.iproject.koha.data.model.rewardsuser.use.UseRewardResponse;
import io.iproject.koha.data.model.schooldetails.SchoolDetailsResponse;
import io.iproject.koha.data.model.schooldetails.SchoolSuggestCampaignRequest;
import io.iproject.koha.data.model.schooldetails.SchoolSuggestCampaignResponse;
import io.iproject.koha.data.model.schooldetails.SupportSchoolRequest;
import io.iproject.koha.data.model.schooldetails.SupportSchoolResponse;
import io.iproject.koha.data.model.schools.SchoolSuggestRequest;
import io.iproject.koha.data.model.schools.SchoolSuggestResponse;
import io.iproject.koha.data.model.schools.SchoolsResponce;
import io.iproject.koha.data.model.settings.SettingsRequest;
import io.iproject.koha.data.model.settings.SettingsResponse;
import io.iproject.koha.data.model.usertransactions.UserTransactionResponse;
import io.iproject.koha.data.model.verification.VerificationRequest;
import io.iproject.koha.data.model.verification.VerificationResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Each subscription to the returned Observable sends its own POST, so subscribing twice sends
     * the request twice.
     */
    @POST("register/")
    Observable<RegisterResponse> userRegister(@Body RegisterRequest request);

    /**
     * Same path as socialLogin; the two differ only in the JSON body sent.
     */
    @POST("login/")
    Observable<UserLoginResponse> userLogin(@Body LoginRequest request);

    @POST("login/")
    Observable<UserLoginResponse> socialLogin(@Body LoginSocialRequest request);

    /**
     * Parses into VerificationResponse, which has the same shape as the login response.
     */
    @POST("verify/")
    Observable<VerificationResponse> userVerificationCode(@Body VerificationRequest request);

    /**
     * Takes no arguments; when created through ApiClient the request carries only the stored
     * cookies and the Version header added by the shared client.
     */
    @GET("profile/")
    Observable<UserLoginResponse> userProfile();

    @POST("forgot/")
    Observable<ForgotPasswordResponse> userForgotPassword(@Body ForgotPasswordRequest request);

    @POST("settings/")
    Observable<SettingsResponse> userSettings(@Body SettingsRequest request);

    @GET("transactions/")
    Observable<UserTransactionResponse> getTransactions();

    @GET("rewards/search")
    Observable<RewardsListResponse> getRewards(@Query("category") String category,
                                        @Query("step") int step,
                                        @Query("page") int page,
                                        @Query("latitude") Double latitude,
                                        @Query("longitude") Double longitude,
                                        @Query("type") String type);

    /**
     * The id string is URL-encoded into the path, so an id of 7 requests rewards/7/details/.
     */
    @GET("rewards/{rewardId}/details/")
    Observable<RewardDetailsResponse> getRewardDetails(@Path("rewardId") String id);

    @POST("rewards/use/")
    Observable<UseRewardResponse> useReward(@Body UseRewardRequest request);

    @POST("rewards/redeem/")
    Observable<RedeemRewardRespose> redeemReward(@Body RedeemRewardRequest request);

    @GET("profile/rewards/")
    Observable<RewardsUserResponse> getUserRewards();

    /**
     * Sits under leaderboard/ like getPromotersLeaderboard but parses into FundRaisingResponce.
     */
    @GET("leaderboard/fundraising/")
    Observable<FundRaisingResponce> getFundRaising();

    @GET("merchants/categories/")
    Observable<MerchantsCategoriesResponse> getCategories();

    /**
     * Coordinates are Strings here, unlike the Double coordinates of getRewards and getSchools,
     * but both end up as text in the query, so 1.5 and "1.5" give the same URL.
     */
    @GET("merchants/search")
    Observable<MerchantsResponse> getMerchants(@Query("name") String name,
                                        @Query("category") String category,
                                        @Query("step") int step,
                                        @Query("page") int page,
                                        @Query("latitude") String latitude,
                                        @Query("longitude") String longitude);

    /**
     * Sends two coordinate pairs named start and end instead of step and page; any null value
     * among them is left out of the query.
     */
    @GET("merchants/map")
    Observable<MerchantsResponse> getMapMerchant(@Query("name") String name,
                                          @Query("category") String category,
                                          @Query("latitude-start") Double startLat,
                                          @Query("longitude-start") Double startLng,
                                          @Query("latitude-end") Double endLat,
                                          @Query("longitude-end") Double endLng);

    /**
     * The int id is written in decimal into the path, for example 15 gives merchants/15/details/.
     */
    @GET("merchants/{merchantId}/details/")
    Observable<MerchantsDetailsResponse> getMerchantDetails(@Path("merchantId") int merchantId);

    /**
     * suggestMerchant, merchantRating and merchantNotification each POST a JSON body and return
     * their own response type.
     */
    @POST("merchants/suggest/")
    Observable<MerchantSuggestResponse> suggestMerchant(@Body MerchantSuggestRequest request);

    @POST("merchants/rating/")
    Observable<MerchantRatingResponse> merchantRating(@Body MerchantRatingRequest request);

    @POST("merchants/notifications/")
    Observable<MerchantNotificationResponse> merchantNotification(@Body MerchantNotificationRequest request);

    /**
     * Same paging pattern as getRewards: name and coordinates may be null and are then dropped,
     * while step and page are always sent.
     */
    @GET("schools/search")
    Observable<SchoolsResponce> getSchools(@Query("name") String name,
                                    @Query("step") int step,
                                    @Query("page") int page,
                                    @Query("latitude") Double latitude,
                                    @Query("longitude") Double longitude);

    @GET("schools/{schoolId}/details/")
    Observable<SchoolDetailsResponse> getSchoolDetails(@Path("schoolId") int schoolId);

    /**
     * Map variant of getRewards: it takes start and end coordinate pairs instead of step and page,
     * with the same nullable category and type filters.
     */
    @GET("rewards/map")
    Observable<RewardsListResponse> getMapRewards(@Query("category") String category,
                                           @Query("latitude-start") Double startLat,
                                           @Query("longitude-start") Double startLng,
                                           @Query("latitude-end") Double endLat,
                                           @Query("longitude-end") Double endLng,
                                           @Query("type") String type);

    @POST("schools/support/")
    Observable<SupportSchoolResponse> supportSchool(@Body SupportSchoolRequest request);

    @POST("schools/suggest/")
    Observable<SchoolSuggestResponse> suggestSchool(@Body SchoolSuggestRequest request);

    @POST("schools/campaign/suggest/")
    Observable<SchoolSuggestCampaignResponse> suggestCampaign(@Body SchoolSuggestCampaignRequest request);

    @GET("announcements/")
    Observable<AnnouncementsResponse> getAnnouncements();

    /**
     * getParents, getKids and relativeAction all parse into RelationsResponse, so one response
     * type covers both listing and acting on relatives.
     */
    @GET("parents/")
    Observable<RelationsResponse> getParents();

    @GET("kids/")
    Observable<RelationsResponse> getKids();

    @GET("leaderboard/promoters/")
    Observable<LeaderboardResponse> getPromotersLeaderboard();

    @POST("relatives/action/")
    Observable<RelationsResponse> relativeAction(@Body ActionRequest request);

    /**
     * parentInvite and kidInvite share the InviteRequest body and InviteResponse type and differ
     * only in path.
     */
    @POST("parents/invite/")
    Observable<InviteResponse> parentInvite(@Body InviteRequest request);

    @POST("kids/invite/")
    Observable<InviteResponse> kidInvite(@Body InviteRequest request);

    @POST("kids/activities/actions/")
    Observable<ActivitiesResponse> kidActivity(@Body ActivityRequest request);

    /**
     * The kid id fills the path, for example 3 gives kids/activities/3/; the response type matches
     * that of kidActivity.
     */
    @GET("kids/activities/{kidId}/")
    Observable<ActivitiesResponse> getActivities(@Path("kidId") int id);

    /**
     * Takes no kid id, unlike getActivities, and parses into MissionsResponse.
     */
    @GET("kids/kid/activities/")
    Observable<MissionsResponse> getMissions();

    /**
     * Lists avatars under the kids/ path but parses into AvatarResponse from the currentuser model
     * package.
     */
    @GET("kids/avatars/")
    Observable<AvatarResponse> getAvatars();

    @POST("kids/activities/days/")
    Observable<DayResponse> kidActivityDay(@Body DayRequest request);

    @POST("user/push/notifications/")
    Observable<PushRegisterResponse> registerPush(@Body PushRegisterRequest request);

    /**
     * Posts the donation to cash/points/, outside the schools/ paths used by supportSchool.
     */
    @POST("cash/points/")
    Observable<DonateResponse> donatePointToSchool(@Body DonateRequest request);
}
