/*
 * Shows a project-view pane whose tree content comes from a ThinClientProjectViewPaneBinding,
 * through ThinClientTreeModel wrapped in an AsyncTreeModel. createComponent builds the tree once
 * and installs its handlers: leaf double-click, Enter and Escape, right-click selection, popup
 * menu, speed search and drag-and-drop. It then publishes the tree through treeProperty, which
 * dispose clears. Navigation and selection work on node ids; selectCB falls back to selectInTarget
 * with a file when the id route fails. Refreshes either invalidate the whole model or re-render
 * the paths already loaded, and a few UI strings come from an encoded table in the companion
 * object.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.util.ArrayList

import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Implements the async-select variant, so selection by id returns a Promise of the found TreePath
 * rather than completing synchronously.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  /**
   * Wraps the binding-backed model so children load off the calling thread, with this pane as the
   * disposable parent that bounds its lifetime.
   */
  private val myAsyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  /**
   * Created on the first createComponent call and reused by every later call.
   */
  private var myPanel: JComponent? = null

  val model: ThinClientTreeModel get() = myTreeModel

  /**
   * A single instance, returned by createSelectInTarget and used as the file-based fallback in
   * selectCB.
   */
  val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)

  /**
   * Holds the tree once createComponent has built it, and null before that and after dispose, so
   * observers can follow the tree's lifetime.
   */
  val treeProperty: Property<JTree?> = Property(null)

  override fun getId(): String {
    return binding.model.id
  }

  override fun getWeight() = binding.model.weight

  override fun getTitle(): String {
    return binding.model.name
  }

  override fun getIcon(): Icon {
    // Falls back to the standard project tool-window icon when the model supplies no icon.
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * Every supports* override returns false, so none of these view options apply to this pane.
   */
  override fun supportsManualOrder(): Boolean {
    return false
  }

  override fun supportsAbbreviatePackageNames(): Boolean {
    return false
  }

  override fun supportsCompactDirectories(): Boolean {
    return false
  }

  override fun supportsFlattenModules(): Boolean {
    return false
  }

  override fun supportsHideEmptyMiddlePackages(): Boolean {
    return false
  }

  override fun supportsShowExcludedFiles(): Boolean {
    return false
  }

  override fun supportsShowLibraryContents(): Boolean {
    return false
  }

  override fun supportsShowModules(): Boolean {
    return false
  }

  override fun supportsFoldersAlwaysOnTop(): Boolean {
    return false
  }

  override fun supportsSortByType(): Boolean {
    return false
  }

  override fun supportsSortByTime(): Boolean {
    return false
  }

  override fun createComponent(): JComponent {
    // The tree is built only on the first call; later calls skip straight to the panel handling
    // below.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      myTree.also {
        it.name = id + decodeString(448222873, -448226989, 78031414060649L.toInt())
        // The root stays hidden, and root handles let the top-level children show expand toggles.
        it.isRootVisible = false
        it.showsRootHandles = true
        TreeUtil.installActions(it)
        ToolTipManager.sharedInstance().registerComponent(it)

        object : DoubleClickListener() {
          override fun onDoubleClick(event: MouseEvent): Boolean {
            // Double clicks on leaf nodes are handled here
            val path = it.getPathForLocation(event.x, event.y) ?: return false
            // Returning false for inner nodes leaves the double click to the tree's own
            // expand/collapse handling.
            if (!it.model.isLeaf(path.lastPathComponent)) return false
            // A node that is not a ThinClientProjectViewNode yields an empty id list, and navigate
            // is still called with it.
            binding.navigate(listOfNotNull((path.lastPathComponent as? ThinClientProjectViewNode)?.id), requestFocusIfOpened = true)
            return true
          }
        }.installOn(it)

        // initTreeHandlers registers shortcuts on tree, so it must run after myTree has been
        // assigned above.
        initTreeHandlers()

        enableDnD()
        TreeUIHelper.getInstance().installTreeSpeedSearch(it)

        treeProperty.set(it)
        it.addMouseListener(object : MouseAdapter() {
          override fun mousePressed(e: MouseEvent) {
            if (e.button == MouseEvent.BUTTON3) {
              // Select the node under the cursor before the context menu opens
              val clickedTree = e.source as? JTree ?: return
              val path = clickedTree.getPathForLocation(e.x, e.y) ?: return

              // Selection is replaced only when the clicked row is not already selected, so
              // right-clicking inside a multi-selection keeps the whole selection for the popup.
              if (!clickedTree.isPathSelected(path)) {
                clickedTree.selectionPath = path
              }
            }
          }
        })
        it.addTreeSelectionListener(RestoreSelectionListener())
        // The popup shows the binding model's action group, and its place string comes from the
        // companion table.
        PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup, decodeString(448222878, -448211255, 78031414060649L.toInt()))
      }
    }

    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      // On repeat calls the existing scroll pane has the current look and feel re-applied to it
      // instead of being rebuilt.
      SwingUtilities.updateComponentTreeUI(myPanel)
    }
    return myPanel!!
  }

  override fun dispose() {
    // Clears treeProperty before the base disposal, so observers see null before the tree is torn
    // down.
    treeProperty.set(null)
    super.dispose()
  }

  /**
   * Binds two keys on the tree. Escape clears the cut marker and invalidates the model so
   * cut-marked nodes re-render; it is enabled only while the marker holds something. Enter
   * navigates to the event's navigatable ids and is enabled only when there are any.
   */
  private fun initTreeHandlers() {
    object : DumbAwareAction() {
      /**
       * Runs update on the EDT, where it reads cutMarker.
       */
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        binding.navigate(e.navigatableIDs, requestFocusIfOpened = true)
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = e.navigatableIDs.isNotEmpty()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    // One ThinClientCopyPasteProvider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = getSelectedNodes()

    val vfiles = getSelectedVirtualFiles()

    // singleOrNull publishes null when zero nodes or several nodes are selected.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
    sink[CommonDataKeys.VIRTUAL_FILE] = vfiles.singleOrNull()
    // An empty file array is published as null, so the key carries no value when no selected node
    // has a file.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = vfiles.ifEmpty { null }

    // Reports right-split opening as always possible, and performs it through navigate with
    // openInRightSplit set.
    sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider {
      override fun canOpenInRightSplit(e: AnActionEvent): Boolean {
        return true
      }

      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(e.navigatableIDs, requestFocusIfOpened = true, openInRightSplit = true)
        return true
      }
    }
  }

  override fun enableDnD() {
    // Drag-and-drop is skipped in headless runs, when the binding model disables it, or when the
    // registry flag below is off.
    if (application.isHeadlessEnvironment || !binding.model.dndEnabled) {
      return
    }

    val dnd = Registry.`is`(decodeString(-1604810645, -1604791263, 91120421353622L.toInt()))

    if (dnd) {

      // Dragging is switched on before the source and target are registered on the same tree.
      myTree.dragEnabled = true

      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)

      val instance = DnDManager.getInstance()
      instance.registerSource(source, myTree)
      instance.registerTarget(target, myTree)
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * restoreExpandedPaths is ignored; every call invalidates from the root.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  /**
   * Returns REJECTED before the component exists. Otherwise it invalidates the whole model and
   * returns DONE at once, although the async model reloads later.
   */
  fun updateFromRoot(): ActionCallback {
    if (myTree == null) {
      return ActionCallback.REJECTED
    }

    myTreeModel.invalidate()

    return ActionCallback.DONE
  }

  /**
   * Re-renders node presentations without changing structure. Passing allowLoading false visits
   * only nodes already loaded, so with three loaded nodes exactly three paths are collected and
   * refreshed together once the traversal promise succeeds.
   */
  fun updatePresentationsFromRoot() {
    if (myTree == null) {
      return
    }

    // The traversal and refresh run through the model's runOrInvokeLater rather than directly on
    // the caller's thread.
    myTreeModel.runOrInvokeLater {
      val paths = ArrayList<TreePath>()
      myAsyncTreeModel.accept({
                                paths.add(it)
                                TreeVisitor.Action.CONTINUE
                              }, false).onSuccess {
        // Once we have our tree paths, refresh their presentation
        myTreeModel.refresh(paths, false)
      }
    }
  }

  /**
   * Refreshes only the single path the visitor finds, and does nothing when the visitor finds
   * none; structure chooses whether children are reloaded or only presentation.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess {
        it?.let {
          myTreeModel.refresh(listOf<TreePath>(it), structure)
        }
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    // Discards the callback, so callers of this overload cannot observe success.
    selectCB(element, file, requestFocus)
  }

  /**
   * Completes in two stages. A non-node element or null id gives a cancelled promise, which goes
   * to onError; there a non-null file is tried through selectInTarget, and without a file the
   * callback is rejected. A successful id lookup that finds no path still marks the callback done.
   */
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val callback = ActionCallback()
    val id = (element as? ThinClientProjectViewNode)?.id
    val promise: Promise<TreePath?> = if (id != null) select(id.toInt(), requestFocus) else Promises.cancelledPromise()
    promise.onSuccess {
      callback.setDone()
    }.onError {
      if (file != null) {
        selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
          callback.setDone()
        }.onError {
          callback.setRejected()
        }
      }
      else {
        callback.setRejected()
      }
    }
    return callback
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath?> {
    val visitor = ThinClientTreeVisitor(binding.model, id)
    // The message lambda is evaluated only when debug logging is enabled, so building it costs
    // nothing otherwise.
    LOG.debug {
      decodeString(-1379907407, -1379914349, 91378344294480L.toInt()) + id +
      decodeString(-1379907408, 1379895330, 91378344294480L.toInt()) + requestFocus
    }
    return select(visitor, requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath?> {
    // Expands the ancestors of the path the visitor finds, loading as needed. A null result
    // selects nothing, and focus moves only when requestFocus is set.
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      it ?: return@onSuccess

      TreeUtil.selectPath(tree, it)

      if (requestFocus) {
        tree.requestFocus()
      }
    }
  }

  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
    // Takes the base pane's selection, filtered to AbstractTreeNode, as an array for the data
    // keys.
    return super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
  }

  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    // Nodes that are not ThinClientProjectViewNode or that have no virtualFile are dropped, so the
    // result can be shorter than the selection.
    return getSelectedNodes()
            .mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }
            .toTypedArray()
  }

  companion object {
    /**
     * Two parallel 25-slot arrays: encodedStrings is filled once at class initialization, and
     * decodedStrings is a cache filled on demand by decodeString.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table: chunks of characters, each chunk after the first prefixed by its length
    init {
      val strings = arrayOfNulls<String>(25)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first chunk's length is fixed at 7; each later length is the code of the character
      // that follows the previous chunk.
      var chunkLength = 7
      var pos = -1
      // Key for the first blob; the second blob switches to 23.
      var xorKey = 97
      var secondBlob = false
      while (true) {
        pos++
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        var k = 0
        do {
          // The mask cycles through seven values by position within the chunk and is XORed with
          // xorKey; at position 0 of the first blob the combined value is 97 xor 52 = 85.
          val mask = when (k % 7) {
            0 -> 52
            1 -> 112
            2 -> 20
            3 -> 123
            4 -> 84
            5 -> 11
            else -> 53
          }
          chars[k] = (chars[k].code xor (xorKey xor mask)).toChar()
          k++
        } while (k < chars.size)
        // Each chunk fills the next slot, so the chunks of both blobs together must not exceed the
        // 25 slots.
        strings[count++] = String(chars).intern()
        // Moves pos onto the length character; the pos++ at the loop top then steps past it to the
        // chunk's first character.
        pos += chunkLength
        if (pos < blobLength) {
          chunkLength = blob[pos].code
          continue
        }
        // Reaching the end of the second blob ends the loop; reaching the end of the first
        // switches to the second blob.
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 4
        pos = -1
        xorKey = 23
        secondBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(25)
    }

    // Decodes and caches the string table entry selected by the given index and keys
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of index xor key xor 0x30f3 are kept, and the result must fall in
      // 0..24 to address the arrays.
      val slot = (index xor key xor 0x30f3) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first stored character selects a shift from this table,
        // which covers 0..254 with 45 for 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 57
          1 -> 11
          2 -> 150
          3 -> 46
          4 -> 155
          5 -> 199
          6 -> 135
          7 -> 62
          8 -> 142
          9 -> 53
          10 -> 126
          11 -> 41
          12 -> 75
          13 -> 139
          14 -> 186
          15 -> 164
          16 -> 252
          17 -> 234
          18 -> 188
          19 -> 193
          20 -> 180
          21 -> 87
          22 -> 168
          23 -> 21
          24 -> 189
          25 -> 47
          26 -> 67
          27 -> 184
          28 -> 42
          29 -> 118
          30 -> 154
          31 -> 233
          32 -> 245
          33 -> 70
          34 -> 20
          35 -> 95
          36 -> 183
          37 -> 198
          38 -> 153
          39 -> 1
          40 -> 77
          41 -> 206
          42 -> 140
          43 -> 48
          44 -> 23
          45 -> 81
          46 -> 160
          47 -> 172
          48 -> 109
          49 -> 248
          50 -> 30
          51 -> 6
          52 -> 89
          53 -> 187
          54 -> 44
          55 -> 83
          56 -> 243
          57 -> 197
          58 -> 90
          59 -> 79
          60 -> 170
          61 -> 151
          62 -> 226
          63 -> 78
          64 -> 113
          65 -> 103
          66 -> 68
          67 -> 228
          68 -> 10
          69 -> 32
          70 -> 8
          71 -> 212
          72 -> 54
          73 -> 169
          74 -> 2
          75 -> 125
          76 -> 191
          77 -> 145
          78 -> 255
          79 -> 34
          80 -> 244
          81 -> 147
          82 -> 176
          83 -> 242
          84 -> 4
          85 -> 74
          86 -> 112
          87 -> 33
          88 -> 211
          89 -> 50
          90 -> 138
          91 -> 200
          92 -> 25
          93 -> 99
          94 -> 205
          95 -> 0
          96 -> 72
          97 -> 24
          98 -> 100
          99 -> 179
          100 -> 207
          101 -> 217
          102 -> 202
          103 -> 156
          104 -> 203
          105 -> 162
          106 -> 73
          107 -> 88
          108 -> 76
          109 -> 116
          110 -> 98
          111 -> 91
          112 -> 224
          113 -> 27
          114 -> 101
          115 -> 16
          116 -> 69
          117 -> 104
          118 -> 163
          119 -> 219
          120 -> 247
          121 -> 227
          122 -> 182
          123 -> 120
          124 -> 137
          125 -> 127
          126 -> 114
          127 -> 56
          128 -> 231
          129 -> 194
          130 -> 65
          131 -> 28
          132 -> 38
          133 -> 165
          134 -> 220
          135 -> 60
          136 -> 218
          137 -> 105
          138 -> 132
          139 -> 115
          140 -> 196
          141 -> 229
          142 -> 15
          143 -> 208
          144 -> 19
          145 -> 175
          146 -> 173
          147 -> 158
          148 -> 96
          149 -> 58
          150 -> 14
          151 -> 149
          152 -> 128
          153 -> 240
          154 -> 239
          155 -> 61
          156 -> 129
          157 -> 63
          158 -> 237
          159 -> 166
          160 -> 110
          161 -> 26
          162 -> 18
          163 -> 230
          164 -> 181
          165 -> 107
          166 -> 174
          167 -> 222
          168 -> 204
          169 -> 157
          170 -> 235
          171 -> 185
          172 -> 66
          173 -> 29
          174 -> 39
          175 -> 144
          176 -> 253
          177 -> 17
          178 -> 221
          179 -> 3
          180 -> 254
          181 -> 108
          182 -> 36
          183 -> 31
          184 -> 167
          185 -> 97
          186 -> 133
          187 -> 246
          188 -> 148
          189 -> 152
          190 -> 215
          191 -> 214
          192 -> 249
          193 -> 209
          194 -> 40
          195 -> 13
          196 -> 122
          197 -> 250
          198 -> 251
          199 -> 51
          200 -> 80
          201 -> 7
          202 -> 232
          203 -> 190
          204 -> 134
          205 -> 141
          206 -> 124
          207 -> 52
          208 -> 49
          209 -> 92
          210 -> 223
          211 -> 59
          212 -> 94
          213 -> 171
          214 -> 106
          215 -> 177
          216 -> 119
          217 -> 161
          218 -> 210
          219 -> 71
          220 -> 241
          221 -> 22
          222 -> 159
          223 -> 201
          224 -> 85
          225 -> 216
          226 -> 93
          227 -> 64
          228 -> 37
          229 -> 5
          230 -> 111
          231 -> 117
          232 -> 35
          233 -> 12
          234 -> 121
          235 -> 238
          236 -> 130
          237 -> 82
          238 -> 192
          239 -> 136
          240 -> 146
          241 -> 178
          242 -> 55
          243 -> 84
          244 -> 131
          245 -> 236
          246 -> 213
          247 -> 86
          248 -> 102
          249 -> 123
          250 -> 43
          251 -> 225
          252 -> 195
          253 -> 143
          254 -> 9
          else -> 45
        }
        // The low byte of seed xor key starts the even-position key and the next byte starts the
        // odd-position key, each reduced by shift modulo 256; for example, a low byte of 10 with
        // shift 57 gives 10 - 57 = -47, which wraps to 209.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys. After each character, its key is
        // rotated right by 3 within 8 bits and XORed with the character just produced, so 209
        // becomes 58 before that XOR, and each output depends on the earlier outputs of the same
        // parity.
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Interned and cached, so each slot is decoded at most once per cache fill.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
