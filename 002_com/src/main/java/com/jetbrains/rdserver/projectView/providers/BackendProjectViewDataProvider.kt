/*
 * Fills a backend action data context from the client's current project view selection.
 * dataSnapshot reads the client session and the selection from the snapshot, keeps only the
 * selected ProjectViewNode instances, and publishes them under platform data keys, some eagerly
 * and most lazily. File-related keys go through psiItems, which resolves each node to a
 * PsiFileSystemItem via findPsiFileSystemItem. Copy, cut, paste and delete providers are published
 * only when the session's permission manager reports file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(
    sink: DataSink,
    snapshot: DataSnapshot,
  ) {
    // Both the session and the selection must be present; if either is missing, nothing is put
    // into the sink.
    val clientProjectSession = snapshot.get(BackendDataKeys.PROJECT_SESSION) ?: return
    val backendProjectViewTimestampSelection = snapshot.get(BackendDataKeys.PROJECT_VIEW_SELECTION) ?: return

    // ifEmpty turns an empty selection into null, so every key below receives null rather than an
    // empty array or list.
    val nodes = backendProjectViewTimestampSelection.getNodes(clientProjectSession).filterIsInstance<ProjectViewNode<*>>().ifEmpty { null }

    // The panel is never shown; it only serves as the component passed to the CopyPasteDelegator
    // constructor.
    val view = JPanel()
    val copyPasteDelegator = object : CopyPasteDelegator(clientProjectSession.project, view) {
      // Ignores the given data context and returns the items of the selection captured when this
      // snapshot was built, or an empty array when none resolve.
      override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> {
        return psiItems(nodes)?.toTypedArray() ?: emptyArray();
      }
    }

    sink.set(LangDataKeys.IDE_VIEW, BackendIdeView {
      psiItems(nodes)
    })

    // The getter runs at once when write access is granted, so the provider objects are created
    // during the snapshot; without access each key is set to null.
    sink.set(PlatformDataKeys.COPY_PROVIDER, withCheckingPermissions(clientProjectSession) { copyPasteDelegator.copyProvider })
    sink.set(PlatformDataKeys.CUT_PROVIDER, withCheckingPermissions(clientProjectSession) { copyPasteDelegator.cutProvider })
    sink.set(PlatformDataKeys.PASTE_PROVIDER, withCheckingPermissions(clientProjectSession) { copyPasteDelegator.pasteProvider })
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, withCheckingPermissions(clientProjectSession) { deleteProvider(clientProjectSession, nodes) })

    // singleOrNull yields null when two or more nodes are selected, so a single item is published
    // only for a one-node selection.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, nodes?.singleOrNull())

    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, nodes?.toTypedArray())

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      nodes?.toTypedArray()
    }

    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      psiItems(nodes)?.map { it.virtualFile }?.toTypedArray()
    }

    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      psiItems(nodes)?.firstOrNull()?.virtualFile
    }

    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      // Nodes whose value is not a PsiElement are skipped.
      nodes?.mapNotNull { it.value as? PsiElement }?.toTypedArray();
    }

    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      nodes?.firstNotNullOfOrNull { it.value as? PsiElement };
    }

    // a selected directory wins; otherwise the directory of the first selected file
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      val elements = psiItems(nodes)
                     ?: return@lazy null

      for (element in elements) {
        if (element is PsiDirectory) return@lazy element
      }

      // Reached only when no directory is selected; the first file that has a containing directory
      // decides the target.
      for (element in elements) {
        (element as? PsiFile)?.containingDirectory?.let { return@lazy it }
      }

      null
    }

    // A module is published only when every resolved item maps to the same single module; for
    // example, two files in module A give A, while files in A and B give null.
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      psiItems(nodes)
        ?.mapNotNull(ModuleUtilCore::findModuleForPsiElement)
        ?.distinct()?.singleOrNull()
    }

    sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      nodes
        ?.singleOrNull()
        ?.let { moduleContext(clientProjectSession.project, it.value) }
    }

    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // With no selection an empty array is passed, so the result comes from moduleContexts on no
      // values.
      val values = nodes?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()
      return@lazy moduleContexts(clientProjectSession.project, values).toTypedArray()
    }

    // Does not depend on the selection: one group per project module, each holding only that
    // module's file path.
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      ModuleGrouper.instanceFor(clientProjectSession.project).allModules.map { ModuleGroup(listOf(it.moduleFilePath)) }.toTypedArray()
    }
  }

  /**
   * Returns the getter's result only when the session has file write access; otherwise the getter
   * is not invoked and null is returned.
   */
  private fun <T> withCheckingPermissions(
    clientProjectSession: ClientProjectSession,
    getter: () -> T,
  ): T? {
    val clientPermissionManager = ClientPermissionManager.getInstance(clientProjectSession)
    if (clientPermissionManager.hasFileWriteAccess()) {
      return getter()
    }
    return null
  }

  @Suppress("UnstableApiUsage")
  private fun deleteProvider(
    clientProjectSession: ClientProjectSession,
    nodes: List<ProjectViewNode<*>>?,
  ): DeleteProvider {
    val psiItems = psiItems(nodes) ?: emptyList()

    val projectContexts = moduleContexts(clientProjectSession.project, psiItems.toTypedArray())
    val unloadedModules = getUnloadedModules(clientProjectSession.project, psiItems)
    if (projectContexts.isEmpty() && unloadedModules.isEmpty()) {
      return BackendProjectViewDeleteElementProvider
    }
    return ModuleDeleteProvider.getInstance()
  }

  /**
   * Only directories are checked; a directory counts when it is the content root of an unloaded
   * module whose description the ModuleManager returns.
   */
  private fun getUnloadedModules(project: Project, psiItems: List<PsiFileSystemItem>): List<UnloadedModuleDescription> {
    return psiItems
      .filterIsInstance<PsiDirectory>()
      .mapNotNull {
        val moduleName = ProjectRootsUtil.findUnloadedModuleByContentRoot(it.virtualFile, project) ?: return@mapNotNull null
        return@mapNotNull ModuleManager.getInstance(project).getUnloadedModuleDescription(moduleName)
      }
  }

  /**
   * Tries in order: the value itself if it is a file system item, the containing file of a PSI
   * value, then the item for the node's virtual file; null if none applies.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    val value = node.value
    if (value is PsiFileSystemItem) {
      return value
    }

    if (value is PsiElement) {
      return value.containingFile
    }

    if (node is ProjectViewNode<*>) {
      return PsiUtilCore.findFileSystemItem(node.project, node.virtualFile ?: return null)
    }
    return null
  }

  private fun psiItems(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? {
    // Nodes that resolve to nothing are dropped, and a selection where none resolve becomes null.
    return nodes?.mapNotNull { findPsiFileSystemItem(it) }?.ifEmpty { null }
  }
}
