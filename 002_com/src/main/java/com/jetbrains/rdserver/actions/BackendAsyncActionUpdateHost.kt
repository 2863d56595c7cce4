/*
 * Turns what an action update session has cached on the backend into models for the client.
 * dumpUpdateSessionCaches walks the session caches once and sorts each cached value into
 * presentation, child-list or inline-action models, each keyed by a resolved action id. It then
 * fills in presentations for groups that had only children cached and, when a target group is
 * given, checks the result and logs errors for gaps. String constants used as cache keys,
 * separators and messages come from decryptString, which decodes entries of encryptedStrings on
 * first use and caches them in decodedStrings.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position xor keys used when unpacking the encrypted string table
private val CHUNK_KEYS = intArrayOf(25, 103, 47, 80, 81, 114, 10)

// Initial key offsets for decoding a table entry, chosen by its first character
private val SHIFT_TABLE = intArrayOf(
  94, 228, 60, 174, 166, 45, 244, 50, 171, 241, 245, 197, 140, 111, 62, 77,
  81, 164, 125, 55, 3, 96, 101, 33, 95, 118, 121, 19, 173, 40, 194, 238,
  102, 195, 247, 133, 100, 255, 38, 31, 43, 232, 208, 223, 178, 130, 5, 87,
  226, 153, 141, 145, 42, 108, 65, 231, 17, 143, 182, 20, 57, 85, 63, 11,
  82, 78, 150, 98, 229, 39, 254, 221, 21, 213, 137, 181, 157, 99, 88, 89,
  186, 138, 32, 71, 114, 135, 176, 212, 240, 106, 136, 2, 214, 51, 253, 233,
  75, 68, 16, 93, 159, 97, 217, 236, 147, 205, 105, 234, 246, 116, 1, 18,
  179, 73, 24, 117, 49, 41, 0, 155, 239, 61, 235, 196, 103, 91, 220, 10,
  199, 154, 79, 202, 216, 126, 28, 86, 80, 115, 67, 72, 15, 30, 36, 148,
  90, 4, 44, 187, 242, 209, 198, 144, 169, 180, 142, 35, 170, 46, 59, 237,
  58, 249, 243, 230, 64, 250, 204, 53, 139, 251, 48, 252, 12, 112, 183, 225,
  113, 175, 132, 47, 69, 6, 134, 104, 76, 188, 184, 34, 27, 211, 107, 123,
  29, 8, 92, 84, 120, 149, 162, 165, 189, 185, 83, 52, 218, 25, 167, 203,
  131, 14, 22, 128, 192, 9, 129, 7, 224, 23, 37, 207, 13, 158, 56, 210,
  122, 206, 74, 215, 109, 124, 163, 26, 119, 160, 201, 54, 219, 146, 172, 156,
  151, 227, 66, 168, 200, 191, 127, 193, 161, 110, 70, 222, 248, 190, 152, 177,
)

// Encrypted string table, unpacked from two length-prefixed data blocks
private val encryptedStrings: Array<String?> = run {
  // Holds 17 slots, matching decodedStrings, so every slot computed in decryptString must fall
  // below 17.
  val strings = arrayOfNulls<String>(17)
  var count = 0
  var data = ""
  var dataLength = data.length
  var chunkLength = 'W'.code
  var offset = -1
  var chunkKey = 116
  var secondPart = false
  while (true) {
    // Steps past the length character read at the end of the previous pass. Starting at -1 makes
    // the first chunk begin at 0, with its length taken from chunkLength's starting value.
    offset++
    val chars = data.substring(offset, offset + chunkLength).toCharArray()
    var index = 0
    do {
      // Each character is xored with chunkKey combined with a key from CHUNK_KEYS, which repeats
      // every seven positions.
      chars[index] = (chars[index].code xor (chunkKey xor CHUNK_KEYS[index % 7])).toChar()
      index++
    } while (index < chars.size)
    strings[count++] = String(chars).intern()
    offset += chunkLength
    if (offset < dataLength) {
      // The character right after a chunk gives the next chunk's length.
      chunkLength = data[offset].code
      continue
    }
    // Stops once the second block is used up; after the first block it falls through and switches
    // blocks.
    if (secondPart) {
      break
    }
    // Switches to the second block with its own first length and chunk key, while count keeps
    // filling the following slots.
    data = ""
    dataLength = data.length
    chunkLength = 26
    offset = -1
    chunkKey = 104
    secondPart = true
  }
  strings
}

/**
 * Filled lazily by decryptString, one slot per decoded entry.
 */
private val decodedStrings = arrayOfNulls<String>(17)

internal val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)
/**
 * Declared after encryptedStrings and decodedStrings, so both are set up before this initializer
 * calls decryptString.
 */
internal val CompositeIdWrapperGroupKey = Key.create<List<AnAction>>(decryptString(-124387908, -124395613, 36829468961750L.toInt()))

suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // Suspends until the service is available; it only supplies ids for actions that have no other
  // id.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  val presentationSet = hashSetOf<String>()
  val childrenMap = hashMapOf<String, AnAction>()

  val presentationResult = mutableListOf<ActionIdAndPresentationModel>()
  val childrenResult = mutableListOf<GroupIdAndChildrenModel>()
  val inlineActions = mutableListOf<GroupIdAndChildrenModel>()

  // Smart-casts so that visitCaches can be called; a session of another type fails here with a
  // cast error.
  updateSession as SuspendingUpdateSessionInternal

  updateSession.visitCaches { action, key, value: Any ->
    if (action is Separator) {
      return@visitCaches  // ignore and continue
    }
    if (action is EmptyAction) {
      return@visitCaches  // ignore and continue
    }
    if (action is CompositeIdWrapperGroup) {
      return@visitCaches
    }
    // Frontend-only actions are left out of every result list.
    if ((action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
      return@visitCaches
    }

    // Id lookup order: the provider's id first, then a merge id, and only then a generated dynamic
    // id.
    val actionId = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIdsHolder.getOrCreateId(action)

    when (key) {
      // Branch for entries whose cached value is a Presentation; presentationSet records which ids
      // got one.
      decryptString(1022184381, 1022191107, 106664490606035L.toInt()) -> {
        val presentation = value as Presentation
        val model = presentation.toModel(action)
        presentationResult.add(ActionIdAndPresentationModel(actionId, model))
        presentationSet.add(actionId)
        val inlineActionsObjects = presentation.getClientProperty<List<AnAction>>(ActionUtil.INLINE_ACTIONS)
        inlineActionsObjects?.let {
          // mapNotNull drops inline actions for which the converter returns no model.
          val inlineModels = inlineActionsObjects.mapNotNull {
            converter.createModel(it, options)
          }
          inlineActions.add(GroupIdAndChildrenModel(actionId, inlineModels))
        }
      }

      // Branch for entries whose cached value is a child list. Frontend-only children are filtered
      // out, and the group is remembered in childrenMap for the follow-up steps.
      decryptString(1022184378, -1022165997, 106664490606035L.toInt()) -> {
        val children = value as List<AnAction>
        val childrenModels = children.mapNotNull {
          if ((it as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) return@mapNotNull null
          converter.createModel(it, options)
        }
        childrenResult.add(GroupIdAndChildrenModel(actionId, childrenModels))
        childrenMap[actionId] = action
      }
    }
  }

  // coroutineScope returns only after every async finishes; one failure cancels the rest and
  // propagates.
  coroutineScope {
    // groups with cached children but without a cached presentation
    val missedPresentations = childrenResult.filter { it.id !in presentationSet }.map {
      async {
        // The !! holds because every id in childrenResult was put into childrenMap in the same
        // branch.
        val group = childrenMap[it.id]!!
        val presentation = updateSession.presentationEx(group)
        ActionIdAndPresentationModel(it.id, presentation.toModel(group))
      }
    }.awaitAll()

    // Appended after the cached presentations, so their order follows the scan order of missing
    // groups.
    missedPresentations.toCollection(presentationResult)
  }

  targetGroup?.let {
    checkResultForTargetGroup(it, session, presentationResult, childrenResult, childrenMap)
  }

  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: MutableList<ActionIdAndPresentationModel>,
  children: MutableList<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  // The first branch runs when anything was collected, the second when the scan found nothing at
  // all.
  if (presentations.isNotEmpty() || children.isNotEmpty()) {
    // A composite wrapper is checked through its inner actions; any other target is checked alone,
    // and only groups are looked at.
    val childrenWithoutPresentation = ((targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup))
      .asSequence()
      .filterIsInstance<ActionGroup>()
      .mapNotNull {
        // A group whose id resolves to null yields null here and is dropped, so it is never
        // reported.
        val id = BackendActionIdProvider.getId(it, session)
        if (childrenMap[id] != null)
          null
        else
          id
      }
      .joinToString(separator = decryptString(-137697043, 137722566, 121036611075726L.toInt()))

    // Logs only when at least one group has no cached children entry.
    if (childrenWithoutPresentation.isNotEmpty()) {
      LOG.error(decryptString(-137697044, 137701819, 121036611075726L.toInt()) + childrenWithoutPresentation)
    }
  }
  else {
    // A composite wrapper is reported by its own id instead of a provider lookup.
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decryptString(-137697048, -137706237, 121036611075726L.toInt()) + targetGroup.javaClass.name +
              decryptString(-137697041, 137696032, 121036611075726L.toInt()) + id)
  }
}

// Decodes and caches an entry of the encrypted string table
private fun decryptString(index: Int, seed: Int, key: Int): String {
  // The three arguments are mixed and masked to 16 bits to pick a table slot; both arrays have 17
  // slots, so the result must be below 17.
  val slot = (index xor key xor 0xffffd665.toInt()) and 0xffff
  // Decodes a slot only once; later calls return the cached interned string.
  if (decodedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The first stored character selects the shift that both parity keys start from.
    val shift = SHIFT_TABLE[chars[0].code and 0xff]
    val mixed = seed xor key
    // Even positions use the low byte and odd positions the second byte of seed xor key, minus the
    // shift. A negative result wraps into 0..255, e.g. 10 minus 20 gives 246.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Rotates the 8-bit key right by three (1 becomes 32) and mixes in the decoded character.
        // Each key therefore depends on the earlier characters of the same parity, so decoding
        // must go strictly in order.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    decodedStrings[slot] = String(chars).intern()
  }
  return decodedStrings[slot]!!
}
