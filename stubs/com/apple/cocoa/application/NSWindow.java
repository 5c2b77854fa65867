// Stands in for Cocoa's NSWindow: an AWT frame that lays out its controls in a row.
package com.apple.cocoa.application;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class NSWindow extends Frame
{
  public NSWindow()
  {
    setLayout(new FlowLayout());
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) { close(); }
    });
  }

  /**
   * Disposes of the frame, so that with no window left AWT lets the program end.
   */
  public void close() { dispose(); }
}
