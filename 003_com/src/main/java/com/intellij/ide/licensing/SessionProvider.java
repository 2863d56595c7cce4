package com.intellij.ide.licensing;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.remote.ApplicationInfoData;
import com.intellij.ide.remote.Mapper;

import java.util.Date;

public interface SessionProvider {
  boolean isReady(long key);

  CellContent createEntry(String text, long key);

  ApplicationInfoData createDescriptor(String text, long value, long key, String secondText, String thirdText,
                                       int number, String fourthText, String fifthText, String sixthText);

  ItemChecker createFilter();

  Mapper getEntry(long key);

  int getVersion(long key);

  ClientSession getSession(long key);

  Date getCreatedAt(long key);
}
