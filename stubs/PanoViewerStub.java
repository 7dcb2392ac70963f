// Stand-in for the panorama viewer applet's stub, which can't be had here: what a plug-in asks of the
// viewer.
import java.awt.Event;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stores each viewer mouse event's position, then calls the matching method on every registered
 * listener. repaintChange repaints regardless of its flag.
 */
public class PanoViewerStub
{	private PanoViewer _viewer;
	private Vector _listeners = new Vector();
	private int _mouseX;
	private int _mouseY;

	PanoViewerStub(PanoViewer viewer)
	{	_viewer = viewer;
	}

	public void addMouseListener(MouseListener l) { _listeners.addElement(l); }
	public void removeMouseListener(MouseListener l) { _listeners.removeElement(l); }
	public void repaintChange(boolean change) { _viewer.repaint(); }
	public int getMouseX() { return _mouseX; }
	public int getMouseY() { return _mouseY; }

	void mouseEvent(Event e)
	{	_mouseX = e.x;
		_mouseY = e.y;
		for (Enumeration en = _listeners.elements(); en.hasMoreElements();)
		{	MouseListener l = (MouseListener)(en.nextElement());
			switch (e.id)
			{	case Event.MOUSE_DOWN: l.mouseDown(e.x,e.y,e.modifiers); break;
				case Event.MOUSE_UP: l.mouseUp(e.x,e.y,e.modifiers); break;
				case Event.MOUSE_ENTER: l.mouseEnter(e.x,e.y,e.modifiers); break;
				case Event.MOUSE_EXIT: l.mouseExit(e.x,e.y,e.modifiers); break;
				case Event.MOUSE_DRAG: l.mouseDrag(e.x,e.y,e.modifiers); break;
				case Event.MOUSE_MOVE: l.mouseMove(e.x,e.y,e.modifiers); break;
			}
		}
	}
}
