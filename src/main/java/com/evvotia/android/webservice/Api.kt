/*
 * Declares the Retrofit endpoints of the app's web service. Each method maps to a path relative to
 * the base URL that ApiClient uses when it builds the implementation, and each returns an
 * unexecuted Call whose body Gson parses into an ApiResponse wrapping a typed payload. Callers
 * enqueue these calls with an ApiCallback subclass, which reads ApiResponse.done to tell success
 * from error. AuthenticationInterceptor adds headers to each request made through ApiClient. GET
 * methods send their arguments as query parameters, FormUrlEncoded POST methods as form fields,
 * and Multipart methods as parts.
 */
package com.evvotia.android.webservice

import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.ApplyCouponResponse
import com.evvotia.android.model.GetAboutUsResponse
import com.evvotia.android.model.GetByGenreResponse
import com.evvotia.android.model.GetDialogsResponse
import com.evvotia.android.model.GetHomeDataResponse
import com.evvotia.android.model.GetSeriesEpisodesResponse
import com.evvotia.android.model.GetSystemStatusResponse
import com.evvotia.android.model.GlobalSeriesOrMovieListResponse
import com.evvotia.android.model.InitializeRequestResponse
import com.evvotia.android.model.MoviePageResponse
import com.evvotia.android.model.SurveyResponse
import com.evvotia.android.model.UserMessage
import com.evvotia.android.model.UserResponse
import com.evvotia.android.model.VerifyCodeResponse
import com.evvotia.android.model.VerifyMyketResponse
import com.evvotia.android.ticket.models.AddTicketReplyResponse
import com.evvotia.android.ticket.models.AddTicketResponse
import com.evvotia.android.ticket.models.CompleteTicketResponse
import com.evvotia.android.ticket.models.GetFaqsResponse
import com.evvotia.android.ticket.models.GetTicketListResponse
import com.evvotia.android.ticket.models.ShowTicketResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface Api {

    /**
     * No request is made until the caller executes or enqueues the returned Call. A Call can run
     * only once, which is why ApiCallback clones it to send it again.
     */
    @GET("getSurveyDialog")
    fun getSurveyDialog(): Call<ApiResponse<SurveyResponse>>

    @FormUrlEncoded
    @POST("updateSurvey")
    fun updateSurvey(
        @Field("respond") respond: Int
    ): Call<ApiResponse<UserMessage>>

    @FormUrlEncoded
    @POST("initializeRequest")
    fun initializeRequest(
        @Field("settings_checksum") settingChecksum: String?,
        @Field("plans_checksum") planChecksum: String?,
        @Field("genres_checksum") genresChecksum: String?,
        @Field("age_ranges_checksum") ageRangesChecksum: String?,
        @Field("plan_settings_checksum") planSettingsChecksum: String?,
        @Field("contact_us_checksum") contactUsChecksum: String?,
        @Field("stream_qualities_checksum") playQualitiesChecksum: String?,
        @Field("sorts_checksum") sortsChecksum: String?,
        @Field("plan_banners_checksum") planBannersChecksum: String?,
        @Field("ticket_page_checksum") ticketPageChecksum: String?,
        @Field("ticket_files_checksum") ticketFilesChecksum: String?
    ): Call<ApiResponse<InitializeRequestResponse>>

    @GET("ping")
    fun ping(): Call<ApiResponse<UserMessage>>

    /**
     * appVersion goes out here as the app-version query parameter. This is separate from the
     * app-version header, which AuthenticationInterceptor adds only when a token exists.
     */
    @GET("getInfo")
    fun getInfo(
        @Query("type") type: String?,
        @Query("app-version") appVersion: String
    ): Call<ApiResponse<GetAboutUsResponse>>

    @GET("getHomeData")
    fun getHomeData(): Call<ApiResponse<GetHomeDataResponse>>

    @GET("getByGenre")
    fun getByGenre(@Query("genre_id") genreId: Int): Call<ApiResponse<GetByGenreResponse>>

    /**
     * A null q or offset is dropped from the URL, so the server sees no such parameter at all.
     */
    @GET("search")
    fun search(
        @Query("q") q: String?,
        @Query("offset") offset: Int?
    ): Call<ApiResponse<GlobalSeriesOrMovieListResponse>>

    /**
     * The genres list expands into one repeated genres[] parameter per element: listOf(3, 7) gives
     * genres[]=3&genres[]=7, and an empty list adds none. type is always sent, while a null
     * offset, subtitle, ageRange or sort is omitted.
     */
    @GET("showMore")
    fun showMore(
        @Query("offset") offset: Int?,
        @Query("type") type: String,
        @Query("genres[]") genres: List<Int>,
        @Query("subtitle") subtitle: Int?,
        @Query("age_range") ageRange: Int?,
        @Query("sort") sort: String?
    ): Call<ApiResponse<GlobalSeriesOrMovieListResponse>>

    @GET("getSeriesEpisodes")
    fun getSeriesEpisodes(@Query("series_id") seriesId: Int): Call<ApiResponse<GetSeriesEpisodesResponse>>

    @GET("moviePage")
    fun moviePage(@Query("movie_id") movieId: String): Call<ApiResponse<MoviePageResponse>>

    /**
     * Annotation order does not matter to Retrofit. packageName is always sent, while a null
     * productId or purchaseToken is left out of the form body.
     */
    @POST("myket/verify")
    @FormUrlEncoded
    fun getPaymentConfirmation(
        @Field("package_name") packageName: String,
        @Field("sku_id") productId: String?,
        @Field("token") purchaseToken: String?
    ): Call<ApiResponse<VerifyMyketResponse>>

    @GET("getFaqs")
    fun getFaqs(): Call<ApiResponse<GetFaqsResponse>>

    @GET("getDialogs")
    fun getDialogs(): Call<ApiResponse<GetDialogsResponse>>

    @GET("ticketList")
    fun ticketList(@Query("offset") offset: Int): Call<ApiResponse<GetTicketListResponse>>

    @GET("showTicket")
    fun showTicket(@Query("ticket_code") ticketCode: Int): Call<ApiResponse<ShowTicketResponse>>

    @FormUrlEncoded
    @POST("addTicket")
    fun addTicket(
        @Field("subject") subject: String,
        @Field("description") description: String,
        @Field("category_faq_id") categoryFaqId: Int,
        @Field("faq_id") faqId: Int
    ): Call<ApiResponse<AddTicketResponse>>

    @FormUrlEncoded
    @POST("addTicketReply")
    fun addTicketReply(
        @Field("description") description: String,
        @Field("ticket_id") ticketId: Int
    ): Call<ApiResponse<AddTicketReplyResponse>>

    @Multipart
    @POST("completeTicket")
    fun completeTicket(
        @Part("ticket_reply_id") ticketReplyId: RequestBody
    ): Call<ApiResponse<CompleteTicketResponse>>

    @Multipart
    @POST("addTicketFile")
    fun addTicketFile(
        @Part("ticket_reply_id") ticketReplyId: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ApiResponse<UserMessage>>

    @FormUrlEncoded
    @POST("getSystemStatus")
    fun getSystemStatus(@Field("app_version") appVersion: String): Call<ApiResponse<GetSystemStatusResponse>>

    @FormUrlEncoded
    @POST("updateFirebaseToken")
    fun updateFirebaseToken(@Field("firebase_token") firebaseToken: String): Call<ApiResponse<UserMessage>>

    @FormUrlEncoded
    @POST("register")
    fun register(@Field("full_name") fullName: String): Call<ApiResponse<UserResponse>>

    /**
     * A null qualityId removes the only form field, so the request body carries no quality_id.
     */
    @FormUrlEncoded
    @POST("updateUserStreamQuality")
    fun updateUserStreamQuality(@Field("quality_id") qualityId: Int?): Call<ApiResponse<UserResponse>>

    @FormUrlEncoded
    @POST("checkPhoneNumber")
    fun checkPhoneNumber(@Field("phone") phone: String): Call<ApiResponse<UserMessage>>

    @FormUrlEncoded
    @POST("getSms")
    fun getSms(@Field("phone") phone: String): Call<ApiResponse<UserMessage>>

    @FormUrlEncoded
    @POST("verifyCode")
    fun verifyCode(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Call<ApiResponse<VerifyCodeResponse>>

    @FormUrlEncoded
    @POST("changeFullName")
    fun changeFullName(@Field("full_name") fullName: String): Call<ApiResponse<UserResponse>>

    @FormUrlEncoded
    @POST("createInvoice")
    fun createInvoice(@Field("plan_id") planId: Int, @Field("coupon_code") couponCode: String?):
            Call<ApiResponse<UserMessage>>

    @FormUrlEncoded
    @POST("applyCoupon")
    fun applyCoupon(
        @Field("plan_id") planId: Int,
        @Field("coupon") coupon: String
    ): Call<ApiResponse<ApplyCouponResponse>>

    /**
     * Sends the same phone and code fields as verifyCode and returns the same VerifyCodeResponse;
     * only the path it posts to differs.
     */
    @FormUrlEncoded
    @POST("updatePhoneVerify")
    fun updatePhoneVerify(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Call<ApiResponse<VerifyCodeResponse>>
}
