// Stands in for Cocoa's NSPopUpButton: an AWT Choice, which like Cocoa's sends its action only when
// the user picks an item, never for a change made in code.
package com.apple.cocoa.application;

import java.awt.Choice;

public class NSPopUpButton extends Choice
{
  public void removeAllItems() { removeAll(); }

  public int indexOfSelectedItem() { return getSelectedIndex(); }
}
