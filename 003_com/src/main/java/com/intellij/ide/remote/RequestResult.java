package com.intellij.ide.remote;

/** The result of a sign-in request made for a ticket. */
public class RequestResult {
}
