// Stands in for Cocoa's NSDocument, and for the document controller that loads its window's nib.
package com.apple.cocoa.application;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Scanner;

public abstract class NSDocument
{
  public NSDocument() { }

  public NSDocument(String fileName, String fileType) { readFromFile(fileName, fileType); }

  public abstract boolean readFromFile(String fileName, String docType);

  public abstract String windowNibName();

  public void windowControllerDidLoadNib(NSWindowController aController) { }

  /**
   * Loads the nib, a line "class outlet [action [title]]" an object, into the outlets and actions.
   */
  public void showWindows()
  {
    NSWindow window=null;
    try
    {
      Scanner nib=new Scanner(getClass().getResourceAsStream("/"+windowNibName()+".nib"));
      while(nib.hasNextLine())
      {
        String[] field=nib.nextLine().split(" ", 4);
        // The first nib line must name the window. Outlets and action methods must be declared by
        // the document class itself, as inherited ones are not found.
        Object object=Class.forName("com.apple.cocoa.application."+field[0]).newInstance();
        if (object instanceof NSWindow) { window=(NSWindow) object; }
        else { window.add((Component) object); }
        Field outlet=getClass().getDeclaredField(field[1]);
        outlet.setAccessible(true);
        outlet.set(this, object);
        if (field.length>2) { connect(object, field[2]); }
        if (field.length>3) { ((Button) object).setLabel(field[3]); }
      }
      nib.close();
    }
    catch(Exception e) { throw new RuntimeException(e); }
    window.pack();
    windowControllerDidLoadNib(new NSWindowController());
    if (window.isDisplayable())
    {
      window.pack();
      window.setVisible(true);
    }
  }

  private void connect(final Object control, String action) throws NoSuchMethodException
  {
    final Method method=getClass().getDeclaredMethod(action, Object.class);
    method.setAccessible(true);
    class Action implements ActionListener, ItemListener
    {
      public void actionPerformed(ActionEvent e) { itemStateChanged(null); }

      public void itemStateChanged(ItemEvent e)
      {
        try
        { method.invoke(NSDocument.this, control); }
        catch(Exception ex) { ex.printStackTrace(); }
      }
    }
    if (control instanceof Button) { ((Button) control).addActionListener(new Action()); }
    else { ((Choice) control).addItemListener(new Action()); }
  }
}
