// Does the viewer's part: shows PolygonDesigner, loaded as "poly", on the stand-in viewer in a window,
// takes the parameters as name=value arguments and hands each line of standard input to jsSetPolygon.
import java.awt.Event;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

public class PolygonDesignerExample
{	public static void main(String[] args) throws Exception
	{	Properties params = new Properties();
		// Each argument must hold '='; without one, indexOf gives -1 and substring throws. Only
		// the first '=' splits, so a value may contain more.
		for (int n=0; n<args.length; n++)
		{	int eq = args[n].indexOf('=');
			params.setProperty(args[n].substring(0,eq),args[n].substring(eq+1));
		}
		PanoViewer viewer = new PanoViewer(400,300,params);
		PolygonDesigner designer = new PolygonDesigner();
		viewer.loadPlugIn("poly",designer);
		Frame frame = new Frame("PolygonDesigner")
		{	public boolean handleEvent(Event e)
			{	if (e.id==Event.WINDOW_DESTROY) System.exit(0);
				return super.handleEvent(e);
			}
		};
		frame.add(viewer);
		frame.pack();
		frame.setVisible(true);
		// Focus lets the viewer's key events reach the plug-in.
		viewer.requestFocus();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine())!=null;)
		{	String message = designer.jsSetPolygon(line);
			if (message!=null) System.out.println(message);
		}
	}
}
