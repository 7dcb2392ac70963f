/*
 * Lets the user edit a polygon whose vertices are stored as Points relative to the centre of the
 * viewer, drawing its outline with a square handle at each vertex. init reads the colour and an
 * optional starting polygon. load builds the editable vertex list from that polygon, or from a
 * default square, and registers for mouse input. Keyboard and mouse handlers select, move, insert
 * or delete vertices. Each change reports the vertices as "(x,y)(x,y)…" through the
 * onPolygonChanged event.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Enumeration;
import java.util.Vector;

public class PolygonDesigner extends FlatPlugIn implements MouseListener
{	private Vector _polygon;
	/**
	 * Index of the selected vertex. keyDown and mouseDown keep it within 0..size-1.
	 */
	private int _pos;
	private Color _col;
	private Polygon _initPoly;
	/**
	 * Set when mouseDown grabs or inserts a vertex. mouseDrag moves a vertex only while this is
	 * set, and mouseUp or mouseMove clears it.
	 */
	private transient boolean _dragging = false;
	
	/**
	 * Half-width in pixels of a vertex hit box and drawn square. It is also the distance from an
	 * edge within which a click inserts a vertex.
	 */
	private static final int HANDLE_SIZE=5;
	private static final int SELECTED_HANDLE_SIZE=10;
	
	private static final int DEF_SIZE = 50;
	
	public void init(String obj) throws ParameterException
	{	super.init(obj);
		_col = new Color(getColor(obj+".color",Color.black.getRGB()));
		_initPoly = getPolygonObject(obj+".initPolygon");
	}

	public void load(ParameterizedObject obj)
	{	super.load(obj);
		getStub().addMouseListener(this);
		setDims();
		_dragging = false;
		_polygon = new Vector();
		_pos = 0;
		// The starting polygon is copied point by point, so later edits leave _initPoly unchanged.
		if (_initPoly!=null)
			for (int n=0; n<_initPoly.npoints; n++)
				_polygon.addElement(new Point(_initPoly.xpoints[n],_initPoly.ypoints[n]));
		else
		{	_polygon.addElement(new Point(-DEF_SIZE,-DEF_SIZE));
			_polygon.addElement(new Point(DEF_SIZE,-DEF_SIZE));
			_polygon.addElement(new Point(DEF_SIZE,DEF_SIZE));
			_polygon.addElement(new Point(-DEF_SIZE,DEF_SIZE));
		}
		// Reports the starting polygon to listeners at once.
		polyChanged();
	}

	public void unload()
	{	_polygon = null;
		getStub().removeMouseListener(this);
		super.unload();
	}
	
	public void destroy()
	{	_initPoly = null;
		super.destroy();
	}
	
	public void keyDown(int key, int modifiers)
	{	if (!isOn()) return;
		// Deletion is refused once only three vertices remain.
		switch(key)
		{	case Event.BACK_SPACE: case '-': case Event.DELETE:
				if (_polygon.size() > 3)
				{	_polygon.removeElementAt(_pos);
					// With four vertices and _pos 3, the removal leaves three, so the selection
					// wraps to vertex 0.
					if (_pos==_polygon.size())
						_pos=0;
					getStub().repaintChange(true);
					polyChanged();
				}
				break;
			case Event.TAB:
				// shift-tab steps backwards
				if ((modifiers&Event.SHIFT_MASK)==0)
					_pos=(_pos+1)%_polygon.size();
				else
					_pos=(_pos+_polygon.size()-1)%_polygon.size();
				getStub().repaintChange(true);
				break;
			case Event.ENTER: case '+':
				{	Point start = (Point)(_polygon.elementAt(_pos));
					Point end = (Point)(_polygon.elementAt((_pos+1)%_polygon.size()));
					// Integer midpoint, e.g. (0,0) and (5,3) give (2,1).
					Point p = new Point((start.x+end.x)/2,(start.y+end.y)/2);
					// The pre-increment inserts the new vertex after the selected one and selects
					// it.
					_polygon.insertElementAt(p,++_pos);
					getStub().repaintChange(true);
					polyChanged();
					break;
				}
			case Event.UP:
				((Point)(_polygon.elementAt(_pos))).y--;
				getStub().repaintChange(true);
				polyChanged();
				break;
			case Event.DOWN:
				((Point)(_polygon.elementAt(_pos))).y++;
				getStub().repaintChange(true);
				polyChanged();
				break;
			case Event.LEFT:
				((Point)(_polygon.elementAt(_pos))).x--;
				getStub().repaintChange(true);
				polyChanged();
				break;
			case Event.RIGHT:
				((Point)(_polygon.elementAt(_pos))).x++;
				getStub().repaintChange(true);
				polyChanged();
				break;
		}
	}

	public void mouseDown(int x, int y, int modifiers)
	{	if (!isOn()) return;
		PanoViewer applet = (PanoViewer)getApplet();
		// Converts window coordinates to the centre-relative coordinates of the stored points.
		x -= applet.getW()/2;
		y -= applet.getH()/2;
		// The edge loop walks backwards from vertex 0's predecessor, so its first edge is the
		// closing one from vertex 0 to the last vertex.
		Point prev = (Point)(_polygon.elementAt(0));
		// The first handle found wins, so on overlap the higher index is picked.
		for (int pos=_polygon.size()-1; pos>=0; pos--)
		{	Point cur = (Point)(_polygon.elementAt(pos));
			if (Math.abs(x-cur.x)<=HANDLE_SIZE && Math.abs(y-cur.y)<=HANDLE_SIZE)
			{	_pos=pos;
				_dragging = true;
				return;
			}
		}
		// no handle hit: insert a new point if the click lies close to an edge
		for (int pos=_polygon.size()-1; pos>=0; pos--)
		{	Point cur = (Point)(_polygon.elementAt(pos));
			int x1 = x-prev.x;
			int y1 = y-prev.y;
			int x2 = cur.x-prev.x;
			int y2 = cur.y-prev.y;
			// d is the squared edge length and c the dot product. A click counts only if 0<c<d,
			// i.e. it projects strictly inside the edge. A zero-length edge gives c=0 and is
			// skipped, so the division below never divides by zero.
			int d = x2*x2+y2*y2;
			int c = x2*x1+y2*y1;
			if (c<=0 || c>=d)
			{	prev = cur;
				continue;
			}
			// a is the cross product, so a*a/d is the squared distance to the edge. For the edge
			// (0,0)→(10,0) and a click at (5,3): d=100 and a=-30, giving 9<25, so a vertex is
			// inserted. The long cast keeps a*a from overflowing.
			int a = x1*y2-x2*y1;
			if ((long)a*a/d < HANDLE_SIZE*HANDLE_SIZE)
			{	Point p = new Point(x,y);
				// Index pos+1 places the new vertex between cur and prev.
				_polygon.insertElementAt(p,pos+1);
				_pos=pos+1;
				_dragging = true;
				getStub().repaintChange(true);
				polyChanged();
				return;
			}
			prev = cur;
		}
	}

	public void mouseUp(int x, int y, int modifiers)
	{	if (!isOn()) return;
		_dragging = false;
		polyChanged();
	}
	public void mouseEnter(int x, int y, int modifiers) { }
	public void mouseExit(int x, int y, int modifiers) { }
	
	public void mouseDrag(int x, int y, int modifiers)
	{	if (!_dragging) return;
		Point p = (Point)(_polygon.elementAt(_pos));
		int w = ((PanoViewer)getApplet()).getW();
		int h = ((PanoViewer)getApplet()).getH();
		// Clamping keeps a dragged vertex inside the viewer area.
		if (x<0) x=0;
		else if (x>=w) x = w-1;
		if (y<0) y=0;
		else if (y>=h) y = h-1;
		p.x=x-w/2;
		p.y=y-h/2;
		getStub().repaintChange(true);
		polyChanged();
	}
	/**
	 * Moving without a held button ends any drag.
	 */
	public void mouseMove(int x, int y, int modifiers) { _dragging = false; }
	
	public void draw(RenderContext rc, boolean drawHotSpotOutlines, HotSpot hs)
	{	if (!isOn()) return;
		// Uses the same backward walk as mouseDown, so the first line drawn closes the polygon.
		Point prev = (Point)(_polygon.elementAt(0));
		int xoff = ((PanoViewer)getApplet()).getW()/2;
		int yoff = ((PanoViewer)getApplet()).getH()/2;
		int ax = prev.x+xoff;
		int ay = prev.y+yoff;
		rc.setColor(_col);
		for (int pos=_polygon.size()-1; pos>=0; pos--)
		{	Point cur = (Point)(_polygon.elementAt(pos));
			int bx = cur.x+xoff;
			int by = cur.y+yoff;
			rc.drawLine(ax, ay, bx, by);
			// Each handle is 2*size pixels square, centred on its vertex.
			int size = (pos==_pos)?SELECTED_HANDLE_SIZE:HANDLE_SIZE;
			rc.fillRect(bx-size,by-size,2*size,2*size);
			ax=bx;
			ay=by;
		}
		super.draw(rc,drawHotSpotOutlines,hs);
	}
	
	public int getFlatWidth() { return ((PanoViewer)getApplet()).getW(); }
	public int getFlatHeight() { return ((PanoViewer)getApplet()).getH(); }
	
	public int getCursor()
	{	PanoViewerStub stub = getStub();
		int x=stub.getMouseX();
		int y=stub.getMouseY();
		PanoViewer applet = (PanoViewer)getApplet();
		x -= applet.getW()/2;
		y -= applet.getH()/2;
		// Uses the same hit box as mouseDown, so the hand cursor shows exactly where a click would
		// grab a vertex.
		for (int n=_polygon.size()-1; n>=0; n--)
		{	Point a = (Point)(_polygon.elementAt(n));
			if (Math.abs(a.x-x)<=HANDLE_SIZE && Math.abs(a.y-y)<=HANDLE_SIZE) return Frame.HAND_CURSOR;
		}
		return Frame.DEFAULT_CURSOR;
	}
	
	/**
	 * Produces e.g. "(-50,-50)(50,-50)(50,50)(-50,50)" for the default square, with no separators.
	 */
	public String getPolygonString()
	{	StringBuffer sb = new StringBuffer();
		for (Enumeration e = _polygon.elements(); e.hasMoreElements();)
		{	Point p = (Point)(e.nextElement());
			sb.append('(');
			sb.append(p.x);
			sb.append(',');
			sb.append(p.y);
			sb.append(')');
		}
		return sb.toString();
	}
	
	protected void registerListeners(Vector v)
	{	super.registerListeners(v);
		// Adds the event fired by polyChanged to the listener names gathered by the superclass.
		v.addElement("onPolygonChanged");
	}
	
	/** JS function */
	public String jsSetPolygon(String value)
	{	if (value==null) return PanoViewer.getResource("PolygonDesigner.1");
		try	
		{	Polygon p = ParameterizedObject.parsePolygon(value);
			_polygon = new Vector();
			_pos = 0;
			for (int n=0; n<p.npoints; n++)
				_polygon.addElement(new Point(p.xpoints[n],p.ypoints[n]));
			polyChanged();
			getStub().repaintChange(true);
			return null;
		}
		catch(Exception ex)
		{	return ex.getMessage();
		}
	}

	public void polyChanged()
	{	fireEvent("onPolygonChanged",getPolygonString());
	}
}
