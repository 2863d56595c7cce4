/*
 * Checks that the backend's account model host follows the sign-in data published on the shared
 * protocol model. It also checks that a licence list request through the host returns
 * RequestFailed.
 */
package rdserver

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.jba.BackendJbaInfoModelHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.client.AccountClient

class BackendJbaInfoModelHostTest {
  /**
   * Any direct call throws with the method name, so the test works only through the jbaInfoModel
   * properties.
   */
  private val protocol = object : IProtocol {
    override val name = "client"
    override fun call(method: String, vararg args: String) = throw UnsupportedOperationException(method)
  }

  @Test
  fun `the client's sign-in state is followed and licence requests are forwarded to it`() = runBlocking {
    // A stub client starts serving the model before the host is created.
    AccountClient("carol").serve(protocol.jbaInfoModel)
    val host = BackendJbaInfoModelHost(RemoteAppSessionImpl(protocol))
    // Sign-in is modelled by setting auth data on the model. The host's user data and id token
    // must then follow it.
    protocol.jbaInfoModel.jbaAuthData.set(JbaAuthDataModel(JbaUserModel("d", "dave", null, null), "t1"))
    assertEquals("dave" to "t1", host.userData.value?.loginName to host.idToken.value)
    protocol.jbaInfoModel.jbaAuthData.set(null)
    // Setting null signs the user out on the host.
    assertEquals(null, host.userData.value)
    assertTrue(host.getAvailableLicenses("P") is JBAccountInfoService.LicenseListResult.RequestFailed)
  }
}
