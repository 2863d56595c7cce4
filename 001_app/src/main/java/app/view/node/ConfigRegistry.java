/*
 * Keeps named realizer configurations in a map from name to RealizerConfiguration, each built from
 * a map of component types to implementations. Callers fill a map from newMap, register it with
 * addConfig, and later read single components with getComponent or switch a realizer over with
 * applyConfig. Switching or building a configuration ends in refreshNode, which runs the
 * configuration's initializer, then configurationChanged, then refresh. configNames is a read-only
 * live view of the map's keys, so adds and removals show through it.
 */
package app.view.node;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {
   /**
    * Held apart from configs and never put into it here, so getConfig("DEFAULT") throws and
    * getConfigNames lacks this name unless a caller adds it.
    */
   private final RealizerConfiguration defaultConfig = new RealizerConfiguration("DEFAULT");
   /**
    * Raw map from name to RealizerConfiguration; a second addConfig under the same name replaces
    * the entry.
    */
   Map configs = new HashMap();
   Set configNames;

   private ConfigRegistry() {
      // The key set is a view of the map, so this wrapper reflects later put and remove calls
      // without being rebuilt.
      this.configNames = Collections.unmodifiableSet(this.configs.keySet());
   }

   /**
    * Returns a fresh empty map for callers to fill with component class keys before passing it to
    * addConfig.
    */
   public Map newMap() {
      return new HashMap();
   }

   public void addConfig(String name, Map components) {
      RealizerConfiguration config = createConfig(name, components);
      // A realizer that already holds the replaced configuration object keeps it, because
      // realizers keep their own reference in their configuration field.
      this.configs.put(name, config);
   }

   // Returns the component of the given type from the named configuration, or null.
   public Object getComponent(String name, Class type) {
      // Unlike getConfig, an unknown name yields null here instead of an exception.
      RealizerConfiguration config = (RealizerConfiguration)this.configs.get(name);

      try {
         if (config == null) {
            return null;
         } else if (type == on.class) {
            return config.onImpl;
         } else if (type == uR.class) {
            return config.uRImpl;
         } else if (type == sC.class) {
            return config.sCImpl;
         } else if (type == A.class) {
            return config.aImpl;
         } else if (type == uN.class) {
            return config.painter;
         } else if (type == R.class) {
            return config.rImpl;
         } else if (type == qs.class) {
            return config.qsImpl;
         } else if (type == FV.class) {
            return config.fVImpl;
         } else if (type == F4.class) {
            return config.f4Impl;
         } else if (type == Sa.class) {
            return config.saImpl;
         } else if (type == ss.class) {
            return config.ssImpl;
         } else if (type == f.q.f.o.class) {
            return config.oImpl;
         } else if (type == Ga.class) {
            return config.gaImpl;
         } else if (type == W7.class) {
            return config.initializer;
         } else if (type == WD.class) {
            return config.wDImpl;
         } else if (type == fW.class) {
            return config.fWImpl;
         } else {
            // Any type not in the list yields null.
            return type == Mv.class ? config.mvImpl : null;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   RealizerConfiguration getDefaultConfig() {
      return this.defaultConfig;
   }

   RealizerConfiguration getConfig(String name) {
      RealizerConfiguration config = (RealizerConfiguration)this.configs.get(name);

      try {
         if (config == null) {
            // The message carries the requested name in quotes, for example "Given configuration
            // for GenericNodeRealizer does not exist: \"big\"".
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
         } else {
            return config;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   public void applyConfig(ConfigurableRealizer realizer, String name) {
      RealizerConfiguration config = this.getConfig(name);

      try {
         // Identity check: applying the configuration a realizer already holds skips the refresh,
         // while re-adding a name makes a new object, so applying it again does refresh.
         if (realizer.configuration != config) {
            realizer.configuration = config;
            refreshNode(realizer);
         }

      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   public Set getConfigNames() {
      return this.configNames;
   }

   public void removeConfig(String name) {
      this.configs.remove(name);
   }

   static void refreshNode(ConfigurableRealizer realizer) {
      // The realizer must already hold a configuration, or this dereference throws
      // NullPointerException.
      W7 initializer = realizer.configuration.initializer;

      try {
         if (initializer != null) {
            // The initializer runs before configurationChanged and refresh, so those two see the
            // state it set.
            initializer.initialize(realizer);
         }

         realizer.configurationChanged();
         realizer.refresh();
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   static void applyNewConfig(ConfigurableRealizer realizer, String name, Map components) {
      // The configuration built here is not stored in configs, so it cannot be found later by
      // name.
      realizer.configuration = createConfig(name, components);
      refreshNode(realizer);
   }

   // Builds a configuration from a map of component types to implementations.
   private static RealizerConfiguration createConfig(String name, Map components) {
      RealizerConfiguration config = new RealizerConfiguration(name);
      // Keys absent from the map leave the field null; a value of the wrong class under a key
      // throws ClassCastException.
      config.onImpl = (on)components.get(on.class);
      config.uRImpl = (uR)components.get(uR.class);
      config.sCImpl = (sC)components.get(sC.class);
      config.aImpl = (A)components.get(A.class);
      config.painter = (uN)components.get(uN.class);
      config.rImpl = (R)components.get(R.class);
      config.qsImpl = (qs)components.get(qs.class);
      config.fVImpl = (FV)components.get(FV.class);
      config.f4Impl = (F4)components.get(F4.class);
      config.saImpl = (Sa)components.get(Sa.class);
      config.ssImpl = (ss)components.get(ss.class);
      config.oImpl = (f.q.f.o)components.get(f.q.f.o.class);
      config.gaImpl = (Ga)components.get(Ga.class);
      config.initializer = (W7)components.get(W7.class);
      config.wDImpl = (WD)components.get(WD.class);
      config.fWImpl = (fW)components.get(fW.class);
      config.mvImpl = (Mv)components.get(Mv.class);
      return config;
   }

   // Access constructor; the marker argument is unused.
   ConfigRegistry(ConfigRegistryAccess access) {
      this();
   }
}
