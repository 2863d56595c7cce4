// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.openapi.project.Project

/**
 * The Go SDK's sources as the host indexes them: a few declarations of the standard library, parsed as Go files,
 * so that calls into it resolve.
 */
object GoSdk {
  private val sources = mapOf(
    "builtin" to """
      package builtin
      type any = interface{}
      func panic(v any)
    """,
    "os" to """
      package os
      type File struct{}
      func Open(name string) (*File, error)
      func Create(name string) (*File, error)
      func Exit(code int)
      func (f *File) Close() error
      func (f *File) Name() string
      func (f *File) Read(b []byte) (n int, err error)
      func (f *File) Write(b []byte) (n int, err error)
    """,
    "io" to """
      package io
      type Reader interface { Read(p []byte) (n int, err error) }
      type Closer interface { Close() error }
      type ReadCloser interface { Read(p []byte) (n int, err error); Close() error }
      func NopCloser(r Reader) ReadCloser
      func ReadAll(r Reader) ([]byte, error)
    """,
    "net" to """
      package net
      type Conn interface { Close() error }
      type Listener interface { Accept() (Conn, error); Close() error }
      func Listen(network, address string) (Listener, error)
    """,
    "net/http" to """
      package http
      import "io"
      type Response struct { StatusCode int; Body io.ReadCloser }
      func Get(url string) (resp *Response, err error)
    """,
    "fmt" to """
      package fmt
      func Println(a ...any) (n int, err error)
      func Printf(format string, a ...any) (n int, err error)
      func Errorf(format string, a ...any) error
    """,
    "log" to """
      package log
      func Println(v ...any)
      func Fatal(v ...any)
    """,
  )
  private val project = Project("GOROOT")
  private val files = java.util.concurrent.ConcurrentHashMap<String, GoFile>()

  fun file(importPath: String): GoFile? =
    sources[importPath]?.let { src -> files.computeIfAbsent(importPath) { GoFile(project, "GOROOT/src/$it/sdk.go", src.trimIndent()) } }

  /** The declaration of a named type, looked up in the file where the type is written or in the package it names. */
  fun findTypeSpec(type: GoType): GoTypeSpec? {
    val name = type.typeName ?: return null
    val file = type.containingFile as GoFile
    val target = if (type.qualifier == null) file else file.imports[type.qualifier]?.let(::file)
    return target?.typeSpecs?.get(name)
  }
}
