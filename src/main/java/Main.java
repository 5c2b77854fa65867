/**
 * Starts the program as the document controller would: a document for each file argument, or one
 * untitled document when there is none.
 */
public class Main
{
  public static void main(String[] args)
  {
    if (args.length==0) { new MyDocument().showWindows(); }
    // Every argument is opened with type MIDI, whatever its file name.
    for(int i=0; i<args.length; i++) { new MyDocument(args[i], "MIDI").showWindows(); }
  }
}
