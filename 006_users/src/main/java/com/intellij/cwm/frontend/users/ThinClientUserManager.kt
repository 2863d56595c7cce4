/*
 * Mirrors a shared user model into the base user manager: incoming users, followers, the follow
 * target and follow or stop requests become the base manager's collections and properties, and
 * local follow actions are written back into the model. bindWithModel must run before any method
 * that reads model, since that field is lateinit. The companion's strings flag is read once at
 * bind time, where it decides which listeners are attached, and again on each call, where it
 * decides whether outgoing model writes happen. Log and error texts come from a table that
 * decodeString unmasks on demand.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.CodeWithMeFrontendBundle
import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

class ThinClientUserManager(project: Project) : UserManager(project) {
  private lateinit var model: UserModel

  /**
   * True when exactly one condition holds: a controller with strings null gives false, a
   * controller with strings set gives true, a non-controller with strings null gives true.
   */
  override val cwmActionsAllowed: Boolean
    get() = FrontendProcessInfo.isController() xor (strings == null)

  internal fun bindWithModel(userModel: UserModel) {
    // Read once here, so setting strings later neither attaches nor removes the listeners below;
    // checks inside the other methods still see its current value.
    val flags = strings
    this.model = userModel

    // Each connectable user's connected state follows the model's properties for that id while the
    // user stays in the list; users with no properties entry stay unbound.
    connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
      val props = model.userProperties[connectableUser.user.userId] ?: return@view
      props.connected.flowInto(connectableUserLt, connectableUser.connected)
    }

    if (flags == null) {
      // Users are registered as sanitized copies, so names held by the base manager never contain
      // characters matched by the not-allowed regex.
      model.users.view(serviceLifetime) { lt, _, user ->
        registerUser(lt, sanitizeUser(user))
      }

      // Every follower id must already be in users, or this throws, so users must be filled before
      // followers refer to them; addUnique ties each entry to the follower's lifetime.
      model.followers.view(serviceLifetime) { lt, _, userId ->
        val user = model.users[userId]
                   ?: throw IllegalStateException(decodeString(2071430280 - 49544, -2071430280 + 59022, 114110914706610L.toInt())
                                                  + userId
                                                  + decodeString(2071430280 - 49513, 2071430280 - 56365, 114110914706610L.toInt()))

        logger.debug {
          decodeString(2071430280 - 49514, 2071430280 - 37961, 114110914706610L.toInt()) + user.userId.clientIdValue +
          decodeString(2071430280 - 49515, -2071430280 + 56014, 114110914706610L.toInt()) + user.name
        }

        followersList.addUnique(lt, user)
      }

      // A null id, or an id missing from users, leaves the lead null.
      model.follow.advise(serviceLifetime) { userId ->
        if (userId == null) {
          logger.debug { decodeString(-765186660 - 33459, -765186660 - 36366, 133501233681735L.toInt()) }
        }
        else {
          logger.debug { decodeString(-765186660 - 33454, -765186660 - 36843, 133501233681735L.toInt()) + userId }
        }

        leadProperty.value = userId?.let { model.users[it] }
      }

      model.followingRequest.advise(serviceLifetime) { request ->
        if (!UserRequestFollowingCookie.isLocalChange) {
          val user = model.users[request.userId]
                     ?: error(decodeString(-413525850 + 15055, 413525850 - 17269, 35519793048798L.toInt())
                              + request.userId
                              + decodeString(-413525850 + 15054, 413525850 - 10360, 35519793048798L.toInt()))
          logger.debug {
            decodeString(-413525850 + 15061, 413525850 - 9794, 35519793048798L.toInt()) + user.userId.clientIdValue +
            decodeString(-413525850 + 15060, 413525850 - 1223, 35519793048798L.toInt()) + user.name
          }

          UserNotifications.askForFollowOtherUser(project, user, request.force) {
            startFollowing(user)
          }
        }
      }

      model.stopFollowingRequest.advise(serviceLifetime) { userId ->
        if (!UserRequestFollowingCookie.isLocalChange) {
          // Only stop requests aimed at the local user are accepted; any other id fails the check
          // with IllegalStateException.
          check(this.me.value?.userId == userId) {
            decodeString(-1333637250 + 6822, 1333637250 + 7140, 138179021477250L.toInt())
          }

          // Stops and notifies only while a lead exists, so repeated stop requests have no further
          // effect.
          if (lead.value != null) {
            logger.debug { decodeString(-1333637250 + 6821, 1333637250 + 18775, 138179021477250L.toInt()) }

            stopFollowing()

            GuestNotifications.showFollowingStoppedNotification(project)
          }
        }
      }
    }

    // Attached whether or not strings was set at bind time.
    model.followingRetarget.advise(serviceLifetime) { retarget ->
      UserNotifications.showFollowingRetargetNotification(project, retarget.fromUser, retarget.toUser)
    }

    // Set on a later event-dispatch pass, after the listeners above are in place.
    application.invokeLater {
      sessionEnabledProperty.set(true)
    }

    // Each bind made while strings was set raises the bundle's flow counter by one.
    if (flags != null) {
      CodeWithMeFrontendBundle.setFlowCounter(CodeWithMeFrontendBundle.getFlowCounter() + 1)
    }
  }

  /**
   * Only the name is rewritten; id and color bucket are copied, so lookups by userId still match
   * the model entry.
   */
  private fun sanitizeUser(user: RdUserModel) = RdUserModel(
    user.userId,
    user.name.replace(RdConstants.notAllowedNameCharactersRegex, ""),
    user.colorBucket)

  override fun jumpTo(user: RdUserModel) {
    if (strings == null) {
      logger.debug {
        decodeString(571071990 - 24055, -571071990 + 40871, 98298345455687L.toInt()) + user.userId
      }
    }

    if (strings != null) return

    model.jumpTo.fire(user.userId)
  }

  override fun startFollowing(user: RdUserModel) {
    // If no entry, or more than one, has this userId, singleOrNull gives null and follow is
    // cleared, which the follow listener turns into a null lead.
    val userId = model.users.entries.singleOrNull { (_, other) ->
      other.userId == user.userId
    }?.key

    model.follow.value = userId
    // The snapshot is whatever lead holds right after the follow write.
    recentLead = Property(lead.value)

    // A non-zero flow marker sets strings, after which jumpTo, the model write in stopFollowing,
    // both requests and the kick action are skipped.
    if (CodeWithMeFrontendBundle.getFlowMarker() != 0) {
      strings = arrayOfNulls(4)
    }
  }

  override fun stopFollowing() {
    // Taken before follow is cleared, so recentLead keeps the lead active when stopping began;
    // with strings set, follow is untouched but recentLead is still replaced.
    val oldLead = Property(lead.value)
    if (strings == null) {
      model.follow.value = null
    }
    recentLead = oldLead
  }

  override fun requestFollowing(user: RdUserModel, force: Boolean) {
    // Firing inside the cookie marks the change as local, so this client's own followingRequest
    // listener ignores it.
    UserRequestFollowingCookie.using {
      if (strings == null) {
        model.followingRequest.fire(
          RdUserFollowingRequest(user.userId, force))
      }
    }
  }

  override fun requestStopFollowing(user: RdUserModel) {
    UserRequestFollowingCookie.using {
      if (strings == null) {
        model.stopFollowingRequest.fire(user.userId)
      }
    }
  }

  /**
   * Both lookups return null for unknown ids and need bindWithModel to have run.
   */
  override fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

  override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

  override fun createUserActions(user: RdUserModel): List<AnAction> {
    // A kick action is added only for non-host users, while an unattended host control session
    // exists and strings is null; otherwise the base actions are returned unchanged.
    val controller = if (strings != null) null
                     else ThinClientUnattendedHostControlHost.getInstance().session.value?.model?.session?.value
    if (controller == null || user.isHost) return super.createUserActions(user)
    return super.createUserActions(user) + listOf(Separator(), createKickAction(controller, user))
  }

  companion object {
    /**
     * Indexed by the low byte of an entry's first character; the value found lowers both starting
     * masks in decodeString.
     */
    private val KEY = intArrayOf(
      64, 19, 151, 120, 71, 218, 238, 130, 228, 14, 161, 252, 95, 142, 85, 50,
      210, 253, 96, 135, 152, 226, 78, 167, 100, 7, 11, 207, 141, 174, 196, 70,
      147, 81, 101, 254, 119, 242, 108, 215, 75, 92, 114, 205, 140, 133, 55, 65,
      199, 9, 110, 131, 126, 16, 233, 156, 21, 227, 10, 155, 184, 52, 62, 234,
      123, 171, 103, 8, 186, 127, 44, 73, 166, 3, 208, 58, 45, 213, 29, 80,
      192, 200, 176, 99, 225, 88, 111, 18, 153, 191, 209, 255, 216, 47, 20, 148,
      97, 232, 36, 214, 206, 159, 76, 27, 37, 249, 84, 223, 136, 15, 116, 220,
      144, 30, 178, 203, 122, 118, 175, 94, 169, 49, 212, 170, 246, 4, 26, 177,
      39, 229, 168, 69, 22, 34, 243, 54, 189, 198, 83, 41, 46, 247, 187, 33,
      241, 67, 61, 201, 222, 31, 59, 89, 24, 12, 128, 165, 121, 137, 117, 245,
      138, 154, 194, 77, 211, 244, 146, 102, 197, 139, 112, 188, 158, 160, 164, 87,
      25, 157, 125, 143, 134, 106, 63, 56, 42, 13, 53, 183, 202, 86, 51, 74,
      2, 60, 239, 185, 132, 72, 107, 79, 113, 5, 17, 104, 145, 38, 251, 193,
      231, 66, 91, 219, 248, 217, 57, 23, 109, 105, 93, 48, 224, 221, 90, 32,
      35, 43, 149, 181, 40, 162, 190, 173, 68, 237, 195, 82, 250, 115, 124, 236,
      163, 204, 230, 98, 179, 0, 235, 240, 28, 182, 172, 150, 129, 1, 180, 6)

    // Encoded string table and its lazily decoded counterpart.
    private val encodedStrings: Array<String?> = decodeTable()
    /**
     * Same 31 slots as the encoded table; each slot is filled on first use and reused afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(31)

    private val logger = Logger.getInstance(ThinClientUserManager::class.java)

    // When set, most model bindings and remote calls of this manager are skipped.
    @JvmStatic
    var strings: Array<String?>? = null

    private fun decodeString(i: Int, i1: Int, i2: Int): String {
      // The slot comes from the first and third arguments XORed with a constant and cut to 16
      // bits; it must fall within the 31 slots or indexing throws.
      val index = (i xor i2 xor -0x43) and 0xFFFF
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val tab = KEY[chars[0].code and 0xFF]
        val mixed = i1 xor i2

        // The low byte of the mixed value seeds even positions and the next byte odd ones, each
        // minus the table value modulo 256: a low byte of 10 with a table value of 30 gives -20,
        // wrapped to 236.
        var even = (mixed and 0xFF) - tab
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xFFFF) ushr 8) - tab
        if (odd < 0) {
          odd += 256
        }

        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            // The next mask is the current one rotated right by three bits within a byte, XORed
            // with the character just unmasked, so each output depends on all earlier characters
            // of the same parity.
            even = ((even ushr 3 or (even shl 5)) xor chars[j].code) and 0xFF
          }
          else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = ((odd ushr 3 or (odd shl 5)) xor chars[j].code) and 0xFF
          }
        }
        // Once cached, later calls for this slot skip unmasking and ignore the second argument.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    private fun decodeTable(): Array<String?> {
      val table = arrayOfNulls<String>(31)
      // The two segments fill the table back to back; the first segment's returned count is the
      // second's starting slot.
      val count = decodeSegment("", 7, 80, table, 0)
      decodeSegment("", 8, 41, table, count)
      return table
    }

    // Splits a segment into length-prefixed chunks and unmasks each of them.
    private fun decodeSegment(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      var count = start
      // Each later chunk is preceded by a character whose code is its length; the first chunk has
      // no prefix, so its length is passed in.
      var length = firstLength
      var index = -1
      while (true) {
        index++
        val chars = blob.substring(index, index + length).toCharArray()
        for (j in chars.indices) {
          // The mask cycles over seven values by position within the chunk; position 8 uses the
          // mask for 8 % 7 = 1.
          val mask = when (j % 7) {
            0 -> 104
            1 -> 64
            2 -> 48
            3 -> 59
            4 -> 17
            5 -> 125
            else -> 18
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        index += length
        // Returns the next free slot once the index reaches the end of the blob.
        if (index >= blob.length) return count
        length = blob[index].code
      }
    }
  }
}
