// Stands in for CoreMIDI's MIDIDevice: the machine's MIDI devices are read from the studio file that
// the system property midi.studio names; with no property there are none.
package com.apple.audio.midi;

import java.io.File;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.Vector;

public class MIDIDevice extends MIDIObject
{
  private static final Vector externalDevices=new Vector(), devices=new Vector();

  private final Vector entities=new Vector();

  /**
   * One line a MIDI entity: "external|device; device name; entity name; destinations; sources". A
   * line that names a device already read adds its entity to that device.
   */
  static
  {
    String path=System.getProperty("midi.studio");
    Hashtable named=new Hashtable();
    try
    {
      Scanner in=path==null ? new Scanner("") : new Scanner(new File(path));
      while(in.hasNextLine())
      {
        String[] field=in.nextLine().trim().split("\\s*;\\s*", -1);
        MIDIDevice md=(MIDIDevice) named.get(field[0]+";"+field[1]);
        if (md==null)
        {
          md=new MIDIDevice(field[1]);
          named.put(field[0]+";"+field[1], md);
          (field[0].equals("external") ? externalDevices : devices).add(md);
        }
        md.entities.add(new MIDIEntity(field[2], field[3], field[4]));
      }
      in.close();
    }
    catch(Exception e) { System.out.println(e.getMessage()); }
  }

  private MIDIDevice(String name) { super(name); }

  public static int getNumberOfExternalDevices() { return externalDevices.size(); }

  public static MIDIDevice getExternalDevice(int i) { return (MIDIDevice) externalDevices.get(i); }

  public static int getNumberOfDevices() { return devices.size(); }

  public static MIDIDevice getDevice(int i) { return (MIDIDevice) devices.get(i); }

  public int getNumberOfEntities() { return entities.size(); }

  public MIDIEntity getEntity(int i) { return (MIDIEntity) entities.get(i); }
}
