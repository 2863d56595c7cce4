package com.intellij.kubernetes.view.vfs

import com.intellij.kubernetes.getKeyValueByKeyIgnoreSpaces
import com.intellij.kubernetes.getTopLevelMapping
import com.intellij.psi.PsiFile
import org.jetbrains.yaml.psi.YAMLFile

/** A YAML file with a resource in it: a document whose top level has apiVersion and kind. */
val PsiFile.isPlainKubernetesFile: Boolean
  get() = this is YAMLFile && documents.any { doc ->
    getTopLevelMapping(doc)?.let { top -> getKeyValueByKeyIgnoreSpaces(top, "apiVersion") != null && getKeyValueByKeyIgnoreSpaces(top, "kind") != null } == true
  }
