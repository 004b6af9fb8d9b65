/**
 * The plot's geometry in pixels: the width of the drawn plot frame, and the space between ticks on
 * the horizontal (1) and on the vertical (2) axis.
 */
class PlotGeometry {

  int frameWidth = 400;
  int tickSeparation1 = 20;
  int tickSeparation2 = 20;

}
