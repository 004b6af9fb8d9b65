import java.awt.Color;
import java.awt.Graphics;

/**
 * One set of points of a plot, drawn in one colour of a small palette with one kind of mark.
 */
class DataSet {

  static final Color[] PALETTE = {Color.black, Color.red, Color.blue, Color.green, Color.magenta};

  Color color = PALETTE[0];
  double[] x, y;
  // 0 draws a dot, 1 a cross, 2 a filled circle.
  int pointType = 0;

  public void initializeColor(int i) {
    color = PALETTE[i];
  }

  public void initializeCoordinates(double[] xs, double[] ys) {
    x = xs; y = ys;
  }

  public void drawPoint(Graphics g, int px, int py) {
    g.setColor(color);
    if (pointType == 1) {
      g.drawLine(px - 3, py, px + 3, py); g.drawLine(px, py - 3, px, py + 3);
    }
    else if (pointType == 2) g.fillOval(px - 3, py - 3, 7, 7);
    else g.fillRect(px, py, 1, 1);
  }

}
