// Stand-in for the panorama viewer applet's plug-in base class, which can't be had here.
import java.awt.Frame;
import java.util.Vector;

public class FlatPlugIn extends ParameterizedObject
{	private String _obj;
	private Vector _events;
	private boolean _on;

	public void init(String obj) throws ParameterException
	{	_obj = obj;
		registerListeners(_events = new Vector());
	}

	public void load(ParameterizedObject obj) { _on = true; }
	public void unload() { _on = false; }
	public void destroy() { }
	public void setDims() { }
	public boolean isOn() { return _on; }
	public PanoViewerStub getStub() { return _applet.getStub(); }
	public void draw(RenderContext rc, boolean drawHotSpotOutlines, HotSpot hs) { }
	public void keyDown(int key, int modifiers) { }
	public int getCursor() { return Frame.DEFAULT_CURSOR; }
	protected void registerListeners(Vector v) { }

	/** Hands a registered event to the page, shown here as a line on standard output. */
	protected void fireEvent(String event, String arg)
	{	if (_events.contains(event))
			System.out.println(_obj+"."+event+" "+arg);
	}
}
