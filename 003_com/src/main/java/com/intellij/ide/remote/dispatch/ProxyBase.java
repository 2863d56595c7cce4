/*
 * Package-private base that keeps one subject of type T, set once when it is built.
 */
package com.intellij.ide.remote.dispatch;

abstract class ProxyBase<T> {
  final T subject;

  ProxyBase(T subject) {
    this.subject = subject;
  }
}
