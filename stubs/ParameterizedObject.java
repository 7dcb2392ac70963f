// Stand-in for the panorama viewer applet's class of the same name, which can't be had here: reads an
// object's parameters from the viewer.
import java.awt.Color;
import java.awt.Polygon;
import java.util.StringTokenizer;

public class ParameterizedObject
{	PanoViewer _applet;

	public PanoViewer getApplet() { return _applet; }

	public int getColor(String name, int def) throws ParameterException
	{	String value = _applet.getParameter(name);
		if (value==null) return def;
		try
		{	return Color.decode(value).getRGB();
		}
		catch (NumberFormatException ex)
		{	throw new ParameterException("Bad color: "+value);
		}
	}

	public Polygon getPolygonObject(String name) throws ParameterException
	{	String value = _applet.getParameter(name);
		return value==null ? null : parsePolygon(value);
	}

	/** Reads "(x,y)(x,y)...". */
	public static Polygon parsePolygon(String s) throws ParameterException
	{	if (!s.matches("(\\(-?\\d+,-?\\d+\\))+"))
			throw new ParameterException("Bad polygon: "+s);
		Polygon p = new Polygon();
		for (StringTokenizer t = new StringTokenizer(s,"(),"); t.hasMoreTokens();)
			p.addPoint(Integer.parseInt(t.nextToken()),Integer.parseInt(t.nextToken()));
		return p;
	}
}
