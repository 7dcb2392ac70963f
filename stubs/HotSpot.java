// Stand-in for the panorama viewer applet's class of the same name, which can't be had here.
public class HotSpot
{
}
