/*
 * Contract for screens that can report and restore a scroll offset.
 */
package com.ralbetec.swss.screens;

public interface SavesScroll {
  int getScroll();

  void saveScroll(int scroll);
}
