package session

import com.elroren.model.payload.ProfilePayload

/**
 * The signed-in user's details for the current run; clearUserData resets them on logout.
 */
class AppSession {
    var userProfile: ProfilePayload? = null
    var loginData: Any? = null
    var userName: String = ""
    var isLoggedIn: Boolean = false
    var accountId: String = ""
}
