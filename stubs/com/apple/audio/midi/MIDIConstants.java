// Stands in for CoreMIDI's constants: the property keys of a MIDI object.
package com.apple.audio.midi;

public interface MIDIConstants
{
  String kMIDIPropertyName="name";
}
