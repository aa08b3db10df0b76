/*
 * Keeps the signed-in user and a user filter in memory and stores both as JSON in MMKV.
 * beforeLogin restores the cached user into userState, then afterLogin tags Sentry with that user
 * and restores the filter, falling back to a default filter when the cache is empty or unreadable.
 * saveCacheUser and updateUser publish a new user and write it in the background, and logout
 * clears both.
 */
package app.drift.notify

import api.UserRepo
import app.config.AppConst
import app.ext.putSerializable
import app.ext.CoroutineLauncher
import app.util2.JsonUtil
import com.google.gson.reflect.TypeToken
import com.quadabex.drift.model.User
import com.quadabex.drift.model.UserFilter
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

object UserManager : SyncTaskBase() {

	/** Callers written against a Java-style singleton reach the object through this. */
	val instance get() = this

	/**
	 * Not held in memory, so each read and write goes straight to MMKV; it is false until first
	 * set.
	 */
	var isSplashRead: Boolean
		get() = AppConst.mmkv.decodeBool("key_splash_read", false)
		set(value) {
			AppConst.mmkv.encode("key_splash_read", value)
		}

	var filter: UserFilter = UserFilter()
		private set

	val user: User?
		get() = userState.value


	/**
	 * user reads this flow, so a null value means no user was restored or the user logged out.
	 */
	val userState = MutableStateFlow<User?>(null)

	override suspend fun afterLogin() {
		userState.value?.let {
			Sentry.setUser(io.sentry.protocol.User().also { it.id = user?.id;it.username = user?.nickname })
		}
		filter = withContext(Dispatchers.IO) {
			val value = AppConst.mmkv.decodeString("cache_filter")
			if (!value.isNullOrEmpty()) {
				try {
					JsonUtil.gson.fromJson<UserFilter>(value, UserFilterType().type)
				} catch (e: Exception) {
					null
				}
			} else null
		} ?: UserFilter()
	}

	override suspend fun beforeLogin() {
		userState.value = withContext(Dispatchers.IO) {
			val value = AppConst.mmkv.decodeString("cache_user")
			if (!value.isNullOrEmpty()) {
				try {
					JsonUtil.gson.fromJson<User>(value, UserTypeToken().type)
				} catch (e: Exception) {
					null
				}
			} else null
		}
	}

	override suspend fun logout() {
		userState.value = null
		withContext(Dispatchers.IO) {
			// An empty string, not a removed key, is written; beforeLogin treats it as no cached
			// user.
			AppConst.mmkv.encode("cache_user", "")
		}
	}

	// ---------------------------------------------------------------------------
	// Mutations
	// ---------------------------------------------------------------------------

	fun saveCacheFilter(gender: String){
		AppConst.scope.launch(Dispatchers.IO) {
			// The gender change is applied inside the IO coroutine, so the in-memory filter may
			// still be unchanged when this returns.
			AppConst.mmkv.putSerializable("cache_filter", filter.apply { this.gender=gender})
		}
	}

	fun saveCacheUser(user: User) {
		// Keep the current tokens when the new user data carries none
		if (user.token.isNullOrEmpty()) {
			user.token = this.user?.token
		}
		if (user.im_token.isNullOrEmpty()) {
			user.im_token = this.user?.im_token
		}
		userState.value = user
		// Only the in-memory filter is reset here; cache_filter keeps the old gender until
		// saveCacheFilter runs.
		if (!user.isVip){
			filter.gender = ""
		}
		CoroutineLauncher.launchSafely(AppConst.scope, {
			withContext(Dispatchers.IO) {
				AppConst.mmkv.putSerializable("cache_user", user)
			}
		})
	}

	suspend fun suSyncMyInfo(){
		val location = LocationHelper.location
		// With no known location, 0.0, 0.0 is sent.
		UserRepo.syncMyInfo(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
		NimManager.autoLogin()
		Sentry.setUser(io.sentry.protocol.User().also { it.id = user?.id;it.username = user?.nickname })
	}

	fun syncMyInfo(timeDelay: Long = 0L) {
		CoroutineLauncher.launchSafely(AppConst.scope, {
			if (timeDelay > 0L) delay(timeDelay)
			suSyncMyInfo()
		})
	}

	fun updateUser(block: (User) -> Unit) {
		user?.apply {
			// block edits a copy, so userState gets a new instance and saveCacheUser can fall back
			// to the previous tokens.
			val user = copy().also(block)
			saveCacheUser(user)
		}
	}
	// ---------------------------------------------------------------------------
	// Gson type tokens
	// ---------------------------------------------------------------------------

	private class UserFilterType : TypeToken<UserFilter>()
	private class UserTypeToken : TypeToken<User>()
}
