/*
 * Keeps the logged-in user in a local greenDAO table and the auth token in app preferences, where
 * KtParams reads it for the Authorization header. A user counts as logged in only while the table
 * holds exactly one row. saveUser clears the table before inserting, while updateUser reuses the
 * stored row's id so the update replaces that row. updateToken handles a network response: it logs
 * out when the body says so and stores any new token from the headers. applyUserInfo refetches the
 * profile and passes it to updateUser.
 */
package com.qm.game.login.helper

import android.annotation.SuppressLint
import android.text.TextUtils
import com.qm.game.app.AppApplicationLike
import com.qm.game.app.net.KtParams
import com.qm.game.event.LoginSuccessEvent
import com.qm.game.core.observer.ObserverAdapter
import com.qm.game.core.di.AppComponent
import com.qm.game.entity.BaseEntity
import com.qm.game.greendao.UserEntityDao
import com.qm.game.login.api.LoginApi
import com.qm.game.login.entity.UserEntity
import com.qm.game.sign.LogUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

object UserHelper {

    // Read on each use, so the helper follows the application's current component and database.
    private val userEntityDao: UserEntityDao
        get() = AppApplicationLike.getInstance().getDaoSession().getUserEntityDao()
    private val mApp: AppComponent
        get() = AppApplicationLike.mApplicationComponent

    fun getUser(): UserEntity? {
        val users = userEntityDao.loadAll()
        // Zero rows and more than one row both give null, so a duplicate row reads as logged out.
        return if (users.size == 1) {
            users[0]
        } else null
    }

    fun checkLogin(): Boolean {
        return userEntityDao.loadAll().size == 1
    }

    fun isBindPhone(): Boolean {
        val userEntity = getUser()
        return userEntity?.let { !TextUtils.isEmpty(it.phone) } ?: false
    }

    fun saveUser(userEntity: UserEntity) {
        userEntityDao.deleteAll()
        persistUser(userEntity, false)
    }

    fun updateUser(userEntity: UserEntity) {
        persistUser(userEntity, true)
    }

    private fun persistUser(userEntity: UserEntity, update: Boolean) {
        // An empty token leaves the previously stored token in place.
        if (!TextUtils.isEmpty(userEntity.token)) {
            mApp.preferences().putString("AUTHORIZATION", userEntity.token)
            LogUtils.errorDefault("token saved")
        }
        if (update) {
            try {
                val user = getUser()
                if (user != null) {
                    // Copying the stored id makes the DAO update overwrite that row instead of
                    // adding a second one, which would break the single-row rule.
                    userEntity.setId(user.getId())
                    userEntityDao.update(userEntity)
                } else {
                    userEntityDao.deleteAll()
                    userEntityDao.insert(userEntity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the whole table is replaced with this user.
                userEntityDao.deleteAll()
                userEntityDao.insert(userEntity)
            }

        } else {
            userEntityDao.insert(userEntity)
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        userEntityDao.deleteAll()
        mApp.preferences().remove("AUTHORIZATION")
    }

    /**
     * 更新token
     */
    fun <T> updateToken(response: Response<T>?) {
        response?.let {
            val entity = it.body() as? BaseEntity<*>
            // A body that is not a BaseEntity, or a missing body, never triggers logout.
            val isTokenInvalid = entity?.isLogout() == true
            if (isTokenInvalid) {
                logout()
                EventBus.getDefault().post(LoginSuccessEvent(3))
            }
            // This runs after the logout check, so a response with both a logout body and a Token
            // header ends with that token saved again.
            val token = it.headers()["Token"];
            token?.let { tk ->
                mApp.preferences().putString("AUTHORIZATION", tk)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun applyUserInfo() {
        // With no stored user there is nothing to refresh, so no request is sent.
        if (!checkLogin()) {
            return
        }
        mApp.dataRepository().getService(LoginApi::class.java)
            .fetchUserInfo(KtParams().build())
            .compose(mApp.dataRepository().extractData<BaseEntity<UserEntity>>())
            .compose(mApp.getCoreHelper().transformer<BaseEntity<UserEntity>>())
            .subscribe(object : ObserverAdapter<BaseEntity<UserEntity>>() {

                override fun onValue(value: BaseEntity<UserEntity>?) {
                    value?.let {
                        if (it.isSuccess()) {
                            val userEntity = it.data
                            updateUser(userEntity)
                        }
                    }
                }
            })
    }
}
