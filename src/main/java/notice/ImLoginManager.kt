package notice

import com.quadalio.qfim.core.ImCore

/** Signs the user in to chat: connects the IM core (ImCore) with the user's account. */
object ImLoginManager {

    @JvmStatic
    fun login() {
        ImCore.connect()
    }
}
