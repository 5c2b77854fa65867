// Stands in for CoreMIDI's MIDIEntity: a port of a studio device, with its destinations and sources.
package com.apple.audio.midi;

import java.util.Vector;

public class MIDIEntity extends MIDIObject
{
  private final Vector destinations, sources;

  MIDIEntity(String name, String destNames, String srcNames)
  {
    super(name);
    destinations=endpoints(destNames);
    sources=endpoints(srcNames);
  }

  private static Vector endpoints(String names)
  {
    Vector endpoints=new Vector();
    String[] name=names.split("\\s*,\\s*");
    for(int i=0; i<name.length; i++)
    {
      if (name[i].length()>0) { endpoints.add(new MIDIEndpoint(name[i])); }
    }
    return endpoints;
  }

  public int getNumberOfDestinations() { return destinations.size(); }

  public MIDIEndpoint getDestination(int i) { return (MIDIEndpoint) destinations.get(i); }

  public int getNumberOfSources() { return sources.size(); }

  public MIDIEndpoint getSource(int i) { return (MIDIEndpoint) sources.get(i); }
}
