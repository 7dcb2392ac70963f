// Stand-in for the panorama viewer applet, which can't be had here: a panel of a given size that holds
// the parameters, loads plug-ins, paints them and hands them its Java 1.0 events.
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class PanoViewer extends Panel
{	private Properties _params;
	private Vector _plugIns = new Vector();
	private PanoViewerStub _stub = new PanoViewerStub(this);

	public PanoViewer(int w, int h, Properties params)
	{	_params = params;
		setSize(w,h);
		setPreferredSize(getSize());
		// Tab goes to the plug-ins, not to the focus traversal.
		setFocusTraversalKeysEnabled(false);
	}

	public static String getResource(String key) { return ResourceBundle.getBundle("messages").getString(key); }
	public String getParameter(String name) { return _params.getProperty(name); }
	public int getW() { return getWidth(); }
	public int getH() { return getHeight(); }
	public PanoViewerStub getStub() { return _stub; }

	public void loadPlugIn(String obj, FlatPlugIn plugIn) throws ParameterException
	{	plugIn._applet = this;
		plugIn.init(obj);
		plugIn.load(plugIn);
		_plugIns.addElement(plugIn);
		repaint();
	}

	public void paint(Graphics g)
	{	RenderContext rc = new RenderContext(g);
		for (Enumeration e = _plugIns.elements(); e.hasMoreElements();)
			((FlatPlugIn)(e.nextElement())).draw(rc,false,null);
	}

	public boolean handleEvent(Event e)
	{	boolean mouse = e.id>=Event.MOUSE_DOWN && e.id<=Event.MOUSE_DRAG;
		if (!mouse && e.id!=Event.KEY_PRESS && e.id!=Event.KEY_ACTION)
			return super.handleEvent(e);
		if (mouse)
			_stub.mouseEvent(e);
		for (Enumeration en = _plugIns.elements(); en.hasMoreElements();)
		{	FlatPlugIn plugIn = (FlatPlugIn)(en.nextElement());
			if (mouse)
				setCursor(Cursor.getPredefinedCursor(plugIn.getCursor()));
			else
				plugIn.keyDown(e.key,e.modifiers);
		}
		return true;
	}
}
