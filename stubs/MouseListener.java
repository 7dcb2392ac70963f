// Stand-in for the panorama viewer applet's mouse listener, which can't be had here.
public interface MouseListener
{	void mouseDown(int x, int y, int modifiers);
	void mouseUp(int x, int y, int modifiers);
	void mouseEnter(int x, int y, int modifiers);
	void mouseExit(int x, int y, int modifiers);
	void mouseDrag(int x, int y, int modifiers);
	void mouseMove(int x, int y, int modifiers);
}
