// Stands in for AudioToolbox's MusicTrack: a track of a sequence and the destination that it plays on.
package com.apple.audio.toolbox;

import com.apple.audio.midi.MIDIEndpoint;

public class MusicTrack
{
  /** Volatile, as the player reads it while it plays. */
  private volatile MIDIEndpoint dest;

  public MIDIEndpoint getDestMIDIEndpoint() { return dest; }

  public void setDestMIDIEndpoint(MIDIEndpoint ep) { dest=ep; }
}
