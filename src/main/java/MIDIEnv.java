/*
 * Builds, once when the class loads, a list of MIDI destination endpoints and prints the names of
 * the devices, entities and endpoints it visits. The static block makes two passes, first over
 * external devices and then over the devices counted by getNumberOfDevices, walking each device's
 * entities and their destinations and sources. Destinations from both passes are appended to one
 * shared Vector, and sources are only printed. getOutputEndPoints hands out that Vector after
 * loading has finished.
 */
import com.apple.audio.midi.MIDIConstants;
import com.apple.audio.midi.MIDIDevice;
import com.apple.audio.midi.MIDIEndpoint;
import com.apple.audio.midi.MIDIEntity;

import java.util.Vector;

public class MIDIEnv
{
  /**
   * Holds the destinations in the order found, external-device ones first, so a caller can map a
   * list position straight to an index here.
   */
  private static Vector outputEndPoint;

  static
  {
    outputEndPoint=new Vector();

    int exdevCnt=MIDIDevice.getNumberOfExternalDevices();
    System.out.println("MIDIDevice.getNumberOfExternalDevices() -> "+exdevCnt);

	 // An exception ends the rest of this external-device pass, but endpoints added before it stay
	 // in the list and the device pass below still runs.
	 try
	 {
      for(int i=0; i<exdevCnt; i++)
      {
        // Go through each external device
        MIDIDevice md=MIDIDevice.getExternalDevice(i);
        System.out.println("<MIDIDevice>.kMIDIPropertyName --> "+
        md.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());

        int entCnt=md.getNumberOfEntities();
        System.out.println("<MIDIDevice>.getNumberOfEntities() -> "+entCnt);

        // Find all of the entities in the device
        for(int j=0; j<entCnt; j++)
        {
          MIDIEntity me=md.getEntity(j);
          System.out.println("<MIDIEntity>.kMIDIPropertyName --> "+
          me.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());

          // Find all the destinations for this entity
          int destCnt=me.getNumberOfDestinations();
          System.out.println("<MIDIEntity>.getNumberOfDestinations() -> "+destCnt);

          for(int k=0; k<destCnt; k++)
          {
            MIDIEndpoint ep=me.getDestination(k);
            // Only destinations are kept, because the list holds places to send output; the
            // sources in the loop below are printed but never stored.
            outputEndPoint.add(ep);
            System.out.println("<MIDIEndpoint>.kMIDIPropertyName --> "+
            ep.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());
          }
          // Find all the sources for this entity
          int srcCnt=me.getNumberOfSources();
          System.out.println("<MIDIEntity>.getNumberOfSources() -> "+srcCnt);

          for(int k=0; k<srcCnt; k++)
          {
            MIDIEndpoint ep=me.getSource(k);
            System.out.println("<MIDIEndpoint>.kMIDIPropertyName --> "+
            ep.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());
          }
        }
      }
    }
    catch(Exception e) { System.out.println(e.getMessage()); e.printStackTrace(); }

    // The second pass appends its destinations after those from external devices, so the external
    // ones keep the lower indices.
    int devCnt=MIDIDevice.getNumberOfDevices();
    System.out.println("MIDIDevice.getNumberOfDevices() -> "+devCnt);

    try
    {
      for(int i=0; i<devCnt; i++)
      {
        MIDIDevice md=MIDIDevice.getDevice(i);
        System.out.println("<MIDIDevice>.kMIDIPropertyName --> "+
        md.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());

        int entCnt=md.getNumberOfEntities();
        System.out.println("<MIDIDevice>.getNumberOfEntities() -> "+entCnt);

        for(int j=0; j<entCnt; j++)
        {
          MIDIEntity me=md.getEntity(j);
          System.out.println("<MIDIEntity>.kMIDIPropertyName --> "+
          me.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());

          int destCnt=me.getNumberOfDestinations();
          System.out.println("<MIDIEntity>.getNumberOfDestinations() -> "+destCnt);

          for(int k=0; k<destCnt; k++)
          {
            MIDIEndpoint ep=me.getDestination(k);
            outputEndPoint.add(ep);
            System.out.println("<MIDIEndpoint>.kMIDIPropertyName --> "+
            ep.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());
          }

          int srcCnt=me.getNumberOfSources();
          System.out.println("<MIDIEntity>.getNumberOfSources() -> "+srcCnt);

          for(int k=0; k<srcCnt; k++)
          {
            MIDIEndpoint ep=me.getSource(k);
            System.out.println("<MIDIEndpoint>.kMIDIPropertyName --> "+
            ep.getStringProperty(MIDIConstants.kMIDIPropertyName).asString());
          }
        }
      }
    }
    catch(Exception e) { System.out.println(e.getMessage()); e.printStackTrace(); }
  }

  /**
   * Returns the shared Vector itself, not a copy, so any change a caller makes is seen by every
   * later caller.
   */
  public static Vector getOutputEndPoints() { return outputEndPoint; }
}
