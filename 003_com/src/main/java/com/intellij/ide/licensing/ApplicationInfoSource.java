package com.intellij.ide.licensing;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.remote.ApplicationInfoData;
import com.intellij.ide.remote.Mapper;

import java.util.Date;

/** The product's info source: its session, entries, release data, item filter and the licence server it asks. */
public interface ApplicationInfoSource {
  boolean isReady(long key);

  CellContent createEntry(String text, long key);

  ApplicationInfoData createInfo(String productCode, long build, long key, String identifier, String versionName,
                                 int majorVersion, String patchesUrl, String patchesUpdaterServiceUrl, String releaseJson);

  ItemChecker createFilter();

  Mapper getEntry(long key);

  int getVersion(long key);

  ClientSession getSession(long key);

  Date getReleaseDate(long key);

  /** A source that knows no build date of its own gives its release date. */
  default Date getBuildDate(long key) {
    return getReleaseDate(key);
  }

  /** The licence server to ask: the setting {@code license.server.url}, this machine by default. */
  default String getEndpoint(long key) {
    return System.getProperty("license.server.url", "http://localhost:8111");
  }
}
