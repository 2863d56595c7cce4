/*
 * Mirrors the IDE's undo bookkeeping for one project to every connected remote client session by
 * turning command and undo events into patch items. The start hooks open an accumulating
 * patch-engine session per client and push a start descriptor. The action hook then adds
 * per-action updates, and the finish hook pushes the closing descriptors and closes the engine
 * session. An undo or redo opens and closes its own session around a single start/finish pair.
 * Events from other projects are dropped, and the patch-engine and undo-manager objects are the
 * shared state.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Implements the platform UndoSpy callbacks for the project passed at construction; each callback
 * first compares its project argument with that field so one instance reports only its own
 * project.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {

  /**
   * Merger flushes are not reported to clients.
   */
  override fun commandMergerFlushed(project: Project?) {
    // nothing
  }

  override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    if (this.project != project) return
    // Skipped while an undo or redo driven from this side runs, so its own replay is not echoed
    // back as a new command.
    if(isUndoRedoBackendFirstInProgress()) return

    val currentCommandName = CommandProcessor.getInstance().currentCommandName ?: ""
    // The command name falls back to an empty string here, so the message and the descriptor never
    // carry a null name.
    withStartSession(decodeString(-550887210 - 17150, 550887210 + 29239, 56359111770034L.toInt()) + currentCommandName) { clientSession ->
      val rdProjectId = project.getOrCreateRdProjectId()

      pushChange(
        clientSession,
        RdCmdItem(
          RdPatchCmdDescriptorStart(
            decodeString(1198766220 + 43960, -1198766220 - 35484, 119836978677286L.toInt()) + currentCommandName,
            if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) {
              // A transparent action in progress tags the start descriptor as transparent;
              // otherwise the group is left null until the finish hook fills it in.
              RdTrnspGroupId()
            }
            else null,

            rdProjectId
          )
        )
      )
    }
  }

  override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
    if (this.project != project) return
    if(isUndoRedoBackendFirstInProgress()) return

    withSession { rdSession ->
      val rdFileIds = action.affectedDocuments?.mapNotNull { getFileId(rdSession, it!!) }?.toList()
      // If the action listed documents but none map for this client, nothing is pushed for that
      // client, while other clients may still receive it.
      if (rdFileIds != null && rdFileIds.isEmpty()) return@withSession

      val undoableActionUpdate = RdPatchUndoableActionUpdate(
        type.toString(),
        rdFileIds,
        action.isGlobal,

        project.getOrCreateRdProjectId()
      )

      // Sent into whatever change scope the client's current engine session has open; withSession
      // already skipped clients with no open session.
      pushChange(rdSession, RdCmdItem(undoableActionUpdate))
    }
  }

  override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if (this.project != project) return
    if(isUndoRedoBackendFirstInProgress()) return

    // Unlike commandStarted, the name read here has no empty fallback, so a null name is
    // concatenated as the text "null".
    val currentCommandName = CommandProcessor.getInstance().currentCommandName
    withCloseSession(decodeString(2037221010 + 16672, 2037221010 + 22817, 71998794507743L.toInt()) + currentCommandName) { rdSession ->
      pushChange(
        rdSession,
        RdCmdItem(
          RdPatchCmdDescriptorUpdate(
            decodeString(619043610 + 38997, -619043610 - 16047, 78988124459275L.toInt()) + commandName,
            getGroupId(rdSession, commandGroupId, isTransparent),

            project.getOrCreateRdProjectId()
          )
        )
      )

      // The update carries the final name and group, and the finish descriptor must follow it
      // inside the same session before withCloseSession closes it.
      pushChange(
        rdSession,
        RdCmdItem(
          RdPatchCmdDescriptorFinish(
            project.getOrCreateRdProjectId()
          )
        )
      )
    }
  }

  override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
    if (this.project != project) return
    // isBackendFirstUndoSupported always returns false, so this hook returns here on every call.
    if(!isBackendFirstUndoSupported()) return
    // An undo requested by a frontend is not reported back to that frontend.
    if(undoManager().isFrontendRequestProcessing) return

    val undoRedoEditor = editor as? TextEditor
    val editorId: TextControlId? = undoRedoEditor?.editor?.textControlId
    // A non-text editor, or one with no text control id, cannot be named to the client, so nothing
    // is sent; a null editor goes through with a null id.
    if(editor != null && editorId == null) {
      return
    }

    val rdProjectId = project.getOrCreateRdProjectId()

    withStartSession(decodeString(-907135470 - 43761, -907135470 - 30191, 76240871647567L.toInt())) { rdSession ->
      pushChange(
        rdSession,
        RdCmdItem(
          RdPatchCmdDescriptorStart(
            "",
            RdUndoGroupId(editorId, isUndo),

            rdProjectId
          )
        )
      )

      pushChange(
        rdSession,
        RdCmdItem(
          RdPatchCmdDescriptorFinish(
            rdProjectId
          )
        )
      )
    }
    // Runs after withStartSession returns and closes the session that was just opened; its block
    // is empty because the start and finish items were already pushed.
    withCloseSession(decodeString(-907135470 - 43762, 907135470 + 30941, 76240871647567L.toInt())) {  }
  }

  private fun getFileId(
    session: ClientAppSession,
    docRef: DocumentReference
  ): RdFileId? = undoManager().getFileId(session, docRef)

  /**
   * Maps a platform command group id onto the wire type. The first match wins, so a transparent
   * command is always RdTrnspGroupId whatever its group object, and the two editor constants are
   * matched by identity before any type check. For example, a String group such as "x" becomes
   * RdStringGroupId("x"), a DocCommandGroupId becomes null, and any unknown object also becomes
   * null.
   */
  private fun getGroupId(
    session: ClientAppSession,
    commandGroupId: Any?,
    isTransparent: Boolean
  ): RdCmdGroupId? = when {
    isTransparent              -> RdTrnspGroupId()
    commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP     -> RdEdtGroupId()
    commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP   -> RdDelGroupId()
    commandGroupId is DocCommandGroupId                        -> null
    commandGroupId is String                                   -> RdStringGroupId(commandGroupId)
    commandGroupId is Int                                      -> RdIntGroupId(commandGroupId)
    commandGroupId is Document                                 -> getDocumentGroupId(session, commandGroupId)
    else                                                       -> null
  }

  /**
   * Yields null when the document has no backing file or the file cannot be bound for this client.
   */
  private fun getDocumentGroupId(
    session: ClientAppSession,
    document: Document
  ): RdDocGroupId? = FileDocumentManager.getInstance().getFile(document)
    ?.bind(session)?.let { RdDocGroupId(it) }

  /**
   * Opens an accumulating engine session for each remote client and runs the block inside it. The
   * coroutine starts UNDISPATCHED, so the session is opened and the block runs in the caller's
   * thread up to the first suspension point.
   */
  private fun withStartSession(
    message: String,
    block: (ClientAppSession) -> Unit
  ) {
    withSession(isStart = true) { session ->
      val clientId = session.clientId
      val sessionMessage = decodeString(-1569301110 - 50432, 1569301110 + 44729, 79716162370284L.toInt()) + message +
                           decodeString(-1569301110 - 50431, 1569301110 + 49475, 79716162370284L.toInt()) + clientId
      // Runs on the EDT with the current ClientId carried in the coroutine context.
      BackendPatchEngineHost.getInstance(session).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), CoroutineStart.UNDISPATCHED) {
        val openedSession = getEngine(session).openAccumulatingSession(true, sessionMessage, session)
        block(session)

        // Suppresses global markup for this client until the accumulating session completes.
        val lifetimeDef = LifetimeDefinition()
        try {
          val lifetime = lifetimeDef.lifetime
          BackendMarkupSuppressors.getInstance(session)
            .globalSuppressor
            .suppress(lifetime, sessionMessage)
          openedSession.session.awaitCompleted()
        } finally {
          // Terminating the lifetime in finally lifts the suppression even if awaiting the session
          // throws or is cancelled.
          lifetimeDef.terminate()
        }
      }
    }
  }

  /**
   * The block runs first so its pushes land in the still-open session; the engine session is
   * closed only afterwards.
   */
  private fun withCloseSession(
    message: String,
    block: (ClientAppSession) -> Unit
  ) {
    withSession { session ->
      block(session)
      getEngine(session).closeCurrentSession(
        decodeString(704763390 + 10242, 704763390 - 18307, 48983397244024L.toInt()) + message +
        decodeString(704763390 + 10243, 704763390 - 18328, 48983397244024L.toInt()) + session.clientId)
    }
  }

  /**
   * Visits every remote client session. Unless starting, a client whose engine has no current
   * session is skipped, so pushes and closes never reach a client that has no open session.
   */
  private fun withSession(
    isStart: Boolean = false,
    block: (ClientAppSession) -> Unit
  ) {
    ClientSessionsUtil.forEachSession(getApplication(), ClientKind.REMOTE) { session ->
      if(!isStart) {
        (getEngine(session) as RdPatchEngine).currentSession ?: return@forEachSession
      }
      block(session)
    }
  }

  /**
   * Appends the item to the change scope of the client's current engine session, so it relies on a
   * session being open.
   */
  private fun pushChange(session: ClientAppSession, step: RdPatchItem) {
    getEngine(session).currentChangeScope.pushChange(step)
  }

  private fun isBackendFirstUndoSupported(): Boolean = false

  /**
   * The cast requires the project's UndoManager to be a BackendUndoManager; any other type throws
   * ClassCastException.
   */
  private fun undoManager() = UndoManager.getInstance(project) as BackendUndoManager

  private fun isUndoRedoBackendFirstInProgress(): Boolean {
    if(!isBackendFirstUndoSupported()) return false
    if(undoManager().isUndoInProgress) return true
    if(undoManager().isRedoInProgress) return true
    return false
  }

  /**
   * Holds the packed string table and the decoder that turns its entries into the message and
   * descriptor texts used above.
   */
  companion object {
    // Per-character masks used when unpacking the string table.
    private val STRING_CHUNK_MASKS = intArrayOf(4, 8, 93, 26, 103, 65, 62)

    // Key offsets selected by the first character of a table entry.
    private val KEY_SHIFTS = intArrayOf(
      181, 214, 87, 184, 195, 178, 62, 202, 27, 126,
      20, 123, 193, 119, 255, 41, 174, 82, 189, 94,
      208, 221, 128, 26, 96, 173, 230, 19, 36, 164,
      115, 43, 158, 162, 88, 212, 198, 45, 141, 55,
      155, 201, 51, 17, 156, 190, 246, 147, 254, 218,
      226, 169, 186, 199, 56, 241, 121, 207, 142, 69,
      47, 75, 13, 8, 152, 46, 49, 99, 44, 139,
      192, 234, 48, 247, 222, 204, 217, 73, 129, 223,
      60, 243, 64, 137, 187, 71, 165, 111, 100, 237,
      42, 1, 118, 72, 229, 153, 127, 32, 52, 86,
      101, 6, 53, 242, 225, 28, 77, 159, 54, 197,
      161, 31, 163, 124, 3, 89, 236, 114, 104, 112,
      12, 194, 240, 177, 33, 213, 216, 203, 145, 37,
      143, 70, 50, 131, 76, 15, 122, 185, 138, 210,
      176, 233, 220, 245, 109, 134, 11, 116, 253, 248,
      196, 133, 23, 188, 232, 175, 151, 90, 249, 92,
      21, 244, 34, 235, 81, 146, 168, 136, 59, 61,
      238, 66, 113, 102, 7, 65, 132, 120, 22, 67,
      167, 10, 215, 84, 182, 25, 2, 228, 85, 29,
      105, 224, 130, 125, 172, 79, 211, 117, 14, 63,
      231, 206, 150, 83, 16, 80, 149, 95, 18, 148,
      200, 209, 103, 68, 180, 183, 30, 157, 251, 74,
      40, 205, 78, 179, 35, 219, 9, 135, 0, 227,
      160, 57, 107, 106, 166, 4, 154, 93, 170, 91,
      110, 97, 98, 39, 38, 250, 140, 171, 252, 108,
      5, 191, 24, 58, 239, 144
    )

    /**
     * The raw unpacked entries, indexed by the slot derived in decodeString.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded entries, filled lazily in the same slots.
     */
    private val decodedStrings: Array<String?>
    /**
     * Decoded once during class initialisation, after both tables exist.
     */
    private val BACKEND_COMMAND_PREFIX: String

    init {
      // The table is stored as two length-prefixed runs, each unpacked with its own key.
      val table = arrayOfNulls<String>(20)
      // Number of entries unpacked so far, which is also the next free slot.
      var count = 0
      var data = ""
      var dataLength = data.length
      // Length of the first entry in each run; after that, each entry's length is read from the
      // character just before it.
      var chunkLength = 7
      var offset = -1
      var xorKey = 112
      var secondPart = false
      // Each pass unpacks one entry by XOR-ing each character with the run key and the mask for
      // its position modulo 7. The loop breaks after the second run is exhausted.
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (xorKey xor STRING_CHUNK_MASKS[j % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        // The second run starts with a fixed first-entry length of 80 and key 69, instead of 7 and
        // 112.
        chunkLength = 'P'.code
        offset = -1
        xorKey = 69
        secondPart = true
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(20)
      BACKEND_COMMAND_PREFIX = decodeString(-1212497615, 1212505787, 95216342475594L.toInt())
    }

    // Decodes an entry of the string table on first use and caches it.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Folds the three arguments into a slot index. Only the low 16 bits are kept, so the result
      // must fall below the table size of 20.
      val slot = (index xor key xor 0xffffe268.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded character, masked to a byte, selects the offset subtracted from both
      // rolling keys.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      // Wraps a negative key into 0..255; for example, 10 - 20 = -10 becomes 246.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys. After each character, its key is rotated
      // right by three bits within a byte and XOR-ed with the decoded character. For example, key
      // 1 rotates to 32 before the XOR.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Caching means later calls with the same slot return the cached string without decoding
      // again.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
