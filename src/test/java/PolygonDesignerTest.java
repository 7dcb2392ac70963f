/*
 * Loads PolygonDesigner onto a 200x200 PanoViewer with chosen parameters, sends it mouse and key
 * events through handleEvent, and checks the polygon string, the cursor, the painted pixels and
 * the onPolygonChanged lines printed to standard output. Screen point (x,y) is polygon point
 * (x-100,y-100).
 */
import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Event;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import org.junit.Test;

// Loads PolygonDesigner on the stand-in viewer (200x200, centre (100,100)) and sends it the viewer's events.
public class PolygonDesignerTest
{	private Properties _params = new Properties();
	private ByteArrayOutputStream _out = new ByteArrayOutputStream();
	private PanoViewer _viewer;
	private PolygonDesigner _designer;

	/**
	 * Standard output is redirected first so that the event fired while loading is caught. _out is
	 * never cleared, so later loads append to it, and each call reads _params as they are at that
	 * moment.
	 */
	private void load() throws ParameterException
	{	System.setOut(new PrintStream(_out,true));
		_viewer = new PanoViewer(200,200,_params);
		_designer = new PolygonDesigner();
		_viewer.loadPlugIn("poly",_designer);
	}

	private void send(int id, int x, int y, int key, int modifiers)
	{	_viewer.handleEvent(new Event(_viewer,0,id,x,y,key,modifiers));
	}

	/**
	 * Codes of 1000 and up are AWT action keys (1004 up, 1005 down, 1006 left, 1007 right) and are
	 * sent as KEY_ACTION. Tab (9) and Delete (127) are sent as KEY_PRESS.
	 */
	private void keys(int... keys)
	{	for (int key : keys)
			send(key>=1000 ? Event.KEY_ACTION : Event.KEY_PRESS,0,0,key,0);
	}

	private void assertPolygon(String expected) { assertEquals(expected,_designer.getPolygonString()); }

	@Test
	public void loadsDefaultSquareOrInitPolygonAndRefusesBadParameter() throws Exception
	{	load();
		assertEquals("poly.onPolygonChanged (-50,-50)(50,-50)(50,50)(-50,50)\n",_out.toString());
		_params.setProperty("poly.initPolygon","(0,0)(100,0)(50,80)");
		load();
		assertPolygon("(0,0)(100,0)(50,80)");
		_params.setProperty("poly.initPolygon","(0,0");
		try
		{	load();
			fail();
		}
		catch (ParameterException ex) { }
	}

	@Test
	public void keysSelectInsertMoveAndDelete() throws Exception
	{	load();
		// Tab selects (50,-50), '+' inserts and selects (50,0), then right, down 2, left 3, up.
		keys(9,'+',1007,1005,1005,1006,1006,1006,1004);
		// Starting from (50,0): right gives x 51, down twice gives y 2, left three times gives x
		// 48, and up gives y 1.
		assertPolygon("(-50,-50)(50,-50)(48,1)(50,50)(-50,50)");
		send(Event.KEY_PRESS,0,0,9,Event.SHIFT_MASK);
		keys(127,127,127);
		// Three Deletes after Shift+Tab remove only two vertices, leaving three.
		assertPolygon("(-50,-50)(50,50)(-50,50)");
	}

	@Test
	public void mouseDragsHandleInsertsOnEdgeAndShowsHand() throws Exception
	{	load();
		send(Event.MOUSE_DOWN,150,50,0,0);
		send(Event.MOUSE_DRAG,250,120,0,0);
		send(Event.MOUSE_UP,250,120,0,0);
		// Screen (150,50) is vertex (50,-50). The drag moves the pointer by (100,70), and the test
		// expects y 20 but x held at 99.
		assertPolygon("(-50,-50)(99,20)(50,50)(-50,50)");
		send(Event.MOUSE_DOWN,100,152,0,0);
		// Polygon point (0,52) lies two pixels from the bottom edge, so the click inserts it
		// between (50,50) and (-50,50).
		assertPolygon("(-50,-50)(99,20)(50,50)(0,52)(-50,50)");
		send(Event.MOUSE_MOVE,52,48,0,0);
		assertEquals(Cursor.HAND_CURSOR,_viewer.getCursor().getType());
		send(Event.MOUSE_MOVE,100,100,0,0);
		assertEquals(Cursor.DEFAULT_CURSOR,_viewer.getCursor().getType());
		// a click far from every edge of a large polygon inserts nothing
		String large = "(-150,-100)(150,-100)(150,300)(-150,300)";
		_designer.jsSetPolygon(large);
		send(Event.MOUSE_DOWN,100,199,0,0);
		assertPolygon(large);
	}

	@Test
	public void drawsInTheColourAroundTheCentre() throws Exception
	{	_params.setProperty("poly.color","#ff0000");
		load();
		BufferedImage image = new BufferedImage(200,200,BufferedImage.TYPE_INT_RGB);
		_viewer.paint(image.getGraphics());
		assertEquals(0xff0000,image.getRGB(50,50)&0xffffff);
		assertEquals(0xff0000,image.getRGB(100,150)&0xffffff);
		// Pixel (50,50) is vertex (-50,-50) and (100,150) lies on the bottom edge. The centre
		// stays black, so the inside is not filled.
		assertEquals(0,image.getRGB(100,100)&0xffffff);
	}

	@Test
	public void scriptSetsPolygonOrGetsMessage() throws Exception
	{	load();
		assertNull(_designer.jsSetPolygon("(0,0)(100,0)(50,80)"));
		assertTrue(_out.toString().endsWith("poly.onPolygonChanged (0,0)(100,0)(50,80)\n"));
		assertEquals("No polygon given",_designer.jsSetPolygon(null));
		assertTrue(_designer.jsSetPolygon("(1,2").contains("(1,2"));
	}

	@Test
	public void selectionStaysInsideReplacedPolygon() throws Exception
	{	load();
		keys(9,9,9);
		_designer.jsSetPolygon("(0,0)(100,0)(50,80)");
		keys(1004);
		// The three Tabs selected index 3, which the triangle lacks, and Up then moves vertex 0.
		assertPolygon("(0,-1)(100,0)(50,80)");
		keys(9,9,'+','+');
		_designer.unload();
		_designer.load(_designer);
		keys(1004);
		// After unload and load the default square is back, and Up moves its first vertex.
		assertPolygon("(-50,-51)(50,-50)(50,50)(-50,50)");
	}
}
