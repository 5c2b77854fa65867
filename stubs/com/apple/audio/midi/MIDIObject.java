// Stands in for CoreMIDI's MIDIObject: a device, entity or endpoint of the studio, and its properties.
package com.apple.audio.midi;

import java.util.Hashtable;

public class MIDIObject
{
  private final Hashtable properties=new Hashtable();

  MIDIObject(String name) { properties.put(MIDIConstants.kMIDIPropertyName, name); }

  public MIDIString getStringProperty(String key) { return new MIDIString((String) properties.get(key)); }
}
