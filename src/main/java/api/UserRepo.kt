/*
 * Wraps the user-facing server API in one repository object. Each method hands a lambda calling
 * `api` to `safeApiResult`, inherited from `BaseRepository`, and returns or discards what it
 * yields. Three methods (`updateUser`, `login`, `syncMyInfo`) also write the returned `User` into
 * `UserManager`'s cache. `login` then calls `SmApplication.afterLogin`. Beyond that cache and the
 * inherited `api`, the methods share no state and need no call order.
 */
package api

import app.drift.notify.UserManager
import com.quadabex.drift.SmApplication
import com.quadabex.drift.model.DataAuthInfo
import com.quadabex.drift.model.DataAuthResult
import com.quadabex.drift.model.DataAuthToken
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.DataNotification
import com.quadabex.drift.model.DataRelationUser
import com.quadabex.drift.model.DataUnread
import com.quadabex.drift.model.DataVIPAct
import com.quadabex.drift.model.GiftWall
import com.quadabex.drift.model.Post
import com.quadabex.drift.model.ProfileRequest
import com.quadabex.drift.model.User
import com.quadabex.drift.model.Visitor

object UserRepo: BaseRepository() {

    /** Callers written against a Java-style singleton reach the object through this. */
    val instance get() = this

    /**
     * The edited profile is cached through `also` only once `safeApiResult` returns it, so the
     * cache and the returned value are the same `User` object.
     */
    suspend fun updateUser(request: ProfileRequest): User {
        return safeApiResult {
            api.editProfile(request)
        }.also { UserManager.saveCacheUser(it) }
    }

    suspend fun userInfo(userId: String): User {
        return safeApiResult { api.getUser(userId) }
    }

    suspend fun vipActivity(): DataVIPAct {
        return safeApiResult { api.getVipActivity() }
    }

    /**
     * `nextToken` is a paging cursor passed through unchanged; the nullable return type leaves it
     * to callers to handle an absent list.
     */
    suspend fun visitorList(nextToken: String): DataList<Visitor>? {
        return safeApiResult { api.getVisitors(nextToken) }
    }

    /**
     * The code travels under the key `"auth_code"`; the result is dropped, so the method returns
     * `Unit`.
     */
    suspend fun writeOff(smsCode: String) {
        safeApiResult { api.disableAccount(mutableMapOf("auth_code" to smsCode)) }
    }

    suspend fun authToken(params: Map<String, String>): DataAuthToken? {
        return safeApiResult { api.authenticateId(params) }
    }

    suspend fun authVerify(params: Map<String, String>): DataAuthResult {
        return safeApiResult { api.verifyIdAuth(params) }
    }

    suspend fun authInfo(): DataAuthInfo {
        return safeApiResult { api.getSecurityData() }
    }

    /**
     * Block and unblock hit the same endpoint and differ only in the boolean under `"block"`; the
     * return type is whatever `api.blockUser` yields.
     */
    suspend fun blockUser(id: String) = safeApiResult {
        api.blockUser(id, mapOf("block" to true))
    }

    /**
     * Follow and unfollow likewise share `api.followUser`, with `true` or `false` under
     * `"follow"`.
     */
    suspend fun follow(id: String) = safeApiResult {
        api.followUser(id, mapOf("follow" to true))
    }

    suspend fun getWriteOffSmsCode() {
        safeApiResult { api.sendDisableCode() }
    }

    suspend fun gifts(userId: String, next: String): DataList<GiftWall> {
        return safeApiResult {
            api.getGiftWall(userId, next)
        }
    }

    suspend fun interactions(next: String): DataList<DataNotification> {
        return safeApiResult {
            api.getNotifications(next)
        }
    }

    suspend fun likedPosts(next: String): DataList<Post>? {
        return safeApiResult {
            api.getLikedPosts(next)
        }
    }

    /**
     * The user is cached before `afterLogin` runs, so that hook sees the logged-in user in
     * `UserManager`; should `safeApiResult` throw, neither step happens.
     */
    suspend fun login(params: Map<String, Any>): User {
        val u = safeApiResult {
            api.login(params)
        }.apply {
            UserManager.saveCacheUser(this)
        }
        SmApplication.instance.afterLogin()
        return u
    }

    /**
     * Coordinates, gender filter and cursor are forwarded positionally, so their order must match
     * `api.searchNearbyUsers`.
     */
    suspend fun nearbyUsers(lat: Double, lng: Double, gender: String, next: String): DataList<User> {
        return safeApiResult {
            api.searchNearbyUsers(lat, lng, gender, next)
        }
    }

    suspend fun posts(userId: String, next: String): DataList<Post> {
        return safeApiResult {
            api.getUserPosts(userId, next)
        }
    }

    suspend fun relationUsers(nextToken: String, type:String): DataList<DataRelationUser> {
        return safeApiResult {
            // The keys are not symmetric: "follow" fetches the users one follows and "be_follow"
            // fetches fans. Any other type throws IllegalStateException inside the block passed to
            // safeApiResult.
            when(type) {
                "follow" -> {
                    api.getFollowing(nextToken)
                }
                "block" -> {
                    api.getBlockList(nextToken)
                }
                "be_follow" -> {
                    api.getFans(nextToken)
                }
                else -> throw IllegalStateException("wrong relation")
            }
        }
    }

    suspend fun search(keyword: String): DataList<User>? {
        return safeApiResult {
            api.searchUsers(keyword)
        }
    }

    /**
     * With defaults, `sendCode(p)` sends `phone=p`, `usage="login"` and `phone_code="86"`; other
     * flows must pass their own `usage`.
     */
    suspend fun sendCode(phone: String, usage: String = "login", phoneCode: String = "86") =
        safeApiResult {
            api.sendCode(
                mapOf(
                    "phone" to phone,
                    "usage" to usage,
                    "phone_code" to phoneCode
                )
            )
        }

    suspend fun setPwd(pwd: String) = safeApiResult {
        api.setPassword(mapOf("password" to pwd))
    }

    /**
     * Sends the current location with the profile request and caches the returned user instead of
     * returning it.
     */
    suspend fun syncMyInfo(lat: Double, lng: Double) {
        safeApiResult {
            api.getCurrentUser(lat, lng)
        }.apply {
            UserManager.saveCacheUser(this)
        }
    }

    /**
     * The three identity fields go under `cert_name`, `cert_no` and `meta_info` in a single map
     * request.
     */
    suspend fun teenagerAuth(certName: String, certNo: String, metaInfo: String): DataAuthToken {
        return safeApiResult {
            api.authenticateTeenager(
                mutableMapOf("cert_name" to certName, "cert_no" to certNo, "meta_info" to metaInfo)
            )
        }
    }

    /**
     * Only `cert_id` is sent, so the caller must supply an id it already holds.
     */
    suspend fun teenagerAuthVerify(certId: String) = safeApiResult {
        api.verifyTeenagerAuth(mutableMapOf("cert_id" to certId))
    }

    suspend fun unFollow(id: String) = safeApiResult {
        api.followUser(id, mapOf("follow" to false))
    }

    /**
     * Mirrors `blockUser`, with `false` under `"block"`.
     */
    suspend fun unblockUser(id: String) = safeApiResult {
        api.blockUser(id, mapOf("block" to false))
    }

    suspend fun unread(): DataUnread {
        return safeApiResult {
            api.getUnreadCount()
        }
    }
}
