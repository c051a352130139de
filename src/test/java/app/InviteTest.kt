/*
 * Runs the invite use cases against a local HTTP backend that is started once for the class.
 * Before each call, an access key of the form key_<id>_x is set, and the backend reads the
 * caller's id from it. Each use case's run is then called directly on the test thread, so no
 * dispatcher switch is involved.
 */
package app

import app.invite.BindInviteUseCase
import app.invite.FriendListUseCase
import app.invite.InviteDataUseCase
import backend.InviteBackend
import com.dreamlin.data_core.functional.Either
import com.norritro.cygz.business.invite.InviteRepository
import com.norritro.cygz.config.ProConfigs
import com.norritro.cygz.entity.FriendsModel
import com.norritro.cygz.entity.InviteDataModel
import com.norritro.cygz.global.GlobalInstance
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    /**
     * The master's numeric id is sent as the share code string.
     */
    private fun bind(user: Int, master: Int) = asUser(user) { BindInviteUseCase(InviteRepository()).run("$master") }

    /**
     * Setting the key first makes the request carry this user's id in the accessKey header, and
     * runBlocking waits for run to finish.
     */
    private fun <T> asUser(user: Int, block: suspend () -> T): T {
        GlobalInstance.updateAccessKey("key_${user}_x")
        return runBlocking { block() }
    }

    @Test
    fun bindInviteCode() {
        // 11 binds to 10. A second bind by 11 fails even with a different master, and a user who
        // names itself is refused.
        assertTrue(bind(11, 10) is Either.Right)
        assertEquals("already bound", (bind(11, 12) as Either.Left).a.message)
        assertEquals("cannot bind yourself", (bind(13, 13) as Either.Left).a.message)
    }

    @Test
    fun friendListIsPaged() {
        bind(21, 20)
        bind(22, 20)
        // Page 2 of size 1 skips one partner. With 21 then 22 bound to 20, the page holds only 22,
        // while total stays 2.
        val params = hashMapOf<String, Any>("pageIndex" to 2, "pageSize" to 1, "status" to 0)
        val page = asUser(20) { FriendListUseCase(InviteRepository()).run(params) } as Either.Right<FriendsModel>
        assertEquals(listOf("22"), page.b.list)
        assertEquals(2, page.b.total)
    }

    @Test
    fun inviteDataCountsPartners() {
        bind(31, 30)
        val data = asUser(30) { InviteDataUseCase(InviteRepository()).run(Unit) } as Either.Right<InviteDataModel>
        assertEquals(1, data.b.partnerCount)
    }

    companion object {
        /**
         * One backend serves every test and keeps its bindings, so each test uses its own id range
         * (1x, 2x, 3x) to avoid seeing another test's partners.
         */
        private lateinit var backend: InviteBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = InviteBackend(ProConfigs.signKey())
            // This is set in @BeforeClass, ahead of every test method, so ProConfigs.baseUrl
            // yields the local server's address.
            System.setProperty("cygz.baseUrl", backend.url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
