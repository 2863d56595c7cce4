// Stand-in for the IDE maker's bundled account-service client library: a sign-in provider the service offers.
package com.jetbrains.auth.model;

public class OAuthProviderEntry {
}
