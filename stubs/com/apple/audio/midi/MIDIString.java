// Stands in for the string value that CoreMIDI returns for a property of a MIDI object.
package com.apple.audio.midi;

public class MIDIString
{
  private final String text;

  MIDIString(String text) { this.text=text; }

  public String asString() { return text; }
}
