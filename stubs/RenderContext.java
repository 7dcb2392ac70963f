// Stand-in for the panorama viewer applet's render context, which can't be had here: draws on a Graphics.
import java.awt.Color;
import java.awt.Graphics;

public class RenderContext
{	private Graphics _g;

	public RenderContext(Graphics g)
	{	_g = g;
	}

	public void setColor(Color c) { _g.setColor(c); }
	public void drawLine(int x1, int y1, int x2, int y2) { _g.drawLine(x1,y1,x2,y2); }
	public void fillRect(int x, int y, int w, int h) { _g.fillRect(x,y,w,h); }
}
