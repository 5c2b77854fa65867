import com.apple.audio.midi.MIDIConstants;
import com.apple.audio.midi.MIDIEndpoint;
import com.apple.audio.toolbox.MusicPlayer;
import com.apple.audio.toolbox.MusicSequence;
import com.apple.audio.toolbox.MusicTrack;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSDocument;
import com.apple.cocoa.application.NSPopUpButton;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.application.NSWindowController;
import com.apple.cocoa.foundation.NSData;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class MyDocument extends NSDocument
{
  NSPopUpButton destPop;
  NSButton playButton, stopButton, goToStartButton;
  NSWindow window;

  private Vector midiOut;
  private String fName;
  private MusicSequence seq;
  private MusicPlayer player;
  private MIDIEndpoint qtEp;
  private Vector originalEp;

  public MyDocument() { super(); }

  public MyDocument(String fileName, String fileType) { super(fileName, fileType); }

  public String windowNibName() { return "MyDocument"; }

  /**
   * Item 0 is the QuickTime entry and item n maps to midiOut index n-1, because
   * windowControllerDidLoadNib adds the QuickTime item before the endpoints.
   */
  void destSelect(Object sender)
  {
    int seln=destPop.indexOfSelectedItem();

    try
    {
      // Restores each track's own endpoint saved at load. This relies on originalEp holding one
      // entry per track, in track order.
      if (seln==0) // QuickTime
      {
        int trackNum=seq.getTrackCount(); 
        // Returns an integer representing the number of tracks in the music sequence
        for(int i=0; i<trackNum; i++)
        {
          MusicTrack tr=seq.getIndTrack(i);
          tr.setDestMIDIEndpoint((MIDIEndpoint) originalEp.get(i));
        }
      }

      // Sends the whole sequence to one endpoint. For example, selection 2 picks midiOut element
      // 1.
      if (seln>0) { seq.setMIDIEndpoint((MIDIEndpoint) midiOut.get(seln-1)); }
    }
    catch(Exception e) { System.out.println(e.getMessage()); }
  }

  void play(Object sender)
  {
    try
    {
      // Prerolling before start lets playback begin without delay at the first event.
      player.preroll();
      player.start();
    }
    catch(Exception e) { System.out.println(e.getMessage()); }
  }

  void stop(Object sender)
  {
    try
    { player.stop(); }
    catch(Exception e) { System.out.println(e.getMessage()); }
  }

  void goToStart(Object sender)
  {
    try
    {
      System.out.println("getTime:"+player.getTime());
      // Returns the current time of the music player
      player.setTime(0.0);
    }
    catch(Exception e) { System.out.println(e.getMessage()); }
  }

  /**
   * fName is set by readFromFile before the nib loads. A document that was never read from a file,
   * or whose file cannot be read, has no sequence, so its window is closed.
   */
  public void windowControllerDidLoadNib(NSWindowController aController)
  {
    super.windowControllerDidLoadNib(aController);

    destPop.removeAllItems();

    destPop.addItem("QuickTime MIDI");

    midiOut=MIDIEnv.getOutputEndPoints();

    Enumeration contents=midiOut.elements();
    while(contents.hasMoreElements())
    {
      MIDIEndpoint ep=(MIDIEndpoint) contents.nextElement();
      // A name lookup that fails still adds an item, so item n stays midiOut index n-1.
      try
      {
        destPop.addItem(ep.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());
      }
      catch(Exception e) { System.out.println(e.getMessage()); destPop.addItem(""); }
    }

    if (fName==null)
    { window.close(); }
    else
    {
      try
      {
        seq=new MusicSequence(new File(fName));

        player=new MusicPlayer();
        player.setSequence(seq);

        System.out.println("getSecondsForBeats: "+seq.getSecondsForBeats(1.0));
        // Call returns a double-precision value representing the equivalent seconds as a function of the number of beats
        System.out.println("getBeatsForSeconds:"+seq.getBeatsForSeconds(1.0));
        // Call returns a double-precision value representing the equivalent beats as a function of the number of seconds
        System.out.println("getTime:"+player.getTime());
        // Returns the current time of the music player

        int trackNum=seq.getTrackCount(); // Returns an integer representing the number of tracks in the music sequence
        // Saves each track's starting destination so the QuickTime choice can undo a later
        // setMIDIEndpoint.
        originalEp=new Vector();

        for(int i=0; i<trackNum; i++)
        {
          MusicTrack tr=seq.getIndTrack(i);
          originalEp.add(tr.getDestMIDIEndpoint());
        }
      }
      catch(Exception e) { System.out.println(e.getMessage()); window.close(); }
    }
  }

  /**
   * Returns null, so the document cannot be saved.
   */
  public NSData dataRepresentationOfType(String aType)
  { return null; }

  public boolean loadDataRepresentation(NSData data, String aType)
  {
    System.out.println("loadDataRepresentation: ");
    return true;
  }

  /**
   * Only the path is recorded here. The file is parsed later, once the window exists.
   */
  public boolean readFromFile(String fileName, String docType)
  {
    System.out.println("readFromFile: "+fileName);
    fName=fileName;
    return true;
  }
}
