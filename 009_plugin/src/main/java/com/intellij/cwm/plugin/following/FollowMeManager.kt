/*
 * Keeps the shared list of session users and records who follows whom, exposing both as reactive
 * maps. registerUser gives a user a colour bucket and a properties object, then adds the user to
 * users. The mirroring set up in init copies that user into connectableUsers with a connected
 * flag, which then feeds the user's properties. When the registration lifetime ends, the same
 * steps are undone and every follow edge touching the user is dropped. registerFollower stores one
 * target per follower and redirects one hop through the target's own target. Registration, lookups
 * and follow changes first call assertIsDispatchThread, which subclasses supply.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * The constructor lifetime bounds only the mirroring set up in init; each user's own registration
 * is bounded by the lifetime passed to registerUser.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
    private var nextId = 0
    private val myUsers: ViewableMap<ClientId, RdUserModel> = ViewableMap()
    private val myUserProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
    /**
     * Maps a follower to the one user it follows; several followers may share a target, and a pair
     * of reverse entries means a two-way follow.
     */
    private val myFollowers: ViewableMap<ClientId, ClientId> = ViewableMap()
    private val myConnectableUsers: ViewableMap<ClientId, ConnectableUser> = ViewableMap()

    val telephonyUsersCounter = OptProperty(0)

    /**
     * Holds one entry per registered user, so two users in the same bucket each keep an entry and
     * termination's -= drops only one of them.
     */
    private val occupiedColorBuckets = ArrayList<Int>()

    val users: IViewableMap<ClientId, RdUserModel>
        get() = myUsers

    val connectableUsers: IViewableMap<ClientId, ConnectableUser>
        get() = myConnectableUsers

    /**
     * Copies the map and filters by each flag's current value, so the result is a snapshot that
     * does not update later.
     */
    val connectedUsers: Map<ClientId, ConnectableUser>
        get() = myConnectableUsers.toMap().filterValues { it.connected.value }

    val userProperties: IViewableMap<RdUserId, RdUserProperties>
        get() = myUserProperties

    val followers: IViewableMap<ClientId, ClientId>
        get() = myFollowers

    init {
        // Each user added to myUsers is mirrored into connectableUsers with connected starting as
        // true.
        myUsers.flowInto(lifetime, myConnectableUsers) { user ->
            ConnectableUser(user, Property(true))
        }
    }

    protected abstract fun assertIsDispatchThread()

    /**
     * Called only from registerFollower, after a follow has been redirected to the target's own
     * target.
     */
    protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

    /**
     * Registers the local client under the configured host name; a subclass has to call it for the
     * host to exist in users.
     */
    protected fun initializeHostUser(lifetime: Lifetime) =
        registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)

    fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
        assertIsDispatchThread()
        // Kotlin assert runs only when JVM assertions are enabled, so otherwise a repeated
        // registration goes on and overwrites the entry.
        assert(clientId !in myUsers) { decode(1705137788, 1705115834, 115411771333394L) + clientId }

        // The bucket is chosen from the name and the buckets already taken, then reserved until
        // the registration lifetime ends.
        val idToColor = clientId to CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
        occupiedColorBuckets += idToColor.second

        // The RdUserId is built from the ClientId's value, and the deprecated getUserProperties
        // and the view below rely on that same mapping.
        val userId = RdUserId(idToColor.first.value)
        val userProperties = RdUserProperties()

        // Set up before the user is inserted, so the mirrored entry that init creates at the
        // insert is seen here. It then flows that entry's connected flag into these properties for
        // as long as the entry lives.
        myConnectableUsers.view(lifetime) { lt, (rhsClientId, rhsConnectableUser) ->
            if (rhsClientId.value == userId.clientIdValue) {
                rhsConnectableUser.connected.flowInto(lt, userProperties.connected)
            }
        }
        // Properties go in before the user, so code reacting to the new users entry can already
        // find them through getUserProperties.
        myUserProperties[userId] = userProperties
        val user = RdUserModel(userId, userName, idToColor.second)
        myUsers[clientId] = user

        LOG.debug {
            decode(1705137789, 1705131362, 115411771333394L) + userName +
                decode(1705137790, -1705129814, 115411771333394L) + clientId.value
        }
        lifetime.onTermination {
            assertIsDispatchThread()
            assert(clientId in myUsers) { decode(1563569602, -1563580719, 39785845645493L) + clientId.value }
            LOG.debug {
                decode(1563569601, 1563568108, 39785845645493L) + userName +
                    decode(1563569600, 1563574641, 39785845645493L) + clientId.value
            }

            // Cleanup reverses registration: it frees the bucket, removes the user and properties,
            // then follow edges.
            occupiedColorBuckets -= idToColor.second
            myUsers.remove(clientId)
            myUserProperties.remove(userId)
            // Drops the edge where this user is the follower; the loop below drops edges where it
            // is the target.
            myFollowers.remove(clientId)
            // Iterates over a copied list so entries can be removed from myFollowers during the
            // loop.
            for ((key, value) in myFollowers.toList()) {
                if (value == clientId) myFollowers.remove(key)
            }
        }
    }

    fun getUser(clientId: ClientId): RdUserModel {
        assertIsDispatchThread()
        // Throws IllegalStateException for an unregistered client; getUserProperties(RdUserId)
        // returns null instead.
        return checkNotNull(myUsers[clientId]) { decode(456131601, -456140689, 56015419623795L) + clientId }
    }

    fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
        assertIsDispatchThread()
        return myUserProperties[rdUserId]
    }

    /**
     * Do not use. To be removed after ClientId -> RdUserId
     */
    @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
    fun getUserProperties(clientId: ClientId): RdUserProperties {
        assertIsDispatchThread()
        // Rebuilds the RdUserId from the ClientId value the way registerUser does, and throws if
        // none is stored.
        return checkNotNull(myUserProperties[RdUserId(clientId.value)]) {
            decode(-1218108845, 1218114131, 86666926976819L) + clientId
        }
    }

    fun registerFollower(who: ClientId, whom: ClientId) {
        assertIsDispatchThread()
        assert(who != whom) { decode(-689759682, -689741307, 16324480948057L) + who }

        // Both lookups throw for unknown users before the follow map is touched.
        val whoUser = getUser(who)
        val whomUser = getUser(whom)
        LOG.info(
            decode(-689759683, 689757535, 16324480948057L) + whoUser.name +
                decode(-689759684, -689739622, 16324480948057L) + who +
                decode(-689759709, 689754090, 16324480948057L) + whomUser.name +
                decode(-689759710, 689754555, 16324480948057L) + whom
        )

        // Example: if B follows C, registerFollower(A, B) reads C, stores A→C and reports (C, A,
        // B). If B follows A, A→B is kept, making a two-way follow. If B follows nobody, A→B
        // stays.
        val transitiveFollowId = myFollowers[whom]
        // When redirecting, the map is written twice, so observers of followers briefly see who
        // pointing at whom.
        myFollowers[who] = whom
        if (transitiveFollowId == null) return
        if (transitiveFollowId == who) return

        // Only one hop is resolved; if the new target also follows someone, that is not followed
        // further.
        myFollowers[who] = transitiveFollowId

        onFollowingRetargeted(transitiveFollowId, who, whomUser)
    }

    fun unregisterFollower(who: ClientId) {
        assertIsDispatchThread()
        val whoUser = getUser(who)
        LOG.info(
            decode(-1212942448, 1212941859, 92619756780265L) + whoUser.name +
                decode(-1212942441, 1212955648, 92619756780265L) + who +
                decode(-1212942442, -1212953763, 92619756780265L)
        )
        // Removes only who's own edge; users following who keep following it.
        myFollowers.remove(who)
    }

    fun isHostFollowingClient(whom: ClientId) = isFollowing(who = ClientId.localId, whom)
    fun isClientFollowingHost(who: ClientId) = isFollowing(who, whom = ClientId.localId)

    /**
     * Checks the direct edge only, with no thread assertion, so a redirected follower is not
     * reported as following the user it asked for.
     */
    fun isFollowing(who: ClientId, whom: ClientId): Boolean {
        return myFollowers[who] == whom
    }

    /**
     * True only when each user's edge points at the other, the case registerFollower leaves in
     * place when the target already follows back.
     */
    fun isFullSyncBetween(user1: ClientId, user2: ClientId) =
        isFollowing(user1, user2) && isFollowing(user2, user1)

    fun isFullSyncBetweenHostAndClient(client: ClientId) =
        isFollowing(who = ClientId.localId, whom = client) && isFollowing(who = client, whom = ClientId.localId)

    /**
     * Scans every edge and returns the direct followers of whom, in map iteration order.
     */
    fun getFollowers(whom: ClientId): List<ClientId> =
        myFollowers.filterValues { it == whom }.keys.toList()

    fun getFollowersWithoutHost(whom: ClientId) =
        getFollowers(whom).filter { it != ClientId.localId }

    companion object {
        // Key offsets for decoding, selected by the low byte of an entry's first character
        private val KEY_TABLE = intArrayOf(
            158, 34, 114, 197, 141, 170, 166, 72, 209, 220,
            247, 137, 130, 91, 14, 84, 171, 87, 252, 129,
            54, 134, 74, 232, 229, 70, 1, 156, 221, 181,
            101, 52, 240, 178, 163, 143, 113, 112, 57, 204,
            182, 16, 211, 151, 173, 24, 140, 149, 106, 244,
            100, 203, 190, 208, 97, 115, 205, 0, 139, 180,
            6, 210, 200, 135, 38, 39, 243, 164, 118, 148,
            255, 3, 105, 165, 212, 116, 81, 68, 23, 66,
            71, 236, 19, 157, 201, 191, 85, 147, 93, 136,
            18, 253, 228, 122, 17, 193, 150, 86, 245, 187,
            207, 8, 102, 132, 30, 98, 5, 237, 37, 10,
            177, 36, 73, 42, 63, 142, 103, 235, 198, 44,
            225, 4, 53, 26, 227, 94, 185, 224, 119, 175,
            90, 154, 2, 159, 186, 56, 110, 133, 213, 196,
            75, 169, 126, 188, 83, 41, 153, 155, 107, 88,
            22, 230, 20, 195, 7, 109, 146, 218, 76, 120,
            239, 179, 47, 138, 131, 184, 192, 80, 168, 117,
            65, 183, 226, 128, 60, 96, 58, 95, 51, 241,
            45, 176, 104, 55, 40, 254, 194, 145, 231, 172,
            12, 48, 77, 79, 242, 223, 219, 189, 61, 15,
            202, 69, 206, 67, 29, 199, 92, 49, 161, 108,
            62, 217, 246, 28, 50, 222, 43, 123, 13, 251,
            125, 152, 250, 78, 144, 82, 89, 99, 31, 124,
            9, 111, 121, 234, 46, 27, 64, 216, 238, 160,
            25, 127, 21, 249, 248, 233, 11, 35, 167, 214,
            33, 59, 162, 174, 215, 32
        )

        /**
         * Filled once when the companion is initialised; decodedStrings caches results per index,
         * with as many slots as the table.
         */
        private val encodedStrings: Array<String?> = unpackStrings()
        private val decodedStrings = arrayOfNulls<String>(33)

        private val LOG: Logger = Logger.getInstance(FollowMeManager::class.java)

        /**
         * Looks up the project-level service, so each project has one manager.
         */
        fun getInstance(project: Project): FollowMeManager = project.service<FollowMeManager>()

        // The string table is packed into two segments; each entry is preceded by its length
        // and masked with a per-segment key.
        private fun unpackStrings(): Array<String?> {
            // Walks each segment: the first entry's length is given, and each following entry's
            // length is the character just before it. Each character is XORed with the segment key
            // combined with one of seven masks chosen by its position modulo seven.
            val table = arrayOfNulls<String>(33)
            var count = 0
            for ((packed, firstLength, key) in listOf(Triple("", 8, 103), Triple("", 13, 89))) {
                var length = firstLength
                var start = 0
                while (true) {
                    val chars = packed.substring(start, start + length).toCharArray()
                    for (i in chars.indices) {
                        val mask = when (i % 7) {
                            0 -> 114
                            1 -> 88
                            2 -> 16
                            3 -> 95
                            4 -> 73
                            5 -> 47
                            else -> 100
                        }
                        chars[i] = (chars[i].code xor (key xor mask)).toChar()
                    }
                    table[count++] = String(chars).intern()
                    start += length
                    if (start >= packed.length) break
                    length = packed[start].code
                    start++
                }
            }
            return table
        }

        // Decodes a table entry on first use and caches the result
        private fun decode(indexSeed: Int, keySeed: Int, salt: Long): String {
            val saltBits = salt.toInt()
            // The table index is the low 16 bits of the seed, salt and constant XORed together;
            // the same arguments always hit the same cached slot.
            val index = (indexSeed xor saltBits xor 0x4d6a) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The first character's low byte picks an offset that is subtracted from both key
            // bytes, which wrap back into 0..255.
            val shift = KEY_TABLE[chars[0].code and 0xff]
            val key = keySeed xor saltBits
            var evenKey = (key and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((key and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate rolling keys. After each character the key is
            // rotated right by three within a byte and mixed with the decoded character, so each
            // output depends on the characters before it.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
