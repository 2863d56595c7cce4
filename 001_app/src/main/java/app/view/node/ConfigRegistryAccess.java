package app.view.node;

/**
 * Marker type of the access constructor; no instance is ever made.
 */
final class ConfigRegistryAccess {
   private ConfigRegistryAccess() {
   }
}
