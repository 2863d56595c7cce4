/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.service.response;

public interface ServiceResponse {
}
