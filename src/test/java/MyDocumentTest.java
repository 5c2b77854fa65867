/*
 * Drives MyDocument through its AWT controls while standard output is captured, because the stub
 * endpoints print every message they are sent as "name <- bytes". Each test opens a file from
 * stubs or an untitled document. It then presses buttons or picks a destination by dispatching
 * events straight to the controls. Finally it polls the captured text for the expected lines and
 * their order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MyDocumentTest
{
  private static final String[] NOTES={"90 3C", "91 30", "90 40", "91 34", "90 43"};

  /**
   * Kept so that stopAndClose can restore the real console after each test.
   */
  private final PrintStream stdout=System.out;
  private final ByteArrayOutputStream out=new ByteArrayOutputStream();
  private MyDocument doc;

  /**
   * Autoflush is on, so every println reaches the buffer as soon as it is printed.
   */
  @Before
  public void captureOutput() { System.setOut(new PrintStream(out, true)); }

  @After
  public void stopAndClose()
  {
    // Stops the player first, so its daemon thread stops writing before the console is swapped
    // back.
    press(doc.stopButton);
    System.setOut(stdout);
    doc.window.close();
  }

  private void open(String path)
  {
    doc=path==null ? new MyDocument() : new MyDocument(path, "MIDI");
    doc.showWindows();
  }

  private void press(Button button) { button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")); }

  private void pick(int item)
  {
    // Choice.select fires no item event, so one is dispatched by hand, as a user pick would send
    // it.
    doc.destPop.select(item);
    doc.destPop.dispatchEvent(new ItemEvent(doc.destPop, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
  }

  private String await(String text, int times) throws InterruptedException
  {
    // Polls every 10 ms for up to about 10 s and returns whatever was printed even on timeout.
    // With limit -1, split keeps trailing pieces, so n matches give n+1 pieces; times=1 waits for
    // one match.
    for(int i=0; i<1000 && out.toString().split(text, -1).length<=times; i++) { Thread.sleep(10); }
    return out.toString();
  }

  private void assertNotesInOrder(String dest) throws InterruptedException
  {
    String printed=await(dest+" <- 80 43", 1);
    for(int i=0, at=0; i<NOTES.length; i++)
    {
      // Searching from the last match means each note must follow the one before it.
      at=printed.indexOf(dest+" <- "+NOTES[i], at);
      assertTrue(dest+" <- "+NOTES[i], at>=0);
    }
  }

  @Test
  public void opensFileWithDestinationsAndTempo()
  {
    open("stubs/song.mid");
    assertTrue(doc.window.isShowing());
    String listed="";
    for(int i=0; i<doc.destPop.getItemCount(); i++) { listed+=doc.destPop.getItem(i)+";"; }
    assertEquals("QuickTime MIDI;Out 1;Out A;Out B;Out C;Drums;", listed);
    assertTrue(out.toString().contains("getSecondsForBeats: 0.75\ngetBeatsForSeconds:1.25"));
  }

  @Test
  public void untitledDocumentClosesItsWindow()
  {
    open(null);
    assertFalse(doc.window.isDisplayable());
  }

  @Test
  public void playsOnChosenDestinationThenOnEachTracksOwn() throws Exception
  {
    open("stubs/song.mid");
    // Item 2 is "Out A" in the listed order.
    pick(2);
    press(doc.playButton);
    assertNotesInOrder("Out A");
    assertFalse(out.toString().contains("Synthesizer"));
    // Item 0 gives the tracks no endpoint, and the stub player then sends to "Synthesizer".
    pick(0);
    press(doc.goToStartButton);
    press(doc.playButton);
    assertNotesInOrder("Synthesizer");
  }

  @Test
  public void stopKeepsTimeAndGoToStartPlaysFromTheTop() throws Exception
  {
    open("stubs/song.mid");
    press(doc.playButton);
    await("90 3C", 1);
    press(doc.stopButton);
    String stopped=out.toString();
    // Unchanged output after 700 ms shows that nothing is sent after stop.
    Thread.sleep(700);
    assertEquals(stopped, out.toString());
    press(doc.goToStartButton);
    assertFalse(out.toString().endsWith("getTime:0.0\n"));
    press(doc.playButton);
    // Three pieces means "90 3C" was printed twice: once before stop and once after playing from
    // the start.
    assertEquals(3, await("90 3C", 2).split("90 3C", -1).length);
  }

  @Test
  public void fileThatIsNotMidiIsReportedAndPlaysNothing() throws Exception
  {
    open("stubs/studio.txt");
    assertTrue(out.toString().contains("could not get sequence from file"));
    assertFalse(doc.window.isDisplayable());
    press(doc.playButton);
    Thread.sleep(300);
    // No " <- " means no endpoint was sent anything.
    assertFalse(out.toString().contains(" <- "));
  }
}
