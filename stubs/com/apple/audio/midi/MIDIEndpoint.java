// Stands in for a CoreMIDI endpoint. A destination also stands in for the device behind it: it prints
// each message that it is sent.
package com.apple.audio.midi;

public class MIDIEndpoint extends MIDIObject
{
  public MIDIEndpoint(String name) { super(name); }

  public void send(byte[] message)
  {
    StringBuffer line=new StringBuffer(getStringProperty(MIDIConstants.kMIDIPropertyName).asString()+" <-");
    for(int i=0; i<message.length; i++) { line.append(String.format(" %02X", message[i]&0xFF)); }
    System.out.println(line);
  }
}
