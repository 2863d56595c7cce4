/*
 * Holds a WeakHashMap whose entries can vanish once their keys are no longer strongly reachable;
 * getCache and cacheOf both return that same live map.
 */
package app.view.node;

import java.util.Map;
import java.util.WeakHashMap;

class WeakCache {
   private WeakHashMap cache = new WeakHashMap();

   private WeakCache() {
   }

   public Map getCache() {
      return this.cache;
   }

   static WeakHashMap cacheOf(WeakCache owner) {
      return owner.cache;
   }

   // Access constructor; the marker argument is unused.
   WeakCache(WeakCacheAccess access) {
      this();
   }
}
