/*
 * Declares the backend endpoints; Retrofit turns each suspend method into a request relative to
 * ApiClient's base URL and Gson-decodes the reply into a ResBody envelope, throwing HttpException
 * on a non-2xx status. BaseRepository.safeApiResult wraps these calls, returning the envelope's
 * data or throwing ApiException. List reads page with a next query value, and most writes send
 * JSON bodies built from maps.
 */
package api

import com.quadabex.drift.model.ALIPayResult
import com.quadabex.drift.model.BottleConfig
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.DataAuthInfo
import com.quadabex.drift.model.DataAuthResult
import com.quadabex.drift.model.DataAuthToken
import com.quadabex.drift.model.DataCheckUpdate
import com.quadabex.drift.model.DataCity
import com.quadabex.drift.model.DataDrop
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.DataNotification
import com.quadabex.drift.model.DataProduct
import com.quadabex.drift.model.DataRelationUser
import com.quadabex.drift.model.DataSalvage
import com.quadabex.drift.model.DataUnread
import com.quadabex.drift.model.DataUploadToken
import com.quadabex.drift.model.DataVIPAct
import com.quadabex.drift.model.DataWallet
import com.quadabex.drift.model.DataWalletRecord
import com.quadabex.drift.model.Gift
import com.quadabex.drift.model.GiftWall
import com.quadabex.drift.model.Post
import com.quadabex.drift.model.ProfileRequest
import com.quadabex.drift.model.RankList
import com.quadabex.drift.model.Reply
import com.quadabex.drift.model.ResBody
import com.quadabex.drift.model.User
import com.quadabex.drift.model.Visitor
import com.quadabex.drift.model.WXPayResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stops Kotlin from compiling Map<String, Any> parameters as wildcard types like Map<String, ?
 * extends Object>, which Retrofit refuses as unresolvable when it parses the method.
 */
@JvmSuppressWildcards
interface SmApi {

    /**
     * Doubles are written with toString, e.g. lat 31.2 and lng 121.5 give
     * user/?lat=31.2&lng=121.5.
     */
    @GET("user/")
    suspend fun getCurrentUser(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): ResBody<User>

    /**
     * The id is URL-encoded into the path, so a / inside it becomes %2F instead of a new segment.
     */
    @GET("user/{id}/")
    suspend fun getUser(@Path("id") userId: String): ResBody<User>

    @GET("user/loc_city/")
    suspend fun getCityByLocation(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): ResBody<DataCity>

    @POST("attachment/")
    @FormUrlEncoded
    suspend fun getUploadToken(
        @Field("folder") folder: String
    ): ResBody<DataUploadToken>

    @PUT("account/edit/")
    suspend fun editProfile(@Body request: ProfileRequest): ResBody<User>

    /**
     * Map bodies become a JSON object with one member per entry; Any leaves data untyped, yet
     * safeApiResult still throws when data is null.
     */
    @POST("account/send_code/")
    suspend fun sendCode(@Body params: Map<String, String>): ResBody<Any>

    @PUT("account/set_password/")
    suspend fun setPassword(@Body params: Map<String, String>): ResBody<Any>

    /**
     * Mixed value types are fine: Gson writes each value by its runtime type, so numbers stay JSON
     * numbers.
     */
    @POST("account/login/")
    suspend fun login(@Body params: Map<String, Any>): ResBody<User>

    @POST("account/disable/")
    suspend fun disableAccount(@Body params: MutableMap<String, String>): ResBody<Any>

    /**
     * No body parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("account/send_disable_code/")
    suspend fun sendDisableCode(): ResBody<Any>

    @GET("payment/android_vip_products/")
    suspend fun getVipProducts(): ResBody<DataList<DataProduct>>

    @GET("payment/coin_products/")
    suspend fun getCoinProducts(): ResBody<DataList<DataProduct>>

    @GET("payment/wallet/")
    suspend fun getWallet(): ResBody<DataWallet>

    /**
     * Neither query is nullable, so both are always sent; type 1 with an empty next gives
     * payment/record/?type=1&next=.
     */
    @GET("payment/record/")
    suspend fun getWalletRecords(
        @Query("type") type: Int,
        @Query("next") next: String
    ): ResBody<DataList<DataWalletRecord>>

    /**
     * Shares its path with payWithWeChat; the two differ only in the type Gson decodes data into.
     */
    @POST("payment/pay/")
    suspend fun payWithAlipay(@Body params: Map<String, String>): ResBody<ALIPayResult>

    @POST("payment/pay/")
    suspend fun payWithWeChat(@Body params: Map<String, String>): ResBody<WXPayResult>

    /**
     * An empty next is still sent, as feed/post/recommend/?next=; Retrofit skips only null query
     * values.
     */
    @GET("feed/post/recommend/")
    suspend fun getRecommendedPosts(@Query("next") next: String): ResBody<DataList<Post>>

    @GET("feed/post/follow/")
    suspend fun getFollowedPosts(@Query("next") next: String): ResBody<DataList<Post>>

    @GET("feed/like/")
    suspend fun getLikedPosts(@Query("next") next: String): ResBody<DataList<Post>>

    @GET("feed/post/{post_id}/")
    suspend fun getPost(@Path("post_id") postId: String): ResBody<Post>

    @POST("feed/post/")
    suspend fun createPost(@Body params: Map<String, Any>): ResBody<Post>

    /**
     * Sends no body; the post is chosen by the id in the path alone.
     */
    @DELETE("feed/post/{post_id}/")
    suspend fun deletePost(@Path("post_id") postId: String): ResBody<Any>

    @GET("feed/post/{post_id}/comments/")
    suspend fun getComments(
        @Path("post_id") postId: String,
        @Query("next") next: String
    ): ResBody<DataList<Comment>>

    /**
     * postReply posts to this same path; the maps differ in value type and the reply decodes as
     * Comment rather than Reply.
     */
    @POST("feed/comment/")
    suspend fun postComment(@Body params: Map<String, String>): ResBody<Comment>

    @GET("feed/comment/")
    suspend fun getCommentList(@Query("next") next: String): ResBody<DataList<Comment>>

    /**
     * Expands to the same URL pattern as deleteReply; only the path parameter name differs.
     */
    @DELETE("feed/comment/{id}/")
    suspend fun deleteComment(@Path("id") commentId: String): ResBody<Any>

    /**
     * Like and unlike are separate empty-bodied POSTs to sibling paths.
     */
    @POST("feed/comment/{id}/like/")
    suspend fun likeComment(@Path("id") id: String): ResBody<Any>

    @POST("feed/comment/{id}/unlike/")
    suspend fun unlikeComment(@Path("id") id: String): ResBody<Any>

    @GET("feed/comment/{comment_id}/replies/")
    suspend fun getReplies(
        @Path("comment_id") commentId: String,
        @Query("next") next: String
    ): ResBody<DataList<Reply>>

    @POST("feed/comment/")
    suspend fun postReply(@Body params: Map<String, Any>): ResBody<Reply>

    @DELETE("feed/comment/{reply_id}/")
    suspend fun deleteReply(@Path("reply_id") replyId: String): ResBody<Any>

    @GET("gift/")
    suspend fun getGifts(): ResBody<DataList<Gift>>

    /**
     * The success data is decoded as a wallet, not as a gift record.
     */
    @POST("gift/send_to/")
    suspend fun sendGift(@Body data: Map<String, Any>): ResBody<DataWallet>

    @POST("feed/post/{post_id}/like/")
    suspend fun likePost(@Path("post_id") postId: String): ResBody<Any>

    @POST("feed/post/{post_id}/unlike/")
    suspend fun unlikePost(@Path("post_id") postId: String): ResBody<Any>

    /**
     * Combines a path id with a JSON map body in the same request.
     */
    @POST("feed/post/{post_id}/set_public/")
    suspend fun setPostPublic(
        @Path("post_id") postId: String,
        @Body params: Map<String, Any>
    ): ResBody<Any>

    @GET("gift/user_wall/")
    suspend fun getGiftWall(
        @Query("user_id") userId: String,
        @Query("next") next: String
    ): ResBody<DataList<GiftWall>>

    @GET("gift/rank/")
    suspend fun getGiftRank(
        @Query("rank") rank: String,
        @Query("rank_type") rankType: String
    ): ResBody<RankList>

    @GET("user/security_data/")
    suspend fun getSecurityData(): ResBody<DataAuthInfo>

    /**
     * Both auth submissions decode a DataAuthToken; their verify steps use separate paths and
     * result types.
     */
    @POST("user/id_auth/")
    suspend fun authenticateId(@Body params: Map<String, String>): ResBody<DataAuthToken>

    @POST("user/teenager_auth/")
    suspend fun authenticateTeenager(@Body data: Map<String, String>): ResBody<DataAuthToken>

    /**
     * Requests user/followers/, paging with next like the other lists.
     */
    @GET("user/followers/")
    suspend fun getFollowing(@Query("next") next: String): ResBody<DataList<DataRelationUser>>

    @GET("user/fans/")
    suspend fun getFans(@Query("next") next: String): ResBody<DataList<DataRelationUser>>

    @GET("user/{user_id}/post/")
    suspend fun getUserPosts(
        @Path("user_id") userId: String,
        @Query("next") next: String
    ): ResBody<DataList<Post>>

    /**
     * Follow and block send their options as a JSON body next to the user id in the path.
     */
    @POST("user/{user_id}/follow/")
    suspend fun followUser(
        @Path("user_id") userId: String,
        @Body params: Map<String, Any>
    ): ResBody<Any>

    @POST("user/id_auth_verify/")
    suspend fun verifyIdAuth(@Body params: Map<String, String>): ResBody<DataAuthResult>

    @POST("user/teenager_auth_verify/")
    suspend fun verifyTeenagerAuth(@Body data: Map<String, Any>): ResBody<Any>

    @GET("user/vip_activity/")
    suspend fun getVipActivity(): ResBody<DataVIPAct>

    @GET("user/block_list/")
    suspend fun getBlockList(@Query("next") next: String): ResBody<DataList<DataRelationUser>>

    @POST("user/{user_id}/block/")
    suspend fun blockUser(
        @Path("user_id") userId: String,
        @Body params: Map<String, Any>
    ): ResBody<Any>

    @GET("user/visitor/")
    suspend fun getVisitors(@Query("next") next: String): ResBody<DataList<Visitor>>

    @GET("notification/")
    suspend fun getNotifications(@Query("next") next: String): ResBody<DataList<DataNotification>>

    @GET("notification/unread/")
    suspend fun getUnreadCount(): ResBody<DataUnread>

    /**
     * The keyword is URL-encoded as the query value, so a space is sent as %20.
     */
    @GET("search/users/")
    suspend fun searchUsers(@Query("query") keyword: String): ResBody<DataList<User>>

    /**
     * All four queries are always sent, in declaration order: lat, lng, gender, next.
     */
    @GET("search/nearby_users/")
    suspend fun searchNearbyUsers(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("gender") gender: String,
        @Query("next") next: String
    ): ResBody<DataList<User>>

    /**
     * The version integer is sent as text, e.g. 12 gives other/update/?version=12.
     */
    @GET("other/update/")
    suspend fun checkUpdate(@Query("version") version: Int): ResBody<DataCheckUpdate>

    @GET("bottle/config/")
    suspend fun getBottleConfig(): ResBody<BottleConfig>

    /**
     * Throw, catch and reply send JSON maps, while ignoreBottle below sends a form field.
     */
    @POST("bottle/throw/")
    suspend fun throwBottle(@Body params: Map<String, String>): ResBody<DataDrop>

    @POST("bottle/catch/")
    suspend fun catchBottle(@Body params: Map<String, String>): ResBody<DataSalvage>

    @POST("bottle/reply/")
    suspend fun replyBottle(@Body params: Map<String, String>): ResBody<Any>

    /**
     * Annotation order is irrelevant; the body is record_id=<id> in form encoding.
     */
    @FormUrlEncoded
    @POST("bottle/ignore/")
    suspend fun ignoreBottle(@Field("record_id") id: String): ResBody<Any>

    @POST("other/report/")
    suspend fun report(@Body params: Map<String, Any>): ResBody<Any>

}
