// Stands in for AudioToolbox's MusicPlayer: a daemon thread of its own sends each event of the sequence
// when its beat comes, at the sequence's tempo, to the destination that its track has at that moment.
package com.apple.audio.toolbox;

import com.apple.audio.midi.MIDIEndpoint;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.Track;

public class MusicPlayer implements Runnable
{
  /**
   * A track with no destination plays here, where AudioToolbox would play it on the sequence's own
   * synthesizer.
   */
  private static final MIDIEndpoint synthesizer=new MIDIEndpoint("Synthesizer");

  private MusicSequence seq;
  private Track[] tracks;
  private int[] next;

  /** The time in beats at the clock's timeNanos, from which it goes on while playing. */
  private double time;
  private long timeNanos;
  private Thread thread;

  public void setSequence(MusicSequence seq)
  {
    this.seq=seq;
    tracks=seq.sequence.getTracks();
  }

  public synchronized void preroll()
  {
    double now=getTime()*seq.sequence.getResolution();
    next=new int[tracks.length];
    for(int i=0; i<next.length; i++)
    {
      while(next[i]<tracks[i].size() && tick(i)<now) { next[i]++; }
    }
  }

  public synchronized void start()
  {
    if (thread!=null) { return; }
    timeNanos=System.nanoTime();
    thread=new Thread(this);
    thread.setDaemon(true);
    thread.start();
  }

  public synchronized void stop()
  {
    time=getTime();
    thread=null;
  }

  public synchronized double getTime()
  {
    if (thread==null) { return time; }
    return seq.getBeatsForSeconds(seq.getSecondsForBeats(time)+(System.nanoTime()-timeNanos)/1e9);
  }

  public synchronized void setTime(double beats)
  {
    time=beats;
    timeNanos=System.nanoTime();
    preroll();
  }

  public void run()
  {
    try
    {
      while(sendDueEvents(Thread.currentThread())) { Thread.sleep(2); }
    }
    catch(InterruptedException e) { }
  }

  /**
   * Sends every event whose beat has come, in time order across the tracks; the last one stops
   * playback. Returns false once this thread no longer plays.
   */
  private synchronized boolean sendDueEvents(Thread self)
  {
    double now=getTime()*seq.sequence.getResolution();
    while(thread==self)
    {
      int first=-1;
      for(int i=0; i<next.length; i++)
      {
        if (next[i]<tracks[i].size() && (first<0 || tick(i)<tick(first))) { first=i; }
      }
      if (first<0) { stop(); }
      else if (tick(first)>now) { return true; }
      else
      {
        MidiEvent event=tracks[first].get(next[first]++);
        MIDIEndpoint ep=seq.getIndTrack(first).getDestMIDIEndpoint();
        if (!(event.getMessage() instanceof MetaMessage)) { (ep==null ? synthesizer : ep).send(event.getMessage().getMessage()); }
      }
    }
    return false;
  }

  private long tick(int i) { return tracks[i].get(next[i]).getTick(); }
}
