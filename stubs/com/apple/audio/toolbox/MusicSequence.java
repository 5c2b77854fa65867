// Stands in for AudioToolbox's MusicSequence: a standard MIDI file, read by javax.sound.midi, with
// its tracks and its tempo map.
package com.apple.audio.toolbox;

import com.apple.audio.midi.MIDIEndpoint;

import java.io.File;
import java.util.Iterator;
import java.util.TreeMap;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

public class MusicSequence
{
  final Sequence sequence;
  private final MusicTrack[] tracks;

  /** Seconds a beat from each tempo change's beat on; 0.5 holds until the first. */
  private final TreeMap tempo=new TreeMap();

  public MusicSequence(File file) throws Exception
  {
    sequence=MidiSystem.getSequence(file);
    Track[] track=sequence.getTracks();
    tracks=new MusicTrack[track.length];
    tempo.put(0.0, 0.5);
    for(int i=0; i<track.length; i++)
    {
      tracks[i]=new MusicTrack();
      for(int j=0; j<track[i].size(); j++)
      {
        MidiMessage m=track[i].get(j).getMessage();
        if (m instanceof MetaMessage && ((MetaMessage) m).getType()==0x51)
        {
          byte[] d=((MetaMessage) m).getData();
          tempo.put((double) track[i].get(j).getTick()/sequence.getResolution(),
            ((d[0]&0xFF)<<16|(d[1]&0xFF)<<8|d[2]&0xFF)/1e6);
        }
      }
    }
  }

  public int getTrackCount() { return tracks.length; }

  public MusicTrack getIndTrack(int i) { return tracks[i]; }

  public void setMIDIEndpoint(MIDIEndpoint ep)
  {
    for(int i=0; i<tracks.length; i++) { tracks[i].setDestMIDIEndpoint(ep); }
  }

  public double getSecondsForBeats(double beats) { return convert(beats, true); }

  public double getBeatsForSeconds(double seconds) { return convert(seconds, false); }

  /**
   * Walks the tempo map to a time in beats (or else in seconds), so both conversions share it.
   */
  private double convert(double time, boolean inBeats)
  {
    double beats=0, seconds=0, perBeat=0.5;
    for(Iterator i=tempo.keySet().iterator(); i.hasNext(); )
    {
      Double beat=(Double) i.next();
      double at=seconds+(beat-beats)*perBeat;
      if (inBeats ? beat>time : at>time) { break; }
      beats=beat;
      seconds=at;
      perBeat=(Double) tempo.get(beat);
    }
    return inBeats ? seconds+(time-beats)*perBeat : beats+(time-seconds)/perBeat;
  }
}
